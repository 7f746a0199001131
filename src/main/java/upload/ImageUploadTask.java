/*
 * Runnable that, when run, passes the stored file path to TosUploader.uploadImage with a new
 * ImageUploadCallback built from the stored report and Uri. The upload result therefore goes back
 * to that popup and image, and all three fields are final and set once.
 */
package upload;

import android.net.Uri;

import com.fentedex.baselib.pop.ImageUploadCallback;
import com.fentedex.baselib.pop.PopIllegalReport;
import com.fentedex.baselib.utils.TosUploader;

/**
 * Uploads an image picked for the report popup; the result goes to an
 * {@link ImageUploadCallback} for that popup and image.
 */
public final class ImageUploadTask implements Runnable {
    public final PopIllegalReport report;
    public final String filePath;
    public final Uri uri;

    public ImageUploadTask(PopIllegalReport report, String filePath, Uri uri) {
        this.report = report;
        this.filePath = filePath;
        this.uri = uri;
    }

    @Override
    public void run() {
        TosUploader.uploadImage(filePath, new ImageUploadCallback(report, uri));
    }
}
