package com.fentedex.baselib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fentedex.baselib.R;

// GlideImageLoader 单例，由静态内部类 InstanceHolder 持有单例实例
public final class GlideImageLoader implements tc.a_2 {

    /**
     * The holder class is loaded only on first access, so the instance is built lazily without
     * locking.
     */
    public static final class InstanceHolder {
        public static final GlideImageLoader instance = new GlideImageLoader();
    }

    /**
     * Loads the image as a Bitmap into a 180x180 request and returns early if the context check
     * fails. The two transformations are applied together in array order.
     */
    public void a(Context context, ImageView imageView, String imageUrl) {
        if (!oa.b_2.a(context)) {
            // 确保当前页面可用
            return;
        }
        RequestManager requestManager = Glide.with(context);
        // 以 Bitmap 形式加载
        RequestBuilder<Bitmap> requestBuilder = new RequestBuilder<>(requestManager.a, requestManager, Bitmap.class, requestManager.b)
                .apply(RequestManager.l);
        requestBuilder.F = imageUrl;
        requestBuilder.H = true;
        RequestBuilder<Bitmap> options = requestBuilder.g(180, 180).m();

        // 组合多个 Transformation
        b5.m_2<Bitmap>[] transformations = new b5.m_2[]{
                new l5.g_2(),
                new l5.w_2(8)
        };

        // 应用 Transformation 到图像加载请求
        RequestBuilder<Bitmap> apply = options.o(new b5.g_2<>(transformations), true);
        apply.h(R.drawable.ps_image_placeholder).u(imageView);
    }
}
