/*
 * Routes three kinds of callbacks to its owner and casts owner to a different type in each one. An
 * instance therefore works only as the interface that matches the owner it was built with, and a
 * mismatch throws ClassCastException.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.valmetia.imemodule.entity.keyboard.SoftKey
import com.valmetia.imemodule.view.keyboard.container.NumberContainer
import com.google.android.gms.tasks.OnSuccessListener
import listener.ItemClickListener

class KeyboardClickHandler(val owner: Any) : ActivityResultCallback<ActivityResult?>, OnSuccessListener<Any?>, ItemClickListener {
    override fun onActivityResult(o: ActivityResult?) {
        val fragment = this.owner as AiKbCharStoresFragment
        val result = o!!
        // -1 is Activity.RESULT_OK; only then is loading shown and the category list reloaded.
        if (result.resultCode == -1) {
            fragment.showLoading()
            fragment.mTabViewModel.loadCategories()
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        val container = this.owner as NumberContainer
        val labels = container.keyItems.map { it.label }
        // Sends the label at the clicked position to the input view as a key.
        val key = SoftKey(labels[position]!!)
        container.inputView.handleKey(key)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(obj: Any?) {
        (this.owner as (Any?) -> Any?).invoke(obj)
    }
}
