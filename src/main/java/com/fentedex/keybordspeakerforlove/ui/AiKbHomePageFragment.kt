package com.fentedex.keybordspeakerforlove.ui

/**
 * The home tab under the name MainV2Activity shows it by: the tab itself is the fragment
 * MainHomeActivity.
 */
typealias AiKbHomePageFragment = MainHomeActivity
