/*
 * Holds the views of one screen as final fields that the constructor fills once, so callers reach
 * each view without looking it up again. root is the top RelativeLayout and rlTopLayout the title
 * bar inside it. imgReturn is the back button, and the TextViews hold the filing texts.
 */
package app.data;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View binding of activity_arithmetic_layout, the algorithm filing screen: the back button, the
 * title bar and the filing texts (algorithm name and number, model name and number).
 */
public final class ArithmeticBinding {
    public final RelativeLayout root;
    public final ImageView imgReturn;
    public final RelativeLayout rlTopLayout;
    public final TextView tvArithmetic;
    public final TextView tvArithmeticName;
    public final TextView tvArithmeticNumber;
    public final TextView tvCustomertitle;
    public final TextView tvMoxingName;
    public final TextView tvMoxingbianhaoName;

    /**
     * Keeps each argument as given, with no null check, so every field is exactly the view the
     * caller found.
     */
    public ArithmeticBinding(RelativeLayout root, ImageView imgReturn, RelativeLayout rlTopLayout,
                             TextView tvArithmetic, TextView tvArithmeticName, TextView tvArithmeticNumber,
                             TextView tvCustomertitle, TextView tvMoxingName, TextView tvMoxingbianhaoName) {
        this.root = root;
        this.imgReturn = imgReturn;
        this.rlTopLayout = rlTopLayout;
        this.tvArithmetic = tvArithmetic;
        this.tvArithmeticName = tvArithmeticName;
        this.tvArithmeticNumber = tvArithmeticNumber;
        this.tvCustomertitle = tvCustomertitle;
        this.tvMoxingName = tvMoxingName;
        this.tvMoxingbianhaoName = tvMoxingbianhaoName;
    }
}
