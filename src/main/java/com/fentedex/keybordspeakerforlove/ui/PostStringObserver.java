package com.fentedex.keybordspeakerforlove.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.entities.GuideCharacterBean;
import com.google.gson.reflect.TypeToken;

import json.GsonUtils;

/**
 * Forwards each posted string to the home activity. The work is posted on the root view so it runs
 * on the UI thread after layout.
 */
public final class PostStringObserver implements Observer {
    public final MainHomeActivity presenter;

    public PostStringObserver(MainHomeActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(Object obj) {
        MainHomeActivity presenter = this.presenter;
        String str = (String) obj;
        presenter.getRootView().post(() -> {
            // The selectable characters arrive for a user who has chosen none yet: the ones the
            // server marks as default are chosen, and the answer reaches CharSelectedObserver. An
            // empty or failed reply chooses nothing.
            if (TextUtils.isEmpty(str)) {
                return;
            }
            GuideCharacterBean bean = new GsonUtils().fromJson(str, new TypeToken<GuideCharacterBean>() {
            }.getType());
            if (bean == null || bean.getCode() != 1) {
                return;
            }
            // Ids are joined with commas and no trailing separator, e.g. "473,497,493".
            StringBuilder ids = new StringBuilder();
            for (GuideCharacterBean.ResultBean resultBean : bean.getResult()) {
                if (resultBean.getIsDefault()) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(resultBean.getId());
                }
            }
            presenter.chatViewModel.setDefaultCharacterIds(ids.toString());
        });
    }
}
