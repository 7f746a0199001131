/*
 * Receives the character list response and hides the loading indicator. On code 1 it stores the
 * list on the activity and gives it to the adapter. Other codes show the server message, and a
 * null result only hides loading.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.net.HttpResult;

import java.util.List;

public final class PeopleListObserver implements Observer<HttpResult> {
    public final AiPeopleSetActivity activity;

    public PeopleListObserver(AiPeopleSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(HttpResult entity) {
        activity.hideLoading();
        if (entity != null) {
            if (entity.code == 1) {
                // The result is cast to a raw List, and that same instance goes to both the
                // activity and the adapter.
                List list = (List) entity.result;
                activity.setCharacters(list);
                activity.getAdapter().setItems(list);
            } else {
                Toast.makeText(activity, entity.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
