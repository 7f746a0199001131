/*
 * Inflates its layout through a view binding, keeps direct references to the views it changes, and
 * starts in the logged-out state. bind chooses between setUserInfo and setLoginFailed, and both
 * record the given user in userInfo. The name and avatar are left to the caller to fill.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.keybordspeakerforlove.R;

import app.ui.binding.UserInfoWidgetBinding;

/**
 * The user center's header: avatar, login state, name (phone number or nickname) and the
 * membership line. UserCenterFragment fills the name and avatar; this widget shows the state.
 */
public class AiKbUserInfoWidget extends FrameLayout {
    public final Context widgetContext;
    public final UserInfoWidgetBinding binding;
    public final ImageView avatarView;
    public final TextView loginStateText;
    public final LinearLayout userInfoLayout;
    public final TextView nameText;
    /**
     * Shows the membership state of the current user.
     */
    public final TextView extraInfoView;
    /**
     * The last user passed to setUserInfo or setLoginFailed; setLoginFailed may keep a non-null
     * user while the widget shows the logged-out state.
     */
    public UserInfoEntity userInfo;

    public AiKbUserInfoWidget(Context context) {
        this(context, null);
    }

    public AiKbUserInfoWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbUserInfoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.widgetContext = context;
        binding = UserInfoWidgetBinding.inflate(LayoutInflater.from(context), this, false);
        avatarView = binding.headImage;
        loginStateText = binding.loginStateText;
        userInfoLayout = binding.userInfoLayout;
        nameText = binding.nameText;
        extraInfoView = binding.extraInfoText;
        addView(binding.getRoot());
        // The header shows the logged-out state until the first bind or setUserInfo call.
        setLoginFailed(null);
    }

    /**
     * Shows the membership line of a logged-in user: the expiry time for members, otherwise the
     * plain-user text.
     */
    public void setUserInfo(UserInfoEntity info) {
        this.userInfo = info;
        // For null only the membership line is hidden; the login text, user layout and avatar keep
        // whatever they showed before.
        if (info == null) {
            extraInfoView.setVisibility(View.GONE);
            return;
        }
        loginStateText.setText("已登录");
        // nameText is not shown here, and setLoginFailed hides it, so whoever fills the name also
        // has to set its visibility.
        userInfoLayout.setVisibility(View.VISIBLE);
        extraInfoView.setVisibility(View.VISIBLE);
        String expireTime = info.getVipExpireTime();
        // Only the value 1 counts as a member; any other value shows the plain-user text.
        if (info.isVip == 1) {
            // A member with a null or empty expiry time gets the generic member text instead of a
            // formatted time.
            if (TextUtils.isEmpty(expireTime)) {
                extraInfoView.setText(R.string.app3_vip_member);
            } else {
                extraInfoView.setText(widgetContext.getString(R.string.app3_vip_expire_time, expireTime));
            }
        } else {
            extraInfoView.setText(R.string.app3_normal_user);
        }
    }

    /**
     * Shows the logged-out state: the login hint and the default avatar, with the user lines
     * hidden. The given user info (possibly null) is kept.
     */
    public void setLoginFailed(UserInfoEntity info) {
        this.userInfo = info;
        loginStateText.setText(R.string.app3_not_logged_in);
        userInfoLayout.setVisibility(View.GONE);
        nameText.setVisibility(View.GONE);
        extraInfoView.setVisibility(View.GONE);
        // Resets any avatar that was loaded earlier.
        avatarView.setImageResource(R.mipmap.me_ava_img);
    }

    /**
     * Shows the given user, or the logged-out state for null.
     */
    public void bind(UserInfoEntity info) {
        if (info == null) {
            setLoginFailed(null);
        } else {
            setUserInfo(info);
        }
    }
}
