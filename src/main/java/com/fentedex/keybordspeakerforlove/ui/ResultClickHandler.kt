/*
 * Handles activity results and candidate clicks for its owner, which must be an
 * AiKbCharStoresFragment or a HandwritingContainer, matching the method that is called.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.valmetia.imemodule.entity.keyboard.SoftKey
import com.valmetia.imemodule.view.keyboard.container.HandwritingContainer
import listener.ItemClickListener

class ResultClickHandler(val owner: Any) : ActivityResultCallback<ActivityResult?>, ItemClickListener {
    override fun onActivityResult(o: ActivityResult?) {
        val fragment = this.owner as AiKbCharStoresFragment
        val result = o!!
        // On RESULT_OK (-1), shows loading and reloads the categories; a null result throws at the
        // !! above.
        if (result.resultCode == -1) {
            fragment.showLoading()
            fragment.mTabViewModel.loadCategories()
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        val container = this.owner as HandwritingContainer
        val labels = container.candidates.map { it.label }
        // Uses the clicked candidate's label as a key, and a null label throws.
        val key = SoftKey(labels[position]!!)
        container.inputView.handleKey(key)
    }
}
