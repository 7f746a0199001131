package com.fentedex.keybordspeakerforlove.vm

import androidx.lifecycle.u_2
import com.fentedex.baselib.entities.UserInfoEntity
import com.fentedex.baselib.viewmodel.AiKbUserInfoViewModel

/**
 * 用户信息视图模型
 */
class UserProfileViewModel : AiKbUserInfoViewModel() {

    /**
     * Both flags and the profile hold no value until something posts to them.
     */
    val firstFlagLiveData = u_2<Boolean>()

    val secondFlagLiveData = u_2<Boolean>()

    val profileLiveData = u_2<UserInfoEntity>()
}
