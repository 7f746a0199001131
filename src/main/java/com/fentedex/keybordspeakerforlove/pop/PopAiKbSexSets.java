/*
 * Gender picker popup with a two-item wheel, 男 at index 0 and 女 at index 1, preset from the stored
 * gender. Each wheel selection updates selectedGender and genderCode and re-enables confirm. A
 * drag disables confirm until the next selection arrives. Confirm passes code and label to
 * CharactersSettingsUpdateRunnable on the host activity's UI thread, and back or outside taps do
 * not close the popup.
 */
package com.fentedex.keybordspeakerforlove.pop;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ErrorReporter;

import com.contrarywind.view.WheelView;
import com.fentedex.keybordspeakerforlove.ui.AiKbCharactersBasicSettingsActivity;
import com.fentedex.keybordspeakerforlove.ui.CharactersSettingsUpdateRunnable;

import adapter.StringWheelAdapter;

import com.fentedex.baselib.utils.AppConfig;

import java.util.ArrayList;

import listener.WheelItemSelectedListener;

import razerdp.basepopup.BasePopupWindow;

public class PopAiKbSexSets extends BasePopupWindow implements View.OnClickListener, WheelItemSelectedListener {
    /**
     * Cast to AiKbCharactersBasicSettingsActivity on confirm. While it is null, confirm only
     * dismisses.
     */
    public PopAiKbSexSets.SexSetsListener listener;
    public interface SexSetsListener {}

    public ImageView closeButton; //关闭pop按钮
    public WheelView genderWheel; //性别滚轮

    public TextView confirmButton; //确认按钮
    public String selectedGender; //当前选中的性别文本
    public int genderCode; //默认是男 1 ，女 2

    public PopAiKbSexSets(AiKbCharactersBasicSettingsActivity context) {
        super(context);
        setBackPressEnable(false);
        setOutSideDismiss(false);
        setBackgroundColor(context.getColor(2131099983));
    }

    @Override
    public final void onItemSelected(int index) {
        // Turns confirm back on after the touch listener disabled it during a drag.
        confirmButton.setEnabled(true); /*确认按钮可用*/
        // Casts the wheel's adapter to StringWheelAdapter, so this relies on the adapter set in
        // onViewCreated.
        String itemValue = (String) ((StringWheelAdapter) genderWheel.getAdapter()).getItem(index);
        selectedGender = itemValue;
        // Resets to 1 first, so only the exact label 女 yields 2.
        genderCode = 1;
        if (itemValue.equals("女")) genderCode = 2;
        ErrorReporter.log("性别选择 选中 = " + selectedGender);
    }

    @Override
    public final View onCreateContentView() {
        return createPopupById(2131493167);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onViewCreated(View contentView) {
        closeButton = (ImageView) contentView.findViewById(2131296839);
        genderWheel = (WheelView) contentView.findViewById(2131297777);

        confirmButton = (TextView) contentView.findViewById(2131297482);

        ArrayList<String> genderData = new ArrayList<>();
        genderData.add("男");
        genderData.add("女");
        StringWheelAdapter mAdapter = new StringWheelAdapter(genderData); //设置 下拉滚轮 的适配器

        genderWheel.setCyclic(false);
        genderWheel.setAdapter(mAdapter);
        genderWheel.setOnItemSelectedListener(this); //依靠于item点击事件

        /*监听滑动背景滚轮*/
        genderWheel.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_MOVE) {
                ErrorReporter.log("============ 滑动滑动滑动 ============");
                confirmButton.setEnabled(false); /*确认按钮不可用*/
            }
            // Returning false lets the wheel still handle the gesture. Only move events disable
            // confirm, so a plain tap leaves it as it was.
            return false;
        });

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        /*初始化默认选中的 男|女*/
        int sex = AppConfig.getConfig().gender; //性别 2，女，其余按男处理
        // A stored gender code other than 2 is treated as 1, matching the "男" label.
        this.genderCode = sex == 2 ? 2 : 1;
        // Label and wheel index follow the same 2-or-other split as genderCode, so all three agree
        // before any selection.
        if (sex == 2) { /*如果选择了 女*/
            selectedGender = "女";
            genderWheel.setCurrentItem(1); /*更新滚轮的默认显示*/
        } else {
            selectedGender = "男";
            genderWheel.setCurrentItem(0); /*更新滚轮的默认显示*/
        }

    }

    @Override
    public final void onClick(View v) {
        // Dismisses on either button; confirm continues only when a listener is set.
        dismiss();
        if (v == confirmButton) { /*点击确认按钮*/
            if (null == listener) return;
            ErrorReporter.log("确定的性别选择 = " + selectedGender);
            AiKbCharactersBasicSettingsActivity activity = (AiKbCharactersBasicSettingsActivity) listener;
            activity.runOnUiThread(new CharactersSettingsUpdateRunnable(activity, genderCode, selectedGender));
        }
    }

}
