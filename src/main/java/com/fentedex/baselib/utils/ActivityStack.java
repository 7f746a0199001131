/*
 * Keeps the app's open activities in one static Stack that every ActivityStack instance reads and
 * writes, so the shared instance and ActivityExitHelper's copy always see the same entries. Each
 * List method forwards to a named method that adds guards. Null activities are not stored, and an
 * empty collection gives false without touching the stack. get and remove return null instead of
 * throwing when the index is at or above the count. Stack is a Vector, so single calls are
 * synchronized, but a walk through the iterator is not.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.app.Application;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Stack;

import collections.CollectionUtils;

/**
 * 简单封装 Activity List
 */
public final class ActivityStack implements List<Activity> {
    /**
     * Shared instance for callers that do not keep their own.
     */
    public static final ActivityStack instance = new ActivityStack();

    /**
     * The running application, set once the app's set-up has run.
     */
    public Application application;

    public static ActivityStack getInstance() {
        return instance;
    }

    /**
     * Static, so its contents belong to the process rather than to any one ActivityStack object.
     */
    public static final Stack<Activity> activities = new Stack<>();

    /**
     * Returns null instead of throwing when fromIndex is not below the count or toIndex is above
     * it; e.g. with 3 activities, (0, 4) gives null.
     */
    public List<Activity> subActivities(int fromIndex, int toIndex) {
        if (getActivityCount() > fromIndex && getActivityCount() >= toIndex) {
            return activities.subList(fromIndex, toIndex);
        }
        return null;
    }

    public Object[] toActivityArray() {
        return activities.toArray();
    }

    public Object[] toActivityArrayInto(Object[] array) {
        // A null array yields null instead of reaching Stack.toArray; otherwise Stack fills the
        // given array when it is large enough, or returns a new one of the same type.
        return array == null ? array : activities.toArray(array);
    }

    public void insertActivity(int location, Object object) {
        Activity activity = (Activity) object;
        // A null activity is dropped silently, so the list does not grow and later indexes stay as
        // they were; an index past the count still throws from Stack.add.
        if (activity != null) {
            activities.add(location, activity);
        }
    }

    public boolean pushActivity(Object object) {
        Activity activity = (Activity) object;
        // Returns false for null without adding; otherwise it appends at the top, and Stack.add
        // always returns true.
        return activity != null && activities.add(activity);
    }

    public boolean insertAllActivities(int location, Collection collection) {
        // An empty collection returns false without calling addAll; the elements are not checked,
        // so nulls inside the collection can enter the stack.
        return !CollectionUtils.isEmpty(collection) && activities.addAll(location, collection);
    }

    public boolean addAllActivities(Collection collection) {
        return !CollectionUtils.isEmpty(collection) && activities.addAll(collection);
    }

    public void clearActivities() {
        activities.clear();
    }

    public boolean containsActivity(Object object) {
        // Gives false on an empty stack without searching.
        return !CollectionUtils.isEmpty(activities) && activities.contains(object);
    }

    public boolean containsAllActivities(Collection collection) {
        // An empty collection gives false without consulting the stack.
        return !CollectionUtils.isEmpty(collection) && activities.containsAll(collection);
    }

    public Object getActivity(int location) {
        // Only an index at or above the count is turned into null: with 2 activities, index 2
        // gives null, while a negative index still goes through to Stack.get.
        return getActivityCount() > location ? activities.get(location) : null;
    }

    public int indexOfActivity(Object object) {
        // A null argument returns -1 without a search, even if addAllActivities stored a null.
        return object != null ? activities.indexOf(object) : -1;
    }

    public boolean isEmptyStack() {
        return CollectionUtils.isEmpty(activities);
    }

    /**
     * Walks from the first pushed activity to the top and fails fast if the stack changes during
     * the walk, so finishAllActivities clears only after the loop.
     */
    public Iterator<Activity> iterateActivities() {
        return activities.iterator();
    }

    public int lastIndexOfActivity(Object object) {
        return object != null ? activities.lastIndexOf(object) : -1;
    }

    public ListIterator<Activity> activityListIterator() {
        return activities.listIterator();
    }

    public ListIterator<Activity> activityListIteratorAt(int location) {
        return activities.listIterator(location);
    }

    public Object removeActivityAt(int location) {
        // Same guard as getActivity: index 3 on a stack of 3 returns null and removes nothing.
        return getActivityCount() > location ? activities.remove(location) : null;
    }

    public boolean removeActivity(Object object) {
        // A null argument gives false; otherwise only the first equal entry is removed.
        return object != null && activities.remove(object);
    }

    public boolean removeAllActivities(Collection collection) {
        return !CollectionUtils.isEmpty(collection) && activities.removeAll(collection);
    }

    public boolean retainAllActivities(Collection collection) {
        // An empty collection returns false and leaves the stack unchanged.
        return !CollectionUtils.isEmpty(collection) && activities.retainAll(collection);
    }

    public Object setActivity(int location, Object object) {
        Activity activity = (Activity) object;
        // A null activity returns null and keeps the old entry; otherwise it returns the activity
        // that was replaced.
        return activity != null ? activities.set(location, activity) : null;
    }

    public int getActivityCount() {
        return activities.size();
    }

    @Override
    public void add(int i, Activity activity) {
        insertActivity(i, activity);
    }

    @Override
    public boolean add(Activity activity) {
        return pushActivity(activity);
    }

    @Override
    public boolean addAll(int i, Collection<? extends Activity> collection) {
        return insertAllActivities(i, collection);
    }

    @Override
    public boolean addAll(Collection<? extends Activity> collection) {
        return addAllActivities(collection);
    }

    @Override
    public void clear() {
        clearActivities();
    }

    @Override
    public boolean contains(Object o) {
        return containsActivity(o);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return containsAllActivities(collection);
    }

    @Override
    public Activity get(int i) {
        return (Activity) getActivity(i);
    }

    @Override
    public int indexOf(Object o) {
        return indexOfActivity(o);
    }

    @Override
    public boolean isEmpty() {
        return isEmptyStack();
    }

    @Override
    public Iterator<Activity> iterator() {
        return iterateActivities();
    }

    @Override
    public int lastIndexOf(Object o) {
        return lastIndexOfActivity(o);
    }

    @Override
    public ListIterator<Activity> listIterator() {
        return activityListIterator();
    }

    @Override
    public ListIterator<Activity> listIterator(int i) {
        return activityListIteratorAt(i);
    }

    @Override
    public Activity remove(int i) {
        return (Activity) removeActivityAt(i);
    }

    @Override
    public boolean remove(Object o) {
        return removeActivity(o);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        return removeAllActivities(collection);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        return retainAllActivities(collection);
    }

    @Override
    public Activity set(int i, Activity object) {
        return (Activity) setActivity(i, object);
    }

    @Override
    public int size() {
        return getActivityCount();
    }

    @Override
    public List<Activity> subList(int fromIndex, int toIndex) {
        return subActivities(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return toActivityArray();
    }

    @Override
    public Object[] toArray(Object[] objects) {
        return toActivityArrayInto(objects);
    }
}
