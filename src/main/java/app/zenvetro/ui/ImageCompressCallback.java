/*
 * Receives the path of the compressed image and recycles both bitmaps. An empty path then shows a
 * failure toast. Any other path is handed to the fragment's view model for submission.
 */
package app.zenvetro.ui;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.fentedex.baselib.utils.FileUtils;

// 图片压缩完成回调
public final class ImageCompressCallback implements FileUtils.PathCallback {
    public final ZenveTroFragment outerHolder;
    public final Bitmap sourceBitmap;
    public final Bitmap targetBitmap;

    public ImageCompressCallback(ZenveTroFragment outerHolder, Bitmap sourceBitmap, Bitmap targetBitmap) {
        this.outerHolder = outerHolder;
        this.sourceBitmap = sourceBitmap;
        this.targetBitmap = targetBitmap;
    }

    @Override
    public final void onPath(String path) {
        // Both bitmaps are recycled before the path check, so they are released on failure too and
        // must not be used after this callback.
        sourceBitmap.recycle();
        targetBitmap.recycle();
        if (path.isEmpty()) {
            Toast.makeText(outerHolder.fragmentActivity, "图片压缩失败，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        outerHolder.viewModel.submitImage(path);
    }
}
