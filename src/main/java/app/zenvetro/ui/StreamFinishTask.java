/*
 * Saves a finished reply session for AiKbBornZenveTroActivity once the answer view stops printing.
 * It polls every 100 ms by re-posting itself, then writes one ZenveTroDbEntity row and one row per
 * chat location linked to that row's id. Afterwards it reveals the status text and preview button,
 * and records a history refresh in AppConfig.
 */
package app.zenvetro.ui;

import androidx.appcompat.app.ErrorReporter;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;


import strings.StringBuilderFactory;

import com.fentedex.baselib.db.greendao.DaoMaster;
import com.fentedex.baselib.entities.AiKbChatLocationEntity;
import com.fentedex.baselib.entities.ZenveTroDbEntity;
import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivity;
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity;

import com.fentedex.baselib.utils.ActivityStack;
import com.fentedex.baselib.utils.AppConfig;
import base.DaoSessionHolder;
import app.core.DbOpenHelper;

import org.greenrobot.greendao.AbstractDao;

public final class StreamFinishTask implements Runnable {
    public final AiKbBornZenveTroActivity activity;

    @Override
    public final void run() {
        AiKbBornZenveTroActivity replyActivity = this.activity;
        boolean isHadPrinting = replyActivity.answerPrintView.getIsHadPrinting();
        ErrorReporter.log("streamFinish 检索是否还有正在打印的内容 = " + isHadPrinting);
        // Wait until all replies have finished printing before saving.
        if (isHadPrinting) {
            // The same task instance is re-posted, so each pass logs the printing flag again until
            // it turns false.
            replyActivity.handler.postDelayed(this, 100L);
            return;
        }
        // Removes the activity's pending task from its handler queue so it does not run after the
        // save.
        replyActivity.handler.removeCallbacks(replyActivity.pendingTask);
        replyActivity.pendingTask = null;

        String replyListJson = replyActivity.answerPrintView.getReplyListJson();

        ZenveTroDbEntity zenveTroDb = new ZenveTroDbEntity();
        zenveTroDb.setReplyListJson(replyListJson);

        AiKbUserCharactersEntity character = replyActivity.selectedCharacter;
        // selectedCharacter must be set by now, as its id is read directly.
        zenveTroDb.setCharactersId(character.id);
        zenveTroDb.setScreenShotFilePath(replyActivity.screenShotFilePath);
        zenveTroDb.setScreenShotUrl(replyActivity.screenShotUrl);

        AbstractDao abstractDao = replyActivity.getZenveTroDao();
        // greenDAO's insert returns the new row id; it must be stored before the loop below, which
        // copies it into every location.
        replyActivity.dbId = abstractDao.insert(zenveTroDb);

        replyActivity.getClass();
        // The shared DaoSession is created on first use from the application's writable database
        // and reused afterwards.
        if (DaoSessionHolder.session == null) {
            Application application = ActivityStack.getInstance().application;
            SQLiteDatabase writableDatabase = new DbOpenHelper(application).getWritableDatabase();
            DaoSessionHolder.session = new DaoMaster(writableDatabase).newSession();
        }
        AbstractDao chatLocationDao = DaoSessionHolder.session.chatLocationDao;
        // chatLocations must be non-null here; each location gets cId equal to dbId, so a session
        // saved as row 42 links all its locations to 42.
        for (AiKbChatLocationEntity chatLocationEntity : replyActivity.chatLocations) {
            long dbId = replyActivity.dbId;
            chatLocationEntity.setCId(dbId);
            chatLocationDao.insert(chatLocationEntity);
        }
        ErrorReporter.log(StringBuilderFactory.create("streamFinish 所有都已打印完成 插入数据库 id = ")
                .append(replyActivity.dbId).toString());

        replyActivity.scanStatusText.setVisibility(View.VISIBLE);
        replyActivity.previewButton.setVisibility(View.VISIBLE);

        if (replyActivity.refreshHistory) {
            AppConfig instance = AppConfig.getInstance();
            instance.hadRefreshZenveTroHistory = true;
            AppConfig.save();
        }
    }

    public StreamFinishTask(AiKbBornZenveTroActivity activity) {
        this.activity = activity;
    }
}
