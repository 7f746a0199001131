/*
 * Replaces BitmapUtils.getMaxTextureSize in the image-cropping library with a fixed answer of
 * 4096, registered through the shadows list of StartMain's @Config, so the cropper never reaches
 * the EGL classes that fail to initialise in this JVM.
 */
package start;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's GPU, as far as the app asks it (a stand-in for the device: this JVM has no EGL driver, and Android's
 * EGL classes die in their native class init here, outside Robolectric's reach since it loads no javax.* class).
 * The image cropper asks EGL for the largest texture a picture may be drawn as; this answers as a phone's GPU
 * would, 4096 px.
 */
@Implements(className = "com.canhub.cropper.BitmapUtils", isInAndroidSdk = false)
public class ShadowGpu {
    @Implementation
    protected int getMaxTextureSize() {
        return 4096;
    }
}
