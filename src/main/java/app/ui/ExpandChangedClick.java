/*
 * Uses the clicked entry as a switch for the rest of the root layout's children. It makes two
 * passes over them: the first decides and the second applies.
 */
package app.ui;

import android.view.View;

import com.fentedex.keybordspeakerforlove.widgets.AiKbMoyingDebugContainer;

/**
 * Debug list's expand entry: shows or hides every other entry of the list.
 */
public final class ExpandChangedClick implements View.OnClickListener {
    public final AiKbMoyingDebugContainer container;

    public ExpandChangedClick(AiKbMoyingDebugContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // If even one other entry is visible, the list counts as expanded. So with five other
        // entries and one of them shown, a click hides all five, and only when all are hidden does
        // a click show them.
        boolean expanded = false;
        for (int i = 0; i < container.binding.rootLayout.getChildCount(); i++) {
            View child = container.binding.rootLayout.getChildAt(i);
            if (child != v && child.getVisibility() == View.VISIBLE) {
                expanded = true;
                break;
            }
        }
        for (int i = 0; i < container.binding.rootLayout.getChildCount(); i++) {
            View child = container.binding.rootLayout.getChildAt(i);
            // The clicked entry itself is skipped, so it stays visible to switch back.
            if (child != v) {
                child.setVisibility(expanded ? View.GONE : View.VISIBLE);
            }
        }
    }
}
