/*
 * Declares the Retrofit endpoints for user info, subscription data, orders, refunds and refund
 * reasons, use-count reports, content reports and ending an agreement. Each method sends a
 * form-encoded POST whose fields come from its @Field parameters. It returns an RxJava Observable
 * that emits the reply wrapped in HttpResult, and the request is made when that Observable is
 * subscribed. Most calls carry appCode and param; renewal and unSignAgreement also send a timespan
 * and a sign value.
 */
package com.fentedex.baselib.net;

import com.fentedex.baselib.entities.AiKbSubscribeSetEntity;
import com.fentedex.baselib.entities.Entity;
import com.fentedex.baselib.entities.UserInfoEntity;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    @FormUrlEncoded
    @POST("/papp/getuserinfo")
    Observable<HttpResult<UserInfoEntity>> getUserInfo(@Field("appCode") String appCode,
                                                       @Field("param") String param);

    @FormUrlEncoded
    @POST("/aibox/subscribe_data")
    Observable<HttpResult<AiKbSubscribeSetEntity>> getSubscribeData(@Field("appCode") String appCode,
                                                                    @Field("param") String param);


    /**
     * Every argument becomes a form field; goodsgroupId is sent as an int while price goes as a
     * string, so the caller formats the amount.
     */
    @FormUrlEncoded
    @POST("/papp/addorder")
    Observable<HttpResult<Entity>> addOrder(
            @Field("appCode") String appCode,
            @Field("channel") String channel,
            @Field("goodsgroupId") int goodsgroupId,
            @Field("isAgreement") String isAgreement,
            @Field("param") String param,
            @Field("payType") String payType,
            @Field("price") String price
    );

    /**
     * Posts to the order-refund path; isAllRefund is an int flag, and the sign is supplied by the
     * caller, not computed here.
     */
    @FormUrlEncoded
    @POST("/papp/ai_box/order_refund")
    Observable<HttpResult<JSONObject>> renewal(
            @Field("appCode") String appCode,
            @Field("isAllRefund") int isAllRefund,
            @Field("param") String param,
            @Field("timespan") long timespan,
            @Field("sign") String sign
    );

    @FormUrlEncoded
    @POST("/papp/logrefundreason")
    Observable<HttpResult<JSONObject>> renewalReason(
            @Field("appCode") String appCode,
            @Field("param") String param,
            @Field("reason") String reason,
            @Field("userCode") String userCode
    );

    /**
     * reportType is sent as a plain int, so the caller picks which counter is reported.
     */
    @FormUrlEncoded
    @POST("/papp/reportaiboxusecount")
    Observable<HttpResult<JSONObject>> reportAiUseCount(
            @Field("appCode") String appCode,
            @Field("param") String param,
            @Field("reportType") int reportType
    );


    /**
     * The only endpoint without appCode and param; it identifies the user by userCode and sends
     * the images as a single string field.
     */
    @FormUrlEncoded
    @POST("/papp/result/report")
    Observable<HttpResult<JSONObject>> reportIllegalResult(
            @Field("chatId") String chatId,
            @Field("reportContent") String reportContent,
            @Field("reportDescription") String reportDescription,
            @Field("reportImgs") String reportImgs,
            @Field("type") String type,
            @Field("userCode") String userCode
    );

    @FormUrlEncoded
    @POST("/papp/unsignagreement")
    Observable<HttpResult<JSONObject>> unSignAgreement(
            @Field("appCode") String appCode,
            @Field("param") String param,
            @Field("timespan") long timespan,
            @Field("sign") String sign
    );
}
