package com.fentedex.keybordspeakerforlove.ui.guide

/**
 * The birthday guide page under the name SecondGuideActivity lists it by: the page itself is
 * ContentGuideFragment.
 */
typealias BirthdayGuideFragment = ContentGuideFragment
