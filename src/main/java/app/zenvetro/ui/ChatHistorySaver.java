/*
 * Runs on the activity's main handler after a streamed answer ends, and re-posts itself every 100
 * ms until the answer view stops printing. It then cancels and clears the activity's pending
 * runnable and inserts one history row with the reply JSON, character id and screenshot path and
 * URL. It stores each scanned chat location linked to that new row id. Last, it shows the
 * screenshot and preview buttons and, for pages opened from history, sets and saves a refresh
 * flag.
 */
package app.zenvetro.ui;

import androidx.appcompat.app.ErrorReporter;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;


import com.fentedex.baselib.utils.ActivityStack;
import com.fentedex.baselib.utils.AppConfig;
import base.DaoSessionHolder;
import app.core.DbOpenHelper;

import com.fentedex.baselib.db.greendao.DaoMaster;
import com.fentedex.baselib.entities.AiKbChatLocationEntity;
import com.fentedex.baselib.entities.ZenveTroDbEntity;
import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivityV2;

import org.greenrobot.greendao.AbstractDao;

// 流输出结束后保存聊天记录到数据库的轮询任务
public final class ChatHistorySaver implements Runnable {
    public final AiKbBornZenveTroActivityV2 activity;

    public ChatHistorySaver(AiKbBornZenveTroActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 判断是否还有正在打印的内容
        boolean hadPrinting = activity.answerPrintView.getIsHadPrinting();
        ErrorReporter.log("streamFinish 检索是否还有正在打印的内容 = " + hadPrinting);
        // Re-posting defers the save until printing is done, so the stored reply JSON is complete.
        // The check repeats for as long as printing stays true.
        if (hadPrinting) {
            activity.mainHandler.postDelayed(this, 100);
            return;
        }
        // 先移除操作
        activity.mainHandler.removeCallbacks(activity.pendingRunnable);
        activity.pendingRunnable = null;
        // 打印完毕之后才可以保存到数据库
        String jsonString = activity.answerPrintView.getReplyListJson();

        ZenveTroDbEntity newNode = new ZenveTroDbEntity();
        newNode.setReplyListJson(jsonString);
        newNode.setCharactersId(activity.selectedCharacter.id);
        newNode.setScreenShotFilePath(activity.screenShotFilePath);
        newNode.setScreenShotUrl(activity.screenShotUrl);
        AbstractDao<ZenveTroDbEntity, Long> dao = activity.getDao();
        // insert returns the new row id, and the location rows below need it as their link, so
        // this insert must come first.
        activity.dbId = dao.insert(newNode);

        // 保存聊天显示坐标到数据库
        if (DaoSessionHolder.daoSession == null) {
            Application application = ActivityStack.getInstance().application;
            SQLiteDatabase writableDatabase = new DbOpenHelper(application).getWritableDatabase();
            DaoSessionHolder.daoSession = new DaoMaster(writableDatabase).newSession();
        }
        AbstractDao<AiKbChatLocationEntity, Long> dao2 = DaoSessionHolder.daoSession.aiKbChatLocationEntityDao;
        // A null location list skips this step, but the history row is still saved.
        if (activity.chatLocations != null) {
            for (AiKbChatLocationEntity entity : activity.chatLocations) {
                entity.setCId(activity.dbId);
                dao2.insert(entity);
            }
        }

        // 记录 id
        ErrorReporter.log("streamFinish 所有都已打印完成 插入数据库 id = " + activity.dbId);
        activity.screenshotButton.setVisibility(View.VISIBLE);
        activity.previewButton.setVisibility(View.VISIBLE);

        // 需要刷新历史记录时设置标志位并保存
        if (activity.pageFromHistory) {
            AppConfig.getInstance().hadRefreshZenveTroHistory = true;
            AppConfig.save();
        }
    }
}
