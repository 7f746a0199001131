/*
 * Performs one of two view setups chosen by caseId, casting callback and argument to the types
 * that case needs. Case 0 shows a toast on the login screen and makes the verification-code button
 * usable again; any other value wires the symbol grid's RecyclerView to the given layout manager
 * and the container's adapter, then fills it with one symbol group.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.view.KeyEvent
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.fentedex.keybordspeakerforlove.R
import com.valmetia.imemodule.view.keyboard.container.SymbolRvContainerV2

class ViewSetupRunnable(
    val callback: KeyEvent.Callback,
    val argument: Any,
    val caseId: Int
) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                val activity = callback as LoginActivity
                val message = argument as String
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                // Both enabled and clickable are restored so the button responds to presses again.
                activity.binding.getCodeButton.isEnabled = true
                activity.binding.getCodeButton.isClickable = true
                activity.binding.getCodeButton.setText(R.string.get_verification_code)
            }

            else -> {
                val container = callback as SymbolRvContainerV2
                val layoutManager = argument as GridLayoutManager
                val recyclerView = container.binding.symbolRecyclerView
                recyclerView.setLayoutManager(layoutManager)
                recyclerView.setAdapter(container.mSymbolAdapter)
                // Shows the symbols of the second group
                container.mSymbolAdapter.setItems(
                    container.symbolGroups.get(container.symbolGroups.keys.toList()[1]) as MutableList<String>
                )
            }
        }
    }
}
