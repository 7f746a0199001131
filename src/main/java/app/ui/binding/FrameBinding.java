/*
 * Exposes a ConstraintLayout root together with its single FrameLayout container. The binding is
 * built either directly from views or through inflate, which verifies the frame before building
 * it, and getRoot returns the object stored in root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.keybordspeakerforlove.R;

/**
 * A root layout holding one frame that a fragment is shown in (activity_ai_kb_virtual_chat).
 */
public final class FrameBinding {
    public final ConstraintLayout root;
    public final FrameLayout frameLayout;
    public FrameBinding(
            ConstraintLayout rootLayout,
            FrameLayout frameLayout
    ) {
        this.root = rootLayout;
        this.frameLayout = frameLayout;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates activity_ai_kb_virtual_chat; throws when its frame is missing. */
    public static FrameBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root comes back detached and has to be attached somewhere
        // before it is shown.
        View view = inflater.inflate(R.layout.activity_ai_kb_virtual_chat, null, false);
        FrameLayout frame = view.findViewById(R.id.frame_container);
        // Only frame_container is checked here, and the cast at the return throws if the root is
        // not a ConstraintLayout.
        if (frame == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(R.id.frame_container));
        }
        return new FrameBinding((ConstraintLayout) view, frame);
    }
}
