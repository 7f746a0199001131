package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fentedex.baselib.widgets.AiKbPayTypeContainer;
import com.fentedex.baselib.widgets.AiKbTwoPayTypeContainer;

/**
 * Both constructors keep only the root; all other arguments are dropped.
 */
public final class PayTypeBinding {

    public final ConstraintLayout rootLayout;

    /**
     * The buttons and pager are accepted but not stored.
     */
    public PayTypeBinding(
        ConstraintLayout rootLayout,
        Button cancelButton,
        Button confirmButton,
        ViewPager2 pager
    ) {
        this.rootLayout = rootLayout;
    }

    /**
     * Second shape for a different layout; the containers, list and text are likewise discarded.
     */
    public PayTypeBinding(
        ConstraintLayout rootLayout,
        AiKbPayTypeContainer payType,
        AiKbTwoPayTypeContainer twoPayType,
        RecyclerView recyclerView,
        TextView contentText
    ) {
        this.rootLayout = rootLayout;
    }

}
