package com.valmetia.imemodule.mgr;

import androidx.appcompat.app.v_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ModelDownloadErrorListener implements c9.d_2 {

    // Returns an unmodifiable copy of the given map
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    @Override
    public void c(Exception e) {
        v_2.h("Error while downloading the model: " + e);
    }
}
