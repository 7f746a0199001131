/*
 * Receives the result of saving a compressed screenshot for AiKbBornZenveTroActivity: it recycles
 * both bitmaps, then shows a toast on an empty path or passes the saved path to the host's
 * replyViewModel.
 */
package com.fentedex.keybordspeakerforlove.ui.zenvetro;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.fentedex.baselib.utils.FileUtils;

public final class ZenveTroV1CompressCallback implements FileUtils.PathCallback {
    public final AiKbBornZenveTroActivity hostActivity;
    public final Bitmap sourceBitmap;
    public final Bitmap compressedBitmap;

    public ZenveTroV1CompressCallback(AiKbBornZenveTroActivity host, Bitmap source, Bitmap compressed) {
        this.hostActivity = host;
        this.sourceBitmap = source;
        this.compressedBitmap = compressed;
    }

    @Override
    public final void onPath(String filePath) {
        // Both bitmaps are recycled first, on success and failure alike, so none stay in memory.
        sourceBitmap.recycle();
        compressedBitmap.recycle();

        if (filePath.isEmpty()) {
            Toast.makeText(hostActivity, "图片压缩失败，请稍后重试", Toast.LENGTH_SHORT).show();
        } else {
            hostActivity.replyViewModel.submitImage(filePath);
        }
    }
}
