/*
 * A retry prompt with a message and a retry text. A tap on the retry text is forwarded to the
 * registered DataRetryListener, and nothing happens when no listener is set.
 */
package com.valmetia.imemodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.AiKbCharactersDataRetryBinding;
import app.core.Preconditions;
import views.ViewFinder;

import com.valmetia.imemodule.R;

public class AiKbCharactersDataRetryView extends FrameLayout implements View.OnClickListener {
    /**
     * Holds the inflated root and both text views.
     */
    public AiKbCharactersDataRetryBinding binding;
    public DataRetryListener retryListener;
    public AiKbCharactersDataRetryView(@NonNull Context context) {
        this(context,null);
    }

    public AiKbCharactersDataRetryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AiKbCharactersDataRetryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context context1 = Preconditions.requireNonNull(context);
        LayoutInflater inflater = LayoutInflater.from(context1);
        // Inflated detached so both required children can be verified before the root is added as
        // the only child.
        View view = inflater.inflate(R.layout.layout_ai_kb_characters_data_retry_view, this, false);
        int id = R.id.tv_retry;
        TextView tvRetry = (TextView)ViewFinder.findChildView(id, view);
        if (tvRetry == null) {
            // A layout without the retry text fails construction, naming the missing resource.
            throw new NullPointerException(("Missing required view with ID: ").concat(view.getResources().getResourceName(id)));
        } else {
            id = R.id.tv_retry_msg;
            TextView tvRetryMsg = (TextView)ViewFinder.findChildView(id, view);
            if (tvRetryMsg == null) {
                throw new NullPointerException(("Missing required view with ID: ").concat(view.getResources().getResourceName(id)));
            } else {
                this.binding = new AiKbCharactersDataRetryBinding((ConstraintLayout) view, tvRetry, tvRetryMsg);
                // Only the retry text gets this view as its click listener; the message text and
                // the root get none here.
                tvRetry.setOnClickListener(this);
                addView((ConstraintLayout) this.binding.root);
            }
        }
    }

    @Override
    public final void onClick(@Nullable View v) {
        // The clicked view is ignored, so every view this listener is registered on triggers the
        // same retry.
        if(this.retryListener == null) return;
        this.retryListener.onRetry();
    }

    /**
     * Hides the prompt again, for example when its panel is shown anew.
     */
    public void reset() {
        setVisibility(View.GONE);
    }

    /**
     * Replaces any earlier listener; passing null turns later taps into no-ops.
     */
    public void setOnDataRetryClickListener(DataRetryListener retryListener){
        this.retryListener = retryListener;
    }

    /**
     * A single callback, fired once for each tap on the retry text while it is registered.
     */
    public interface DataRetryListener{
        void onRetry();
    }
}
