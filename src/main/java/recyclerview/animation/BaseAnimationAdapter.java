/*
 * Wraps another adapter and forwards every adapter call to it, adding an entrance animation on
 * bind. Subclasses supply the animators through createAnimators. onBindViewHolder lets the wrapped
 * adapter bind first, then either animates the item view or resets it to rest, and lastPosition
 * decides which. Data observers are registered on both this adapter and the wrapped one, so the
 * wrapped adapter's change notifications reach the RecyclerView.
 */
package recyclerview.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ItemListAdapter;

public abstract class BaseAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Animation length in milliseconds, applied to every animator. The interpolator is linear by
     * default.
     */
    public int duration = 250;
    public LinearInterpolator interpolator = new LinearInterpolator();
    /**
     * When true, a position animates only if it is past the last animated one. Items therefore
     * animate while scrolling forward, but not when scrolled back to.
     */
    public boolean firstOnly = true;

    public int lastPosition = -1;
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * Returns the animators to run on a freshly bound item view. Each one gets the duration and is
     * started in onBindViewHolder.
     */
    public abstract Animator[] createAnimators(View view);

    public BaseAnimationAdapter(ItemListAdapter adapter) {
        this.adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) (RecyclerView.Adapter) adapter;
    }

    @Override
    public final int getItemCount() {
        return this.adapter.getItemCount();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int type) {
        return this.adapter.onCreateViewHolder(recyclerView, type);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView rv) {
        this.adapter.onDetachedFromRecyclerView(rv);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.adapter.onBindViewHolder(holder, position);
        int itemViewPos = holder.getAdapterPosition();
        // With firstOnly set and lastPosition at 5, binding position 3 resets the view. Position 6
        // animates and moves lastPosition to 6. A holder with no position (-1) is always reset.
        if (!(this.firstOnly && itemViewPos <= this.lastPosition)) {
            for (Animator anim : this.createAnimators(holder.itemView)) {
                anim.setDuration(duration).start();
                anim.setInterpolator(interpolator);
            }
            this.lastPosition = itemViewPos;
        } else {
            // Already animated once: put the view back into its resting state
            holder.itemView.setAlpha(1.0F);
            holder.itemView.setScaleY(1.0F);
            holder.itemView.setScaleX(1.0F);
            holder.itemView.setTranslationY(0.0F);
            holder.itemView.setTranslationX(0.0F);
            holder.itemView.setRotation(0.0F);
            holder.itemView.setRotationY(0.0F);
            holder.itemView.setRotationX(0.0F);
            holder.itemView.setPivotY((float) (holder.itemView.getMeasuredHeight() / 2));
            holder.itemView.setPivotX((float) (holder.itemView.getMeasuredWidth() / 2));
            // Clears the interpolator and start delay on the view's ViewPropertyAnimator.
            ViewCompat.animate(holder.itemView).setInterpolator(null).setStartDelay(0L);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        this.adapter.onViewRecycled(holder);
    }

    @Override
    public final int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        this.adapter.onViewAttachedToWindow(holder);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        this.adapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        this.adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        this.adapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public final long getItemId(int position) {
        return this.adapter.getItemId(position);
    }
}
