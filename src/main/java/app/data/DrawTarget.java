/*
 * Serves one of two roles depending on the constructor used. As a drawing target, it posts a
 * locked Canvas back to its SurfaceHolder or Surface. As a ValueProvider, it builds a shared-files
 * Uri from a context and an owner. The two Object fields hold different things in each role.
 */
package app.data;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.regex.Pattern;

public final class DrawTarget implements ValueProvider {
    public Object surfaceHolder;
    public Object surface;

    public DrawTarget(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    public DrawTarget(Surface surface) {
        this.surface = surface;
    }

    // Reuses both fields to hold a context source and an owner provider for get().
    public DrawTarget(ContextProvider contextHolder, ValueProvider ownerProvider) {
        this.surface = contextHolder;
        this.surfaceHolder = ownerProvider;
    }

    public final void postCanvas(Canvas canvas) {
        SurfaceHolder surfaceHolder = (SurfaceHolder) this.surfaceHolder;
        // A holder takes precedence, and the Surface is used only when no holder was given.
        // Objects made with the provider constructor fail the casts here.
        if (surfaceHolder != null) {
            surfaceHolder.unlockCanvasAndPost(canvas);
        } else {
            ((Surface) this.surface).unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public final Object get() {
        // Works only for objects built with the ContextProvider constructor. The Uri's relative
        // path is built from DiagSharedFiles and the owner returned by the stored provider.
        Context context = ((ContextProvider) this.surface).getContext();
        OwnerInfo ownerInfo = (OwnerInfo) ((ValueProvider) this.surfaceHolder).get();
        Pattern pattern = UriPatterns.PATTERN;
        UriBuilder builtUriWithBuilder = new UriBuilder(context);
        builtUriWithBuilder.setModule("");
        builtUriWithBuilder.setRelativePath(PathUtils.buildPath("DiagSharedFiles", ownerInfo));
        Uri uri = builtUriWithBuilder.build();
        support.ResponseBodyReader.requireValue(uri);
        return uri;
    }
}
