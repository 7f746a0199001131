/*
 * Groups the callback interfaces that views implement to receive results of login, user info,
 * goods, orders, subscription, translation records, refunds and account deletion. Each view
 * interface re-declares getViewContext, showLoading and hideLoading. Identical signatures
 * inherited through two paths merge, so an implementer writes each method once. Two interfaces
 * extend other callbacks in this group, and one plain callback reports a saved video path.
 */
package com.fentedex.baselib.net;

import android.content.Context;

import adapter.BaseView;

import com.fentedex.baselib.entities.AiKbSubscribeSetEntity;
import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.entities.UserInfoEntity;

import java.util.List;

public interface Contact {
    public interface LoginDataView extends BaseView {
        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onLoginResult(String token, int accountId);

        void onVerifyCodeResult(String content, int code);

    }

    public interface UserInfoDataView extends BaseView {
        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onUserInfoResult(UserInfoEntity entity, String msg, int errorCode);
    }

    public interface GoodsListDataView extends BaseView {
        Context getViewContext();

        void showLoading();

        void hideLoading();

        /**
         * Besides the goods list, it passes whether a free order id was found, that id, and a
         * goods id tied to refund.
         */
        void onGoodsResult(List<GoodsEntity> list, boolean hadFoundFreeOrderId,
                           String freeOrderId, int goodsIdApplyRefund);
    }

    public interface AddOrderDataView extends BaseView {

        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onAddOrderResult(String error_msg, String orderId, boolean hadInnerPayForChannel, int innerGoogleProductPropId);
    }

    public interface SubscribeSetStateDataView extends BaseView {
        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onSubscribeStateResult(int code, boolean isOk, String msg);
    }


    /**
     * Extends RenewalResultDataView, so an implementer must also handle onRenewalResult besides
     * the subscribe and unsubscribe results.
     */
    public interface SubscribeDataView extends Contact.RenewalResultDataView {
        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onSubscribeDataResult(int code, AiKbSubscribeSetEntity entity, String msg);

        void onUnSubscribeResult(String msg, int code);
    }

    public interface TranslateRecordDataView extends BaseView {
        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onTranslateRecordResult(String msg, int code);
    }

    /**
     * Extends AddOrderDataView, so implementers also receive onAddOrderResult in addition to the
     * forever-VIP goods result.
     */
    public interface ExchangeForeverVipDataView extends Contact.AddOrderDataView {
        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onForeverVipGoodsResult(GoodsEntity removeGoodsEntity, String errorMsg,
                                     int errorCode);
    }

    public interface LogoutDataView extends BaseView {
        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onAccountDelete(String msg, int errorCode);
    }

    public interface RenewalResultDataView extends BaseView {
        Context getViewContext();

        void showLoading();

        void hideLoading();

        void onRenewalResult(String msg, int errorCode, boolean isAllRefund);
    }

    /**
     * Not a BaseView, so it needs no context or loading methods; it only reports an error code and
     * a video path.
     */
    public interface SaveVideoToLocationCallBack {
        void onSaveResult(int errorCode, String videoPath);
    }
}
