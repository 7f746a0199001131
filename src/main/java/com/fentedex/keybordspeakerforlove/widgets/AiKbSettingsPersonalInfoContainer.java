/*
 * Personal info row showing a setting name and a setting value, both read from styled XML
 * attributes. An integer clickType, also from XML, chooses which popup a click opens. Clicks do
 * nothing until a listener is set. The listener is then cast to
 * AiKbCharactersBasicSettingsActivity, whose sexPopup, agePopup and chatPopup fields are created
 * on first use and reused after that. Each popup gets the activity as its listener just before it
 * is shown: clickType 1000 opens the sex popup, 2000 the age popup, and any other value the chat
 * popup.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.TwoTextBinding;

import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.pop.PopAiKbAgeSets;
import com.fentedex.keybordspeakerforlove.pop.PopAiKbChatSets;
import com.fentedex.keybordspeakerforlove.pop.PopAiKbSexSets;
import com.fentedex.keybordspeakerforlove.ui.AiKbCharactersBasicSettingsActivity;

import app.core.Preconditions;

import views.ViewFinder;

/**
 * 个人信息设置 Item 布局，用于显示设置名称和设置信息
 */
public class AiKbSettingsPersonalInfoContainer extends FrameLayout implements View.OnClickListener {

    /**
     * Read from styleable index 1 with default 0; final, so fixed per instance. The default 0
     * falls into the chat popup branch.
     */
    public final int clickType;

    public TwoTextBinding binding;

    public TextView settingsNameView;

    public TextView settingsInfoView;

    /**
     * 点击事件监听器
     */
    public PersonalInfoClickListener personalInfoClickListener;

    public AiKbSettingsPersonalInfoContainer(@NonNull Context context) {
        this(context, null);
    }

    public AiKbSettingsPersonalInfoContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbSettingsPersonalInfoContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final Context mContext = (Context) Preconditions.checkNotNull(context);

        // Name is read from index 0, info from index 2 and click type from index 1. getString
        // returns null for an unset attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AiKbSettingsPersonalInfoContainer);
        final String settingsName = a.getString(0);
        final String settingsInfo = a.getString(2);
        this.clickType = a.getInt(1, 0);
        // The TypedArray is recycled only after all three reads, because it cannot be read once
        // recycled.
        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(2131493067, this, false);
        int id;
        missingId: {
            id = 2131296864;
            // Only checked for presence; this image view is not stored.
            if ((ImageView) ViewFinder.find(id, view) == null) break missingId;
            id = 2131297644;
            TextView leftInfoTv = (TextView) ViewFinder.find(id, view);
            if (leftInfoTv == null) break missingId;
            id = 2131297645;
            TextView rightInfoTv = (TextView) ViewFinder.find(id, view);
            if (rightInfoTv == null) break missingId;

            binding = new TwoTextBinding((ConstraintLayout) view, leftInfoTv, rightInfoTv);

            // The first text view found (leftInfoTv) shows the info value and the second
            // (rightInfoTv) shows the name. setSettingsInfo and setSettingsName write to these
            // same views.
            settingsInfoView = leftInfoTv;
            settingsNameView = rightInfoTv;

            // A null string from an unset attribute shows as empty text.
            settingsNameView.setText(settingsName);
            settingsInfoView.setText(settingsInfo);

            //设置点击事件
            binding.rootLayout.setOnClickListener(this);
            // The root joins this container only after both text views were found.
            addView(binding.rootLayout);
            return;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setOnPersonalInfoClickListener(PersonalInfoClickListener listener) {
        personalInfoClickListener = listener;
    }

    /**
     * Usable only after the constructor completes, because the view fields are assigned there.
     */
    public void setSettingsName(String settingsName) {
        settingsNameView.setText(settingsName);
    }

    public void setSettingsInfo(String settingsInfo) {
        settingsInfoView.setText(settingsInfo);
    }

    @Override
    public final void onClick(View v) {
        // Without a listener, the click is ignored entirely.
        if (personalInfoClickListener == null) return;
        // The listener must be an AiKbCharactersBasicSettingsActivity, or this cast throws
        // ClassCastException.
        AiKbCharactersBasicSettingsActivity p = (AiKbCharactersBasicSettingsActivity) personalInfoClickListener;
        if (clickType == 1000) {
            // Created once per activity and reused on later clicks, so popup state carries over
            // between clicks.
            if (p.sexPopup == null) {
                p.sexPopup = new PopAiKbSexSets(p);
            }
            // The listener is reassigned on every click before the popup is shown.
            p.sexPopup.listener = p;
            p.sexPopup.showPopupWindow();
        } else if (clickType == 2000) {
            if (p.agePopup == null) {
                p.agePopup = new PopAiKbAgeSets(p);
            }
            p.agePopup.listener = p;
            p.agePopup.showPopupWindow();
        } else {
            if (p.chatPopup == null) {
                p.chatPopup = new PopAiKbChatSets(p);
            }
            p.chatPopup.listener = p;
            p.chatPopup.showPopupWindow();
        }
    }


    /**
     * Declares no methods; it only types the value passed to the setter.
     */
    public interface PersonalInfoClickListener {


    }
}
