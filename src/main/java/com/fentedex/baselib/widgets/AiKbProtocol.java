/*
 * Agreement row with a checkbox and a protocol text whose two 《》-bracketed titles become colored
 * links. The constructor reads colors, the checkbox drawable and flags from XML, inflates the
 * layout, then calls setIsSubscribeType to pick the text and build the links through
 * LinkTextBuilder. Callers gate an action on checkAgreeOrShowDialog. It returns false when the box
 * is checked; otherwise it opens a confirm dialog whose choice goes to the given callback.
 */
package com.fentedex.baselib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.R;
import com.fentedex.baselib.utils.DialogUtil;
import com.fentedex.baselib.utils.LinkTextBuilder;

import fb.ProtocolBinding;

import com.fentedex.baselib.utils.AppConfig;
import app.core.Preconditions;

import views.ViewFinder;

public class AiKbProtocol extends FrameLayout {
    public final Context context;

    /**
     * 协议的高亮色
     */
    public int highlightColor;

    /**
     * 协议字体颜色
     */
    public int textColor;

    /**
     * 选择框的资源Drawable
     */
    public int checkBoxRes;
    public ProtocolBinding binding;
    public CheckBox checkBox;
    /**
     * 是否为订阅协议格式
     */
    public boolean isSubscribeType;
    public TextView protocolText;
    public boolean isSkipToNewTask;

    public AiKbProtocol(Context context) {
        this(context, null);
    }

    public AiKbProtocol(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 用于判定是否同意协议，提供给外部调用
     *
     * @return 是否同意协议（返回false代表同意协议，返回true代表不同意，执行了dialog）
     */
    public final boolean checkAgreeOrShowDialog(DialogUtil.PopupResultCallback callback) {
        // In the normal format the box is hidden, but this result still depends on its checked
        // state, for example as set through setCbChecked.
        if (checkBox.isChecked()) {
            return false;
        } else {
            // Both branches pass the same agree and disagree labels and the same flag; only the
            // message string differs by format.
            if (isSubscribeType) {
                Context _context = Preconditions.checkNotNull(context);
                DialogUtil.showConfirmDialog(_context,
                        _context.getString(R.string.string_subscribe_join_vip),
                        _context.getString(R.string.string_agree),
                        _context.getString(R.string.string_disagree),
                        true,
                        callback);
            } else {
                Context _context = Preconditions.checkNotNull(context);
                DialogUtil.showConfirmDialog(_context,
                        _context.getString(R.string.string_join_vip_need_read_and_agree_protocol_v2),
                        _context.getString(R.string.string_agree),
                        _context.getString(R.string.string_disagree),
                        true,
                        callback);
            }
            return true;
        }
    }

    public AiKbProtocol(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = Preconditions.checkNotNull(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AiKbProtocol);
        // The assignment inside the call sets the field to the gray resource first and passes it
        // as the fallback when the attribute is absent; the next two lines follow the same
        // pattern.
        highlightColor = ta.getColor(R.styleable.AiKbProtocol_highLightColor, highlightColor = context.getColor(R.color.color_gray_999999));
        textColor = ta.getColor(R.styleable.AiKbProtocol_android_textColor, textColor = context.getColor(R.color.color_gray_999999));
        checkBoxRes = ta.getResourceId(R.styleable.AiKbProtocol_checkBoxRes, checkBoxRes = R.drawable.layer_rb_reason_list_v2);
        isSubscribeType = ta.getBoolean(R.styleable.AiKbProtocol_isSubscribeType, false);
        // Read before setIsSubscribeType runs at the end of the constructor, so the XML value is
        // what the first link build passes to openInWebView.
        isSkipToNewTask = ta.getBoolean(R.styleable.AiKbProtocol_isSkipNewTask, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ta.close();
        } else {
            ta.recycle();
        }
        View view = LayoutInflater.from(this.context).inflate(R.layout.widget_layout_protocol, this, false);
        int id = R.id.cb_protocol;
        CheckBox cbProtocol = (CheckBox) ViewFinder.findChildViewById(id, view);
        if (cbProtocol != null) {
            id = R.id.tv_protocol;
            TextView tvProtocol = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvProtocol != null) {
                binding = new ProtocolBinding((ConstraintLayout) view, cbProtocol, tvProtocol);
                checkBox = cbProtocol;
                protocolText = tvProtocol;
                protocolText.setTextColor(this.textColor);
                checkBox.setButtonDrawable(this.checkBoxRes);
                addView(binding.rootView);
                // Must run after protocolText and checkBox are assigned, because it writes to
                // both.
                setIsSubscribeType(isSubscribeType);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 是否跳转到新的任务栈内
     */
    public void setIsSkipToNewTask(boolean skip) {
        // Only links built by a later setIsSubscribeType call use the new value; text that is
        // already rendered keeps the old one.
        isSkipToNewTask = skip;
    }


    /**
     * 设置是否为会员协议格式，否则为普通版本
     *
     * @param isSubscribeType 是否为会员协议格式
     */
    public void setIsSubscribeType(boolean isSubscribeType) {
        this.isSubscribeType = isSubscribeType;
        if (isSubscribeType) {
            protocolText.setText(context.getString(R.string.string_vip_page_protocol_subscribe_content));
            checkBox.setVisibility(VISIBLE);
        } else {
            protocolText.setText(context.getString(R.string.string_vip_page_protocol_normal_v4_content));
            checkBox.setVisibility(GONE);
        }
        String placeAllText = protocolText.getText().toString();
        // Takes the first 《…》 and the last 《…》 with their brackets: "read 《A》 and 《B》" gives 《A》
        // and 《B》. With a single pair, both keywords are the same. Text without 《 gives
        // substring(-1, 0), which throws.
        String firstKeyword = placeAllText.substring(placeAllText.indexOf("《"), placeAllText.indexOf("》") + 1);
        String secondKeyword = placeAllText.substring(placeAllText.lastIndexOf("《"), placeAllText.lastIndexOf("》") + 1);
        LinkTextBuilder linkTextBuilder = new LinkTextBuilder();
        linkTextBuilder.setContext(context)
                .setSourceText(placeAllText)
                .setTargetView(protocolText)
                .openInWebView(isSkipToNewTask)
                .setMatchRules(firstKeyword, secondKeyword)
                .setLinkSpans(AppConfig.getLinkUrl(firstKeyword), AppConfig.getLinkUrl(secondKeyword))
                .setKeywordColor(highlightColor)
                .render();
    }


    public void setCbChecked(boolean b) {
        // Goes through the box's normal change handling; checkAgreeOrShowDialog reads this state.
        checkBox.setChecked(b);
    }
}
