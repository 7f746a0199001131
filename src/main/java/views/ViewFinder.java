/*
 * Searches a root view's direct children in index order, calling findViewById on each, and returns
 * the first hit cast to the caller's type. The three alias methods all delegate to that one
 * search.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view by id under a binding's root view, the way generated view bindings look up their
 * children. The root itself is not matched, only its descendants.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Returns the first descendant of {@code rootView} with the given id, or null when there is
     * none (or when {@code rootView} is no view group).
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        // With duplicate ids, the subtree of the lowest-index child wins, so child 0 is found
        // before child 2.
        for (int i = 0; i < childCount; i++) {
            // findViewById also checks the child itself, so a direct child carrying the id
            // matches.
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                // The cast is unchecked, so a wrong T shows up only where the caller uses the
                // result, as a ClassCastException.
                return (T) view;
            }
        }
        return null;
    }

    /** Same lookup as {@link #findChildViewById(int, View)}. */
    public static <T extends View> T findChildView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    /** Same lookup as {@link #findChildViewById(int, View)}. */
    public static <T extends View> T findView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    /** Same lookup as {@link #findChildViewById(int, View)}. */
    public static <T extends View> T find(int id, View rootView) {
        return findChildViewById(id, rootView);
    }
}
