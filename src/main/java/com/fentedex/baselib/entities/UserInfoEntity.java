/*
 * Holds the user profile returned by the user-info request: account flags, VIP state, point costs
 * for each feature, free-use counts, and several service keys and links. Almost every field is
 * public and read directly. Only vipExpireTime has a getter, which turns a missing value into an
 * empty string. Yes/no flags such as isVip, isNewUser and isbindPhone are stored as ints, not
 * booleans.
 */
package com.fentedex.baselib.entities;

import android.text.TextUtils;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {
    public String phoneNum;
    public int diffMinutes;
    public String kfLink;
    public String celjssmbToPdfSId;
    public String celjssmbToPdfSKey;
    public String celjssmbBaiDuToken;
    public int isNewUser;
    public int jisbsqUseCount;
    public int celjssmbUseCount;
    public int generateNewAiHumanPoints;
    public int generateAudioNum;
    public int generateAudioConsumerPoints;
    public int zeroSubV1;
    public int noSubV1;

    public int generatePPTConsumerPoints;

    public int imgRedrawConsumerPoints;
    public int imgPartRedrawConsumerPoints;
    public String celjssmbToWordSId;
    public String celjssmbToWordSKey;

    public int generatePicDancePoints;
    public int generateAiHumanPoints;
    public int show_shut_down_tip;
    public String shut_down_tip;

    public int isbindPhone;

    public int istip;

    public String vipExpireTime;

    public int noSub;
    public int zeroSub;

    public int isVip;
    public int haveSubed;// 新用户是否订阅过

    public boolean pikaSwitch;

    public int refundCount; //退款次数
    public int offRefund;//是否允许退款

    public int generateImgConsumerPoints;

    public int generateImgMuscleConsumerPoints;

    public int imgEnhanceConsumerPoints;//画质增强

    public int loveKeyChatFreeNum;//免费生成几次

    public String douBaoModel;

    public int scriptModelVal;

    public int greetConsumerPoints;//打招呼
    public int modelVal;

    public int animeChineseVal;
    public String headUrl;
    public int imgMagicConsumerPoints;
    public int isShowGreet;
    public int loveKeyScriptFreeNum;
    public String nickName;
    /**
     * Declared as Object, so no structure is imposed on this value here.
     */
    public Object pUserAiBoxExpVO;
    public String payCloseColor;
    public int points;
    public String regTime;
    public boolean tgSwitch;
    public int vipType;

    public UserInfoEntity() {

    }

    /**
     * TextUtils.isEmpty is true for both null and zero length, so a response with no expiry yields
     * "" here instead of null. Code that reads the public field directly can still see null.
     */
    public String getVipExpireTime() {
        if (TextUtils.isEmpty(vipExpireTime)) {
            return "";
        }
        return vipExpireTime;
    }

}
