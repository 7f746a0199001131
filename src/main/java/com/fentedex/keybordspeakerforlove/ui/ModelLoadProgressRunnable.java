/*
 * Animates six loading rows on the guide activity. Each run bumps a tick counter, asks the
 * activity's calculateProgress to turn it into a percentage for each row using that row's own
 * number (10, 8, 9, 12, 15, 17) and spinner icon, writes the labels, and reposts itself every 8 ms
 * on the activity's main handler. The loop ends by finishing the activity once the sixth row
 * reaches 100.
 */
package com.fentedex.keybordspeakerforlove.ui;

public final class ModelLoadProgressRunnable implements Runnable {
    public final GuideLoadEngineActivity activity;

    // 定义一个整型变量progress，初始值为0。
    public int progress;

    // 构造方法，用于初始化activity和progress
    public ModelLoadProgressRunnable(GuideLoadEngineActivity activity) {
        this.activity = activity;
        // Starting at 0 means the first run computes every row from tick 1.
        this.progress = 0; // 初始化进度
    }

    // 定义一个Runnable接口的实现类，用于更新模型加载进度
    @Override
    public final void run() {
        // 每次运行run方法时，进度加1
        progress++;

        // 计算模型1、2、3、4、5、6的进度
        int progress1 = GuideLoadEngineActivity.calculateProgress(activity, progress, 10, activity.spinnerIcon1);
        int progress2 = GuideLoadEngineActivity.calculateProgress(activity, progress, 8, activity.spinnerIcon2);
        int progress3 = GuideLoadEngineActivity.calculateProgress(activity, progress, 9, activity.spinnerIcon3);
        int progress4 = GuideLoadEngineActivity.calculateProgress(activity, progress, 12, activity.spinnerIcon4);
        int progress5 = GuideLoadEngineActivity.calculateProgress(activity, progress, 15, activity.spinnerIcon5);
        int progress6 = GuideLoadEngineActivity.calculateProgress(activity, progress, 17, activity.spinnerIcon6);

        // 更新进度显示
        activity.binding.progressText1.setText(activity.getString(2131951788,
                "32B深度思考大语言模型加载中", progress1 + "%"));
        // Each label is built from the same format string resource, filled with the row's title
        // and its percentage text.
        activity.binding.progressText2.setText(activity.getString(2131951788,
                "ControlNet精细化控制", progress2 + "%"));
        activity.binding.progressText3.setText(activity.getString(2131951788,
                "1000亿参数大语言模型加载中", progress3 + "%"));
        activity.binding.progressText4.setText(activity.getString(2131951788,
                "Distill蒸馏加速学习模型加载中", progress4 + "%"));
        activity.binding.progressText5.setText(activity.getString(2131951788,
                "RoPE上下文结合处理模型加载中", progress5 + "%"));
        activity.binding.progressText6.setText(activity.getString(2131951788,
                "Prompt Tuning提示词优化加载中", progress6 + "%"));
        // Only the sixth row is checked; the other rows keep whatever value they last showed when
        // the activity finishes.
        if (progress6 >= 100) {
            activity.finish();
            // Returning here skips the repost, so the loop stops and finish is called only once.
            return;
        }
        // 8毫秒后继续更新
        activity.mainHandler.postDelayed(this, 8);
    }
}
