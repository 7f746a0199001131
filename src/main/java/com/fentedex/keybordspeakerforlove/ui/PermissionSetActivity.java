/*
 * Builds a fixed list of four permission entries and shows them with PermissionAdapter in a
 * vertical RecyclerView. This activity registers itself as the adapter's item listener, so row
 * taps come back to onItemAction. A tap on any entry except the AI consent one shows a
 * PermissionSetReminder filled with that entry's name and remind text, with a
 * PermissionSetListener holding this activity as its callback. openAppSettings opens the app's
 * details page, addressed by package URI.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.base.BaseBindVmActivity;
import com.fentedex.baselib.entities.PermissionSetEntity;
import com.fentedex.baselib.pop.PermissionSetReminder;
import com.fentedex.keybordspeakerforlove.R;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseViewHolder;
import app.chat.PermissionAdapter;

/**
 * Permission settings screen, opened from the about screen: lists the permissions the app uses.
 * Tapping one explains what it is for and offers to open the app's page in the system settings,
 * where it can be granted or withdrawn; the AI function consent row has its own switch.
 */
public class PermissionSetActivity extends BaseBindVmActivity implements BaseViewHolder.ItemActionCallback<Object> {
    public static final int DEFAULT_FLAG = 0;

    public RecyclerView recyclerView;
    public PermissionAdapter adapter;

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_permission_set, null, false);
        // Looked up here because initViews configures it next, so createContentView must run
        // first.
        recyclerView = view.findViewById(R.id.rv_permission_set);
        return view;
    }

    @Override
    public final void initViews() {
        adapter = new PermissionAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // From here on, row taps reach onItemAction with the row's entity as the item.
        adapter.itemActionListener = this;
    }

    @Override
    public final void initData() {
        // The texts are fixed, and the order of the adds is the order of the rows.
        List<PermissionSetEntity> items = new ArrayList<>();
        items.add(new PermissionSetEntity(PermissionSetEntity.ID_ALBUM, "相册权限",
                "用于从相册选择聊天截图，生成回复或上传举报图片"));
        items.add(new PermissionSetEntity(PermissionSetEntity.ID_MIC, "麦克风权限",
                "用于语音输入，将您说的话转换为文字"));
        items.add(new PermissionSetEntity(PermissionSetEntity.ID_ANIMAL, "AI功能使用授权",
                "开启后，您输入的内容将发送至服务器用于生成回复"));
        items.add(new PermissionSetEntity(PermissionSetEntity.ID_OTHER, "其他权限",
                "网络等权限用于应用的基本功能"));
        adapter.setItems(items);
    }

    @Override
    public final void releaseResources() {
    }

    /**
     * Shows what the tapped permission is for; confirming opens the system settings. The consent
     * row is switched in place and shows nothing.
     */
    @Override
    public void onItemAction(BaseViewHolder holder, Object item, int position) {
        // The cast holds because initData puts only PermissionSetEntity objects into the adapter.
        PermissionSetEntity entity = (PermissionSetEntity) item;
        if (entity.id == PermissionSetEntity.ID_ANIMAL) {
            return;
        }
        PermissionSetReminder reminder = new PermissionSetReminder(this);
        reminder.tvPermissionName.setText(entity.name);
        reminder.tvPermissionRemind.setText(entity.remind);
        // The listener keeps a reference to this activity, so the reminder's confirm action can
        // act on it.
        reminder.callback = new PermissionSetListener(this);
        reminder.showPopupWindow();
    }

    /**
     * Opens this app's details page in the system settings.
     */
    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme tells the settings app which app's details page to open;
        // getPackageName makes it this app.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }
}
