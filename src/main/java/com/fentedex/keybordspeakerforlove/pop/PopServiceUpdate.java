package com.fentedex.keybordspeakerforlove.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.base.BaseBindVmActivity;
import com.fentedex.keybordspeakerforlove.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 服务更新提示弹窗
 */
public class PopServiceUpdate extends BasePopupWindow implements View.OnClickListener {
    public TextView contentView;
    public TextView titleView;
    public ImageView closeView;

    public PopServiceUpdate(BaseBindVmActivity context) {
        super(context);
    }

    // 内容布局
    @Override
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_service_update);
    }

    @Override
    public final void onClick(View v) {
        // Every registered click leads to dismiss(). Both the title and the close view are registered,
        // so tapping either one has the same effect.
        dismiss();
    }

    // 绑定视图
    @Override
    public final void onViewCreated(View contentView) {
        titleView = contentView.findViewById(R.id.title);
        // The this prefix is needed because the parameter named contentView shadows the field of
        // the same name.
        this.contentView = contentView.findViewById(R.id.content);
        closeView = contentView.findViewById(R.id.close);

        titleView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }
}
