package com.fentedex.keybordspeakerforlove.ui.guide

/**
 * The character choice guide page under the name SecondGuideActivity lists it by: the page
 * itself is CharacterSelectFragment, whose character list GuideTask parses with the type tokens
 * GuideCharSetFragment$1 to $3.
 */
typealias GuideCharSetFragment = CharacterSelectFragment
