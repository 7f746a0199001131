/*
 * Builds one child view per adapter item inside a FlowLayout and keeps the selection as a set of
 * positions, so it survives rebuilds. setAdapter links the adapter and the layout both ways,
 * clears the selection and rebuilds. refreshViews recreates every child from the adapter's data,
 * and each child's click toggles its selection before telling the click listener. maxSelect is
 * read once, from the max_select attribute, at construction.
 */
package com.fentedex.baselib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.fentedex.baselib.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import picker.TagAdapter;

/**
 * Flow layout of tags supplied by a {@link TagAdapter}. Tapping a tag toggles its selection
 * (View.setSelected), up to the "max_select" attribute (-1, the default, means no limit).
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    /**
     * Positions of the selected tags.
     */
    public final Set<Integer> selectedSet = new HashSet<>();

    /**
     * While this is null, refreshViews only removes the children and builds nothing.
     */
    public TagAdapter tagAdapter;
    /**
     * The upper bound on how many tags may be selected; any negative value means no limit, and 0
     * blocks selecting altogether.
     */
    public int maxSelect;
    public OnTagClickListener onTagClickListener;
    public OnTagSelectListener onSelectListener;

    /**
     * Listener for taps on a tag.
     */
    public interface OnTagClickListener {
        /**
         * The tag at position was tapped (after its selection was toggled).
         */
        void onTagClick(View view, int position);
    }

    /**
     * Listener for changes of the selection.
     */
    public interface OnTagSelectListener {
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        maxSelect = typedArray.getInt(R.styleable.TagFlowLayout_max_select, -1);
        typedArray.recycle();
    }

    /**
     * Shows the adapter's tags and registers this layout with it.
     */
    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        // Stores this layout in the adapter, typed as the OnDataChangedListener that this class
        // implements.
        adapter.adapter = this;
        // Positions from the previous adapter would not match the new data, so the selection
        // starts empty.
        selectedSet.clear();
        refreshViews();
    }

    /**
     * Rebuilds the tag views from the adapter's data; tags in the selection are shown selected.
     */
    @SuppressWarnings("unchecked")
    public void refreshViews() {
        // Each call throws away all tag views and makes new ones, and only the selection is
        // applied again, from selectedSet.
        removeAllViews();
        if (tagAdapter == null || tagAdapter.dataList == null) {
            return;
        }
        List<Object> data = tagAdapter.dataList;
        for (int i = 0; i < data.size(); i++) {
            View tagView = tagAdapter.getView(data.get(i));
            // Copied into a final local so that each click lambda captures its own index.
            final int position = i;
            tagView.setSelected(selectedSet.contains(position));
            tagView.setOnClickListener(v -> {
                toggle(v, position);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position);
                }
            });
            addView(tagView);
        }
    }

    private void toggle(View tagView, int position) {
        if (selectedSet.contains(position)) {
            selectedSet.remove(position);
            tagView.setSelected(false);
        } else if (maxSelect < 0 || selectedSet.size() < maxSelect) {
            selectedSet.add(position);
            tagView.setSelected(true);
        }
    }

    /**
     * A copy of the selected positions.
     */
    public Set<Integer> getSelectedList() {
        // Callers get a snapshot, so changing it does not change the layout's selection.
        return new HashSet<>(selectedSet);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnTagSelectListener listener) {
        this.onSelectListener = listener;
    }
}
