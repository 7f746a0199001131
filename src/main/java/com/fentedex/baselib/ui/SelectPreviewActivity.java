/*
 * Shows one picture, whose path comes in the KEY_BUNDLE_DATA extra, with a back button and a
 * confirm button. Back finishes with RESULT_CANCELED and confirm with RESULT_OK, and neither
 * returns data, so the caller must remember which picture it opened; SelectPictureActivity keeps
 * it in previewPicture.
 */
package com.fentedex.baselib.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.R;
import com.fentedex.baselib.base.BaseBindVmActivity;
import com.fentedex.baselib.widgets.AiKbStatusBarView;

import databinding.SelectPreviewBinding;
import app.locale.ImageLoader;
import views.ViewFinder;

public class SelectPreviewActivity extends BaseBindVmActivity {

    public SelectPreviewBinding binding;

    public ImageView backButton;
    public ImageView previewImage;
    public TextView confirmButton;

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_select_preview, null, false);
        // As on the picture grid screen, id always holds the ID being looked up, so the exception
        // names the first missing view.
        int id = R.id.img_page_close;
        ImageView imgPageClose = (ImageView) ViewFinder.findChildView(id, view);
        if (imgPageClose != null) {
            id = R.id.img_pic_preview;
            ImageView imgPicPreview = (ImageView) ViewFinder.findChildView(id, view);
            if (imgPicPreview != null) {
                id = R.id.tv_correct_select;
                TextView tvCorrectSelect = (TextView) ViewFinder.findChildView(id, view);
                if (tvCorrectSelect != null) {
                    id = R.id.view_bottom_bg;
                    // view_bottom_bg and view_status must exist, but neither is kept in the
                    // binding.
                    if (ViewFinder.findChildView(id, view) != null) {
                        id = R.id.view_status;
                        if ((AiKbStatusBarView) ViewFinder.findChildView(id, view) != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new SelectPreviewBinding(root, imgPageClose, imgPicPreview, tvCorrectSelect);
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The extra is passed on to ImageLoader as it is, null included.
        String filepath = getIntent().getStringExtra("KEY_BUNDLE_DATA");
        // Uses previewImage, which initViews assigns. If this runs before initViews, the image
        // view is still null at this point.
        ImageLoader.load(this, previewImage, filepath);
    }

    @Override
    public final void initViews() {
        backButton = binding.imgPageClose;
        previewImage = binding.imgPicPreview;
        confirmButton = binding.tvCorrectSelect;
        // Both buttons go to onClick below, which tells them apart by reference.
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Intentionally empty, so no other screens are closed along with the preview.
     */
    @Override
    public final void releaseResources() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Back and confirm are separate views, so at most one branch runs per click, and there is
        // no debounce check here.
        if (v == backButton){
            setResult(RESULT_CANCELED);
            finish();
        }

        if (v == confirmButton){
            // Only the result code is set, so the caller's onActivityResult receives a null
            // Intent.
            setResult(RESULT_OK);
            finish();
        }
    }

}
