/*
 * Runs in two stages: run only posts, and the posted block resets the labels on the layout's
 * thread, where TextView changes belong.
 */
package app.ui;

import android.widget.RadioButton;

import com.fentedex.keybordspeakerforlove.widgets.AiKbMainPageTabLayout;

/**
 * Clears the bold label of every tab of an {@link AiKbMainPageTabLayout} except the one just made
 * bold. Submitted to a worker thread, it hands the label change to the view's thread.
 */
public final class TabLayoutRefresh implements Runnable {
    public final AiKbMainPageTabLayout layout;
    public final RadioButton checkedButton;

    public TabLayoutRefresh(AiKbMainPageTabLayout layout, RadioButton checkedButton) {
        this.layout = layout;
        this.checkedButton = checkedButton;
    }

    @Override
    public void run() {
        layout.post(() -> {
            // tabButtons is walked as plain objects and each one is cast, so an item that is not a
            // RadioButton would throw ClassCastException.
            for (Object item : layout.tabButtons) {
                RadioButton button = (RadioButton) item;
                // Identity check: only the very button passed in keeps its styled text.
                if (button != checkedButton) {
                    // Setting the plain string drops the bold span.
                    button.setText(button.getText().toString());
                }
            }
        });
    }
}
