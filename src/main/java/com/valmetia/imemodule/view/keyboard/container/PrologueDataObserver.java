/*
 * Handles the prologue type-list result. After hiding loading, it shows the default content or the
 * stored prologues. A non-null result with a nonzero code and a non-empty list fills the type
 * adapter, picks the selected type and fills the scene adapter from that type's scenes. Every
 * other case shows the error view.
 */
package com.valmetia.imemodule.view.keyboard.container;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.entities.AiKbPrologueTypeEntity;
import com.fentedex.baselib.net.HttpResult;


import java.util.List;

public final class PrologueDataObserver implements Observer {
    public final AiKbPrologueContainerV3 container;

    public PrologueDataObserver(AiKbPrologueContainerV3 container) {
        this.container = container;
    }

    @Override
    public final void onChanged(Object obj) {
        final AiKbPrologueContainerV3 container = this.container;
        HttpResult httpResult = (HttpResult) obj;
        container.inputView.hideLoading();
        if (container.prologueContents == null || container.prologueContents.isEmpty()) {
            container.showDefaultContent();
        } else {
            container.contentLayout.post(container::showPrologues);
        }
        if (httpResult != null) {
            if (httpResult.code != 0) {
                List sliders = (List) httpResult.result;
                boolean empty = true;
                if (sliders != null && !sliders.isEmpty()) {
                    empty = false;
                }
                if (!empty) {
                    container.typeAdapter.setItems(sliders);
                    container.titleView.setText("选择开场白");
                    // The type is read at the adapter's selectedPosition. That position must lie
                    // inside the new list, or get throws IndexOutOfBoundsException.
                    container.selectedType = (AiKbPrologueTypeEntity) sliders.get(container.typeAdapter.selectedPosition);
                    List<AiKbPrologueTypeEntity.SceneEntity> sceneList = container.selectedType.sceneList;
                    container.sceneAdapter.setItems(sceneList);
                    container.updateSceneView();
                    // Math.max clamps a negative selected position, such as -1, to 0 before
                    // scrolling.
                    container.sceneListView.post(() -> container.sceneListView.scrollToPosition(Math.max(0, container.sceneAdapter.getSelectedPosition())));
                    return;
                }
            }
            AiKbPrologueContainerV3.showErrorView(container);
        } else {
            AiKbPrologueContainerV3.showErrorView(container);
        }
    }
}
