/*
 * Groups static helpers for Glide image loading, binary search over sorted primitive arrays,
 * Material shape corners and elevation, and animator sets, plus a singleton that acts as a
 * component and deque factory. Every Glide helper skips the request when the context is an
 * Activity that fails its activity check, then builds a request with a disk cache strategy and
 * targets the ImageView. The short-named load, loadImage, loadIcon, loadPhoto, loadAvatar and
 * loadBitmap methods only delegate to the longer-named loaders. The elevation helpers act only on
 * views whose background is a MaterialShapeDrawable.
 */
package app.locale;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.baselib.utils.ScreenUtils;

import components.ComponentContainer;
import components.ComponentFactory;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.mlkit.common.model.RemoteModelManager;

import internal.DequeFactory;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Singleton whose instance methods serve as component and deque factories. The static methods
 * are independent helpers.
 */
public final class ImageLoader implements ComponentFactory, DequeFactory {
    public static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * Shared zero-length arrays; having no elements, one instance of each can be handed to every
     * caller.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /** Returns the index of value in the first size entries, or the complement of its insertion point. */
    public static int binarySearchInts(int size, int value, int[] array) {
        // Searches only indices 0 to size-1, so the array may be longer than size; that range must
        // be sorted ascending, and with duplicates any matching index may be returned.
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // Parses as (low + high) >>> 1; the unsigned shift keeps mid correct even if the sum
            // overflows int.
            int mid = low + high >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        // ~low equals -(low + 1) and is always negative, so callers tell a miss from a hit by its
        // sign. Example: searching 5 in {1, 3, 7} with size 3 gives mid 1 (3 < 5, low 2), then mid
        // 2 (7 > 5, high 1), and returns ~2 = -3; with size 0 it returns -1.
        return ~low;
    }

    /** Returns the index of value in the first size entries, or the complement of its insertion point. */
    public static int binarySearchLongs(long[] array, int size, long value) {
        // Same search as binarySearchInts over long values, but the parameters come in the order
        // array, size, value.
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    public static CornerTreatment createCornerTreatment(int type) {
        // Type 1 selects a cut corner; every other value, including 0, falls back to a rounded
        // corner.
        if (type == 1) {
            return new CutCornerTreatment();
        }
        return new RoundedCornerTreatment();
    }

    public static void loadImageNoCrop(Context context, ImageView imageView, Object obj) {
        // A non-Activity context always loads; an Activity context loads only when
        // AppUtils.isActivityInvalid returns false.
        if (!(context instanceof Activity) || !AppUtils.isActivityInvalid((Activity) context)) {
            // No explicit transformation is added here, unlike the fitted, centre-inside and
            // rounded variants.
            RequestBuilder builder = (RequestBuilder) Glide.with(context).load(obj).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            builder.into(imageView);
        }
    }

    public static void loadFittedImage(Context context, ImageView imageView, Comparable comparable) {
        if (!(context instanceof Activity) || !AppUtils.isActivityInvalid((Activity) context)) {
            // fitCenter scales the image to fit within the view, and DiskCacheStrategy.ALL caches
            // both the source data and the decoded result.
            RequestBuilder builder = (RequestBuilder) ((RequestBuilder) Glide.with(context).load(comparable).fitCenter()).diskCacheStrategy(DiskCacheStrategy.ALL);
            builder.into(imageView);
        }
    }

    public static void loadImageFromObject(Context context, ImageView imageView, Object obj) {
        if (context instanceof Activity && AppUtils.isActivityInvalid((Activity) context)) {
            return;
        }
        RequestManager requestManager = Glide.with(context);
        // centerInside shrinks images larger than the view but does not enlarge smaller ones.
        RequestBuilder builder = (RequestBuilder) ((RequestBuilder) requestManager.load(obj).centerInside()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        builder.into(imageView);
    }

    public static void loadImageFromUrl(Context context, ImageView imageView, String str) {
        if (context instanceof Activity && AppUtils.isActivityInvalid((Activity) context)) {
            return;
        }
        RequestManager requestManager = Glide.with(context);
        // The placeholder resource is shown until the url finishes loading.
        RequestBuilder builder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestManager.load(str).placeholder(2131231304)).centerInside()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        builder.into(imageView);
    }

    public static void loadImageWithFallback(Context context, ImageView imageView, String str) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Read only so that AppUtils is initialized.
            ArrayList arrayList = AppUtils.list;
            // Unlike the other loaders, this calls isFinishing and isDestroyed directly instead of
            // AppUtils.isActivityInvalid.
            if (!(activity != null && !activity.isFinishing() && !activity.isDestroyed())) {
                return;
            }
        }
        RequestManager requestManager = Glide.with(context);
        // asDrawable is the decode target that RequestManager.load uses anyway, so this request
        // matches load(str) with automatic disk caching.
        RequestBuilder requestBuilder = requestManager.asDrawable().load(str);
        RequestBuilder cachedBuilder = (RequestBuilder) requestBuilder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        cachedBuilder.into(imageView);
    }

    public static void loadRoundedImage(Context context, ImageView imageView, Comparable comparable) {
        if (context instanceof Activity && AppUtils.isActivityInvalid((Activity) context)) {
            return;
        }
        // The corner radius is 14 dp converted to pixels by ScreenUtils.dpToPx, so the rounding
        // keeps the same visual size across screen densities.
        RequestBuilder roundedBuilder = (RequestBuilder) Glide.with(context).load(comparable).transform(new RoundedCorners(ScreenUtils.dpToPx(14)));
        RequestBuilder builder = (RequestBuilder) roundedBuilder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        builder.into(imageView);
    }

    /** Loads any model Glide accepts (url, path, Uri or resource id), scaled to fit inside the view. */
    public static void load(Context context, ImageView imageView, Object obj) {
        loadImageFromObject(context, imageView, obj);
    }

    /** Loads a resource id or path fitted to the view's centre. */
    public static void loadImage(Context context, ImageView imageView, Comparable comparable) {
        loadFittedImage(context, imageView, comparable);
    }

    /** Loads an icon url, showing the placeholder until it arrives. */
    public static void loadIcon(Context context, ImageView imageView, String url) {
        loadImageFromUrl(context, imageView, url);
    }

    /** Loads a photo with rounded corners. */
    public static void loadPhoto(Context context, ImageView imageView, Comparable comparable) {
        loadRoundedImage(context, imageView, comparable);
    }

    /** Loads an avatar url unless the activity is finishing or destroyed. */
    public static void loadAvatar(Context context, ImageView imageView, String url) {
        loadImageWithFallback(context, imageView, url);
    }

    /** Shows a decoded bitmap, such as a video frame, without cropping. */
    public static void loadBitmap(Context context, ImageView imageView, Object bitmap) {
        loadImageNoCrop(context, imageView, bitmap);
    }

    public static void updateElevation(View view) {
        // Backgrounds of any other Drawable type are left untouched.
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            applyParentElevation(view, (MaterialShapeDrawable) background);
        }
    }

    public static void applyParentElevation(View view, MaterialShapeDrawable drawable) {
        // Nothing is computed or set while the elevation overlay is disabled.
        if (drawable.isElevationOverlayEnabled()) {
            float parentElevation = 0.0f;
            // Sums the elevation of every ancestor that is a View and stops at the first parent
            // that is not one; example: a parent at 4 and a grandparent at 2 give 6.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                parentElevation += ViewCompat.getElevation((View) parent);
            }
            // The drawable updates its shadow only when the summed elevation changed.
            drawable.setParentAbsoluteElevation(parentElevation);
        }
    }

    /**
     * Mutates the caller's list by inserting the spacer at index 0, so it grows by one. Example:
     * animators with delay 100 and duration 300, and delay 0 and duration 250, give a 400 ms
     * spacer.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, ArrayList arrayList) {
        int size = arrayList.size();
        // Each animator ends at its start delay plus its duration; starting from 0 means an empty
        // list yields a 0 ms spacer.
        long longest = 0L;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            long startDelay = animator.getStartDelay();
            longest = Math.max(longest, animator.getDuration() + startDelay);
        }
        // A no-op animator spanning the longest animation keeps the set running for its whole length.
        Animator spacer = ValueAnimator.ofInt(0, 0);
        spacer.setDuration(longest);
        arrayList.add(0, spacer);
        animatorSet.playTogether(arrayList);
    }

    public static void setBackgroundElevation(View view, float elevation) {
        Drawable background = view.getBackground();
        // Only a MaterialShapeDrawable background receives the elevation; other views are ignored.
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setElevation(elevation);
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        return RemoteModelManager.getInstance();
    }

    @Override
    public Object newDeque() {
        return new ArrayDeque<>();
    }

    /** Throws a NullPointerException when loader is null. */
    public static void requireInstance(ImageLoader loader) {
        // The returned Class is discarded; the call exists only for its implicit null check.
        loader.getClass();
    }
}
