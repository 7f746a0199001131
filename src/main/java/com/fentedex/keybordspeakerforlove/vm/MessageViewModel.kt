package com.fentedex.keybordspeakerforlove.vm

/**
 * The message page's view model under the name the message page uses: the view model itself is
 * AiKbAppMessageViewModel.
 */
typealias MessageViewModel = AiKbAppMessageViewModel
