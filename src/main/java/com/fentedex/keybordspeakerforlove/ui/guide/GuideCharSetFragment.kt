package com.fentedex.keybordspeakerforlove.ui.guide

/**
 * The character-setting guide page (page 10) under the name SecondGuideActivity lists it by: the
 * page itself is GuideCharacterSettingFragment. Page 11, the picker, is CharacterSelectFragment.
 */
typealias GuideCharSetFragment = GuideCharacterSettingFragment
