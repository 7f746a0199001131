package com.valmetia.imemodule.mgr;

import androidx.appcompat.app.v_2;

import app.tasks.f0_2;
import app.tasks.g_2;
import app.tasks.k_2;

public final class ModelDownloadSuccessListener implements g_2 {
    public final String modelName;

    public ModelDownloadSuccessListener(String modelName) {
        this.modelName = modelName;
    }

    @Override
    public final f0_2 a(Object result) {
        v_2.l("模型下载成功：" + modelName);
        return k_2.b("模型下载成功：" + modelName);
    }
}
