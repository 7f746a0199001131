/*
 * Image engine for the picture-selector library, backed by Glide and shared through one lazily
 * created instance. Every method returns early when the context check fails, and otherwise builds
 * a Glide request for that context. Album covers load as small rounded bitmaps, grid cells as
 * 200-pixel center crops and plain images at the view's size or a given size. The last two methods
 * pause or resume that context's requests.
 */
package com.fentedex.baselib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.fentedex.baselib.R;

// GlideImageLoader 单例，由静态内部类 InstanceHolder 持有单例实例
public final class GlideImageLoader implements ImageEngine {

    /**
     * The JVM initializes the holder class on first use of instance, so creation is lazy and
     * happens once without locking.
     */
    public static final class InstanceHolder {
        public static final GlideImageLoader instance = new GlideImageLoader();
    }

    @Override
    public void loadAlbumCover(Context context, String imageUrl, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            // 确保当前页面可用
            return;
        }
        RequestManager requestManager = Glide.with(context);
        // 以 Bitmap 形式加载
        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap().load(imageUrl);
        // The 180×180 target is scaled by 0.5, so covers decode at about 90×90 pixels.
        RequestBuilder<Bitmap> options = requestBuilder.override(180, 180).sizeMultiplier(0.5f);

        // 应用 Transformation 到图像加载请求
        RequestBuilder<Bitmap> apply = options.transform(new CenterCrop(), new RoundedCorners(8));
        apply.placeholder(R.drawable.ps_image_placeholder).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Decodes to the given width and height instead of the view's measured size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(R.drawable.ps_image_placeholder).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }
}
