/*
 * Reacts to the character-list result for the polish container. It always hides loading first,
 * then shows either the default content or the posted content, depending on printerContainers. A
 * null result or code 0 shows the error view with the container as retry listener. Otherwise the
 * list fills the character adapter, and an empty list shows a looping hint animation. A character
 * is then chosen from the stored polishCharId and passed to selectCharacter.
 */
package com.valmetia.imemodule.view.keyboard.container;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.utils.ViewAnimator;
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity;

import com.fentedex.baselib.utils.AppConfig;

import java.util.List;

public final class PolishContentObserver implements Observer<Object> {
    public final AiKbPolishContentContainerV3 container;
    public PolishContentObserver(AiKbPolishContentContainerV3 container) {
        this.container = container;
    }

    @Override
    public final void onChanged(Object obj) {
        final AiKbPolishContentContainerV3 container = this.container;
        HttpResult httpResult = (HttpResult) obj;
        container.inputView.hideLoading();
        // This runs before the result is inspected, so the loading state and content area are
        // settled even when the request failed.
        if (container.printerContainers == null || container.printerContainers.isEmpty()) {
            container.showDefaultContent();
        } else {
            container.contentLayout.post(new com.google.android.material.bottomappbar.a_2(5, container));
            // isRequesting is cleared only on this branch; the default-content branch leaves it
            // unchanged.
            container.isRequesting = false;
        }
        if (httpResult != null) {
            // Code 0 and a null result produce the same error layout, hiding the character list
            // and tip layout; only this branch returns early.
            if (httpResult.code == 0) {
                container.errorView.setOnDataRetryClickListener(container);
                container.errorView.setVisibility(View.VISIBLE);
                container.characterListView.setVisibility(View.GONE);
                container.binding.tipLayout.setVisibility(View.GONE);
                return;
            }
            // The result is taken as a raw List that may be null; the checks below treat null like
            // an empty list.
            List characters = (List) httpResult.result;
            container.errorView.setVisibility(View.GONE);
            container.characterListView.setVisibility(View.VISIBLE);
            if (container.characterAdapter != null) {
                container.characterAdapter.setItems(characters);
                container.characterAdapter.refresh();
            }
            if (characters != null && !characters.isEmpty()) {
                container.hintLayout.setVisibility(View.GONE);
                // Cancelling and clearing hintAnimator stops a loop started by an earlier empty
                // result.
                AnimatorSet animatorSet = container.hintAnimator;
                if (animatorSet != null) {
                    animatorSet.cancel();
                    container.hintAnimator = null;
                }
            } else {
                container.hintTextView.setText("请添加人设");
                container.hintImageView.setImageResource(0);
                container.hintImageView.setVisibility(View.GONE);
                container.hintLayout.setVisibility(View.VISIBLE);
                // 没有人设时，提示布局循环播放动画
                if (container.hintAnimator != null) {
                    container.hintAnimator.cancel();
                }
                ViewAnimator viewAnimator = new ViewAnimator();
                viewAnimator.init(container.context);
                viewAnimator.target = container.hintLayout;
                // A repeat count of -1 gives the looping play, which stops only when hintAnimator
                // is later cancelled.
                viewAnimator.repeatCount = -1;
                viewAnimator.interpolator = new LinearInterpolator();
                viewAnimator.setValues(1000, 0.0F, 30.0F, 0.0F);
                container.hintAnimator = viewAnimator.start(0);
            }
            if (characters != null && characters.size() > 0) {
                int polishCharId = AppConfig.getConfig().polishCharId;
                int positionByPolishId = 0;
                // A stored id of 0 means nothing was chosen yet (and with no adapter there is no
                // lookup), so the first character is selected and position 1 is passed.
                if (polishCharId == 0 || container.characterAdapter == null) {
                    container.selectedCharacter = (AiKbUserCharactersEntity) characters.get(0);
                    positionByPolishId = 1;
                } else {
                    container.selectedCharacter = container.characterAdapter.getCharacterById(polishCharId);
                    // With a stored id, the position comes from the adapter's selectedPosition
                    // rather than from an index in the list.
                    positionByPolishId = container.characterAdapter.selectedPosition;
                }
                container.selectCharacter(container.selectedCharacter, positionByPolishId);
                // Posting defers this step until the list view's message queue runs, after the
                // selection above.
                container.characterListView.post(new com.google.android.material.textfield.a_2(4, this));
            }
        } else {
            // A null result gets the same error layout as code 0, again with the container as
            // retry listener.
            container.errorView.setOnDataRetryClickListener(container);
            container.errorView.setVisibility(View.VISIBLE);
            container.characterListView.setVisibility(View.GONE);
            container.binding.tipLayout.setVisibility(View.GONE);
        }
    }
}
