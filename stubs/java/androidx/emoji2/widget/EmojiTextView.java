/*
 * Stands in for androidx.emoji2.widget.EmojiTextView (androidx.emoji2:emoji2-views), which no registry
 * here serves. An AppCompatTextView: AppCompat's text views already run their text through EmojiCompat
 * when it is set up, which is what EmojiTextView adds to a plain TextView.
 */
package androidx.emoji2.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that shows emoji through EmojiCompat (by way of AppCompatTextView). */
public class EmojiTextView extends AppCompatTextView {
    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
