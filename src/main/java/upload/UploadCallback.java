package upload;

/**
 * Result of an image upload.
 */
public interface UploadCallback {
    /**
     * The upload did not complete.
     */
    void onUploadFailed();

    /**
     * The upload completed; url is where the image can now be read.
     */
    void onUploadSuccess(String url);
}
