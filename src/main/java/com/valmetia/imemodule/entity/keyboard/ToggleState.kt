/*
 * Toggle state with an id set at construction and a label that defaults to empty.
 */
package com.valmetia.imemodule.entity.keyboard

/**
 * Toggle Keyboard State.
 */
class ToggleState(stateId: Int) {
    
    var stateId: Int = 0
    var label: String = ""

    constructor(keyLabel: String, stateId: Int) : this(stateId) {
        this.label = keyLabel
    }

    init {
        this.stateId = stateId
    }
}
