/*
 * Extends AiKbUserInfoViewModel with two Boolean live data and one that holds a UserInfoEntity;
 * nothing in this class sets them, so they hold no value until callers post one.
 */
package com.fentedex.keybordspeakerforlove.vm

import androidx.lifecycle.MutableLiveData
import com.fentedex.baselib.entities.UserInfoEntity
import com.fentedex.baselib.viewmodel.AiKbUserInfoViewModel

/**
 * 用户信息视图模型
 */
class UserProfileViewModel : AiKbUserInfoViewModel() {

    val firstFlagLiveData = MutableLiveData<Boolean>()

    val secondFlagLiveData = MutableLiveData<Boolean>()

    val profileLiveData = MutableLiveData<UserInfoEntity>()
}
