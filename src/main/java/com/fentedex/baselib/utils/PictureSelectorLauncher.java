package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;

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
    public static void launchPictureSelector(Context context, ActivityResultLauncher<Intent> launcher) {
        // The context must be an Activity or this throws ClassCastException.
        Activity activity = (Activity) context;

        // Images only, one item: minimum and maximum selection are both 1, so exactly one item is
        // chosen. The limit tips come from SelectionLimitToastHandler.
        PictureSelectionModel selector = PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageLoader.InstanceHolder.instance)
                .setSelectLimitTipsListener(new SelectionLimitToastHandler())
                .setMinSelectNum(1)
                .setMaxSelectNum(1);

        // A non-null launcher uses the Activity Result API. A null launcher falls back to
        // startActivityForResult with code 188. Either way nothing is launched on a fast double
        // click.
        if (launcher != null) {
            selector.forResult(launcher);
        } else {
            selector.forResult(188);
        }
    }

    /**
     * 选择数量限制的Toast处理器
     */
    public static final class SelectionLimitToastHandler implements OnSelectLimitTipsListener {
        @Override
        public final boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType) {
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
