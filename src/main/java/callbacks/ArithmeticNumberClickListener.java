/*
 * Reads the filing number from the page's binding at tap time, puts it on the system clipboard and
 * confirms with a short toast.
 */
package callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.fentedex.baselib.ui.ArithmeticActivity;

/**
 * Tap on the algorithm filing entry: copies the filing number to the clipboard. The kind passed
 * by the page is always 0.
 */
public final class ArithmeticNumberClickListener implements View.OnClickListener {
    public final ArithmeticActivity activity;

    public ArithmeticNumberClickListener(ArithmeticActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read when tapped, not when the listener is built, so the clipboard always
        // gets what the view shows at that moment.
        String number = activity.binding.tvArithmeticNumber.getText().toString();
        clipboard.setPrimaryClip(ClipData.newPlainText("arithmetic_number", number));
        Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
