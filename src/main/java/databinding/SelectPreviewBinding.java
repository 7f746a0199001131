/*
 * Keeps the picture preview screen's close button, previewed image and confirm text in final
 * fields. The constructor sets them once and stores them unchanged. The close and confirm fields
 * use the same names as in the selection screen's binding.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of activity_select_preview: the close button, the previewed picture and the
 * confirm button.
 */
public final class SelectPreviewBinding {
    public final ConstraintLayout root;
    public final ImageView imgPageClose;
    public final ImageView imgPicPreview;
    public final TextView tvCorrectSelect;

    public SelectPreviewBinding(ConstraintLayout root, ImageView imgPageClose, ImageView imgPicPreview,
                                TextView tvCorrectSelect) {
        this.root = root;
        this.imgPageClose = imgPageClose;
        this.imgPicPreview = imgPicPreview;
        this.tvCorrectSelect = tvCorrectSelect;
    }
}
