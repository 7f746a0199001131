/*
 * Observes the result of the character-list request and writes straight into the views and adapter
 * of the MainHomeActivity fragment it was built with. It always ends the loading state first. It
 * then either switches to the refresh text or, on code 1, clears and saves the character-change
 * flag and hands the list to the adapter.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.utils.AppConfig;
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the home page's character list. A null result or a code other than 1 leaves the list
 * hidden and offers the refresh text instead; the server message, if any, is toasted.
 */
public final class CharacterListObserver implements Observer<HttpResult<List<AiKbUserCharactersEntity>>> {
    public final MainHomeActivity fragment;

    public CharacterListObserver(MainHomeActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(HttpResult<List<AiKbUserCharactersEntity>> result) {
        // Runs before either branch, so the loading indicator goes away whether the load worked or
        // not.
        fragment.hideLoading();
        if (result == null || result.code != 1) {
            fragment.characterRecyclerView.setVisibility(View.GONE);
            fragment.refreshTextView.setVisibility(View.VISIBLE);
            if (result != null && result.msg != null && !result.msg.isEmpty()) {
                Toast.makeText(fragment.requireContext(), result.msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Cleared only on success, so a failed load keeps the character-change flag for a retry.
        AppConfig.getUserConfig().hadCharacterChange = false;
        AppConfig.saveUserConfig();
        // A successful reply with a null list is shown as an empty list, so the previous items are
        // not left on screen.
        List<AiKbUserCharactersEntity> list = result.result == null ? new ArrayList<>() : result.result;
        fragment.refreshTextView.setVisibility(View.GONE);
        fragment.characterRecyclerView.setVisibility(View.VISIBLE);
        fragment.characterAdapter.setItems(list);
    }
}
