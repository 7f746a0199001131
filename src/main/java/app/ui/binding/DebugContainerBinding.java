/*
 * Gathers the views of the debug list so the settings page can wire an action to each entry.
 * Thirteen TextViews come from the caller. One more is found by id beneath rootLayout during
 * construction, so rootLayout must already hold its children when this object is built.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.fentedex.keybordspeakerforlove.R;

/**
 * Views of the settings page's debug list (layout_ai_kb_moying_debug_container): the expand entry
 * and one entry per debug action. The review-mode entry is found under the root.
 */
public final class DebugContainerBinding {

    public final LinearLayoutCompat rootLayout;
    public final TextView expandView;
    public final TextView reviewModeView;
    public final TextView resetCommentedView;
    public final TextView resetDiscountView;
    public final TextView resetEnterCountView;
    public final TextView resetUserTypeView;
    public final TextView resetVipBackView;
    public final TextView resetVipPageAnimView;
    public final TextView resetVipStateView;
    public final TextView resetVirtualChatView;
    public final TextView customFreeCountView;
    public final TextView vipPayEnterView;
    public final TextView openTestUiView;
    public final TextView vipTwoPayEnterView;

    /**
     * Every parameter after rootLayout is a TextView, so their order alone ties each entry to its
     * field. A swap compiles and silently makes a field point at another entry.
     */
    public DebugContainerBinding(
        LinearLayoutCompat rootLayout,
        TextView expandView,
        TextView resetCommentedView,
        TextView resetDiscountView,
        TextView resetEnterCountView,
        TextView resetUserTypeView,
        TextView resetVipBackView,
        TextView resetVipPageAnimView,
        TextView resetVipStateView,
        TextView resetVirtualChatView,
        TextView customFreeCountView,
        TextView vipPayEnterView,
        TextView openTestUiView,
        TextView vipTwoPayEnterView
    ) {
        this.rootLayout = rootLayout;
        this.expandView = expandView;
        // Unlike the other fields, this one is not a parameter: it is found with findViewById
        // beneath rootLayout. A null rootLayout therefore throws here, and the field stays null
        // when no descendant carries that id.
        this.reviewModeView = rootLayout.findViewById(R.id.is_review_mode);
        this.resetCommentedView = resetCommentedView;
        this.resetDiscountView = resetDiscountView;
        this.resetEnterCountView = resetEnterCountView;
        this.resetUserTypeView = resetUserTypeView;
        this.resetVipBackView = resetVipBackView;
        this.resetVipPageAnimView = resetVipPageAnimView;
        this.resetVipStateView = resetVipStateView;
        this.resetVirtualChatView = resetVirtualChatView;
        this.customFreeCountView = customFreeCountView;
        this.vipPayEnterView = vipPayEnterView;
        this.openTestUiView = openTestUiView;
        this.vipTwoPayEnterView = vipTwoPayEnterView;
    }
}
