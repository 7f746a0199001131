/*
 * Does the same as TabLayoutRefresh for the test-B tab layout: run only posts, and the posted
 * block resets the labels on the layout's thread.
 */
package app.ui;

import android.widget.RadioButton;

import com.fentedex.keybordspeakerforlove.widgets.AiKbMainPageTabLayoutTestB;

/**
 * Clears the bold label of every tab of an {@link AiKbMainPageTabLayoutTestB} except the one just
 * made bold. Submitted to a worker thread, it hands the label change to the view's thread.
 */
public final class TabLayoutTestBRefresh implements Runnable {
    public final AiKbMainPageTabLayoutTestB layout;
    public final RadioButton checkedButton;

    public TabLayoutTestBRefresh(AiKbMainPageTabLayoutTestB layout, RadioButton checkedButton) {
        this.layout = layout;
        this.checkedButton = checkedButton;
    }

    @Override
    public void run() {
        layout.post(() -> {
            // Here tabButtons is typed as RadioButton, so no cast is needed.
            for (RadioButton button : layout.tabButtons) {
                // Identity check: only the button passed in keeps its styled text.
                if (button != checkedButton) {
                    // Setting the plain string drops the bold span.
                    button.setText(button.getText().toString());
                }
            }
        });
    }
}
