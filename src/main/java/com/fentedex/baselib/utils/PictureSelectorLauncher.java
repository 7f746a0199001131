package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fentedex.libselector.R;
import com.fentedex.libselector.basic.PictureSelectorSupporterActivity;

import java.lang.ref.SoftReference;

/**
 * Configures a single-image picker and opens the picker activity.
 */
final public class PictureSelectorLauncher {
    /**
     * 启动图片选择器
     *
     * @param context  上下文
     * @param launcher 启动器，为null时通过startActivityForResult启动
     */
    public static void launchPictureSelector(Context context, androidx.activity.result.b_2<Intent> launcher) {
        // The context must be an Activity or this throws ClassCastException.
        Activity activity = (Activity) context;

        SoftReference<Activity> activityRef = new SoftReference<>(activity);
        SoftReference<Fragment> fragmentRef = new SoftReference<>(null);

        qc.a_2 selector = new qc.a_2();
        // The config is registered globally before the fields are set, so the picker activity
        // reads the finished values.
        qc.b_2.a().a.add(selector);

        selector.a = 1;
        selector.j = selector.j;

        selector.h0 = GlideImageLoader.InstanceHolder.instance;

        selector.i0 = null;
        selector.j0 = new SelectionLimitToastHandler();

        selector.Y = false;
        selector.Z = false;
        selector.e0 = false;
        new Object() {};

        // Minimum and maximum selection are both 1, so exactly one item is chosen.
        selector.h = 1;
        selector.i = 1;
        selector.n = -1;
        selector.W = true;
        selector.T = false;
        selector.N = true;
        selector.b0 = true;
        selector.p = false;
        selector.y = false;
        selector.t = false;
        selector.u = false;
        selector.v = false;
        selector.b = true;

        // A non-null launcher uses the Activity Result API. A null launcher falls back to
        // startActivityForResult with code 188.
        if (launcher != null) {
            // When this check returns true, nothing is launched.
            if (!ab.e_2.c()) {
                Activity hostActivity;
                Activity activity2 = activityRef.get();
                if (activity2 != null) {
                    hostActivity = activity2;
                } else {
                    throw new NullPointerException("Activity cannot be null");
                }

                selector.U = false;
                selector.V = true;

                // The image engine is required unless the mode is 3. Mode 1 is set above, so the
                // engine must be non-null.
                if (selector.h0 == null && selector.a != 3) {
                    throw new NullPointerException("imageEngine is null,Please implement ImageEngine");
                }
                launcher.b(new Intent(hostActivity, PictureSelectorSupporterActivity.class));
                hostActivity.overridePendingTransition(selector.g0.d().a,
                        R.anim.ps_anim_fade_in);
            }
        } else {
            if (!ab.e_2.c()) {
                Activity hostActivity;
                Activity activity2 = activityRef.get();
                if (activity2 != null) {
                    hostActivity = activity2;
                } else {
                    throw new NullPointerException("Activity cannot be null");
                }

                selector.U = false;
                selector.V = true;

                if (selector.h0 == null && selector.a != 3) {
                    throw new NullPointerException("imageEngine is null,Please implement ImageEngine");
                }

                Intent intent = new Intent(hostActivity, PictureSelectorSupporterActivity.class);
                Fragment fragment = fragmentRef.get();
                if (fragment != null) {
                    // The fragment reference always holds null here, so the activity branch is the
                    // one that runs.
                    fragment.startActivityForResult(intent, 188);
                } else {
                    hostActivity.startActivityForResult(intent, 188);
                }
                hostActivity.overridePendingTransition(
                        selector.g0.d().a,
                        R.anim.ps_anim_fade_in);
            }
        }
    }

    /**
     * 选择数量限制的Toast处理器
     */
    public static final class SelectionLimitToastHandler implements wc.k_2 {
        @Override
        public final boolean a(Context context, qc.a_2 config, int limitType) {
            if (limitType == 5) {
                config.getClass();
                Toast.makeText(context, "图片最少不能低于0张", Toast.LENGTH_SHORT).show();
                return true;
            } else if (limitType == 7) {
                config.getClass();
                Toast.makeText(context, "视频最少不能低于0个", Toast.LENGTH_SHORT).show();
                return true;
            } else if (limitType == 12) {
                config.getClass();
                Toast.makeText(context, "音频最少不能低于0个", Toast.LENGTH_SHORT).show();
                return true;
            }
            return false;
        }
    }
}
