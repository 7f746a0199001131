/*
 * Collects the network addresses the app uses: relative endpoint paths that a Retrofit instance
 * resolves against its base URL, absolute URLs for other hosts, and the names of headers, a
 * content type and request parameters. The hosts that can be redirected read the "app.backend.url"
 * property only once, when the object is first initialized, so setting the property later has no
 * effect in that process. Values derived from that property are @JvmField vals rather than const,
 * because a const must be known at compile time. The fixed URLs and paths are consts.
 */
package com.fentedex.baselib.net

object ApiConstant {

    /**
     * Base URL of the backend given by the JVM system property "app.backend.url" (for example
     * "http://127.0.0.1:8080"), or null when it is unset, as on a device. When set, every backend
     * host below (app, callback, event and the chat completion service) is replaced by it; code
     * elsewhere that spells the backend under another host points at these definitions.
     */
    @JvmField
    val BACKEND_URL: String? = System.getProperty("app.backend.url")?.trimEnd('/')

    /**
     * Host prefix for CHECK_MARKET_COMMENT, REPORT_MARKET_COMMENT and REPORT_APP, which are
     * declared further down and interpolate it. Without the property it falls back to a host of
     * its own, separate from BASE_URL.
     */
    @JvmField
    val REGISTER_BASE_URL = BACKEND_URL ?: "https://callback.vendor.example"

    /**
     * Base URL for the Retrofit instances of ApiServiceProvider and LongTimeoutApiServiceProvider.
     * Retrofit resolves a path that starts with "/", as every relative path here does, against the
     * host root, so any path segment in this value would be dropped. Retrofit.baseUrl also rejects
     * a base whose path does not end in "/". Because the trailing slash is trimmed, only a scheme,
     * host and optional port work here.
     */
    @JvmField
    val BASE_URL = BACKEND_URL ?: "https://app.vendor.example"

    /**
     * Host for funnel event reports.
     */
    @JvmField
    val EVENT_BASE_URL = BACKEND_URL ?: "https://event.vendor.example"

    /**
     * These page URLs are compile-time constants with their own host. The "app.backend.url"
     * property never redirects them.
     */
    const val USER_PROTOCOL = "https://xy.vendor.example/AiUserAgreement?a=keybord"

    const val PRIVACY_POLICY = "https://xy.vendor.example/privacyAgreement?a=keybord&t=5"

    const val VIP_PROTOCOL = "https://xy.vendor.example/vipAgreement?a=keybord"

    const val Pay_VIP_PROTOCOL = "https://xy.vendor.example/PayAgreement?a=keybord"

    const val SDK_List_URL = "https://xy.vendor.example/SdkPrivacy?a=keybord"

    /**
     * A path starting with "/" carries no host. It is sent to whichever base URL the Retrofit
     * instance or caller issuing the request uses.
     */
    const val BEHAVIOR_REPORT = "/service/paybehavelog"

    @JvmField
    val DOUBAO_CHAT = (BACKEND_URL ?: "https://ark.cn-beijing.volces.com") + "/api/v3/chat/completions"

    /**
     * Endpoint of the TOS object storage that images are uploaded to with the credentials of
     * [GET_TOS_STS]; the backend given by "app.backend.url" takes its place when set.
     */
    @JvmField
    val TOS_ENDPOINT = BACKEND_URL ?: "https://tos-cn-beijing.volces.com"

    /**
     * Hosts of the app's images and videos (guide videos, tutorials' media); the backend given by
     * "app.backend.url" serves them when set.
     */
    @JvmField
    val IMG_URL = BACKEND_URL ?: "https://img.example"

    @JvmField
    val CDN_URL = BACKEND_URL ?: "https://cdn.example"

    const val ALI_CHECK_REPORT_V3 = "/papp/ali/text_audit_v3"

    // 选择角色列表
    const val CHARACTER_SETTING = "/kbapp/getCharactersListV2"

    /**
     * 获取魔法咒语
     */
    const val GET_INCANTATION = "/kbapp/getIncantationV2"

    /**
     * 语音转文字
     */
    const val VOICE_TO_WORD = "/kbapp/voice_to_word"

    /**
     * 助手 聊天
     */
    const val VIRTUAL_CHAT = "/kbapp/virtualChat"

    /**
     * 获取用户可选角色列表
     */
    const val GET_CHARACTERS_LIST = "/kbapp/getCharactersList"

    // 修改角色 用户角色绑定列表
    const val GET_USER_CHARACTERS_LIST = "/kbapp/getUserCharactersListV2"

    //用于记录键盘调用日志
    const val RECORD_LOG = "/kbapp/recordLog"

    //微信登录
    const val wxloginai = "/papp/wxloginai"

    //新增虚拟角色
    const val ADD_USER_CHARACTERS = "/kbapp/userBindCharacters"

    //修改虚拟角色排序
    const val UPDATE_CHARACTERS_SORT = "/kbapp/updateUserCharactersSort"

    //删除虚拟角色
    const val DELETE_CHARACTERS = "/kbapp/deleteUserCharacters"

    //安卓应用归因
    const val androidAppAttribution = "/service/androidAppAttribution"

    const val personal_message = "/collect/collectlist"

    //用户app弹框消息列表
    const val USER_APP_MESSAGE = "/papp/usertiplist"

    //更新消息已读状态
    const val SET_APP_MSG_READ = "/papp/readtip"

    //审核未通过反馈
    const val AUDIT_FEED_BACK = "/papp/auditintofeedback"

    //按机型获取引导教程
    const val GET_GUIDE_CONTENT = "/kbapp/getTutorialByDeviceModel"

    const val GUIDE_CHARACTERS = "/kbapp/getGuideCharactersV2"

    //新人页选择角色保存
    const val GUIDE_ADD_CHARACTERS = "/kbapp/userGuideBindCharactersv2"

    //获取聊天记录
    const val GET_CHAT_HISTORY = "/kbapp/getVirtualChatHistory"

    //用户确认非vip点击不可用弹框
    const val RECORD_NOT_VIP_CLICK = "/kbapp/notVipClik"

    //用户点击复盘上报
    const val RECORD_REVIEW = "/kbapp/recordTutorialViewLog"

    //扣减用户使用次数
    const val RECORD_USE_COUNT = "/kbapp/reduceUserNum"

    //获取坐标信息
    const val GET_COORDINATE_INFO = "/kbapp/getCoordinateInfo"

    //删除指定聊天
    const val delVirtualChat = "/kbapp/delVirtualChat"

    //oss参数
    const val OSS_TOKEN = "/papp/get_oss_token"

    const val GET_AI_CONTENT = "/kbapp/getAiContent"

    const val GET_AI_CONTENT_V2 = "/kbapp/getAiContentV2"

    //添加订单
    const val ADD_ORDER = "/papp/addorder"

    const val LOG_DUAN_TIAN = "https://log.partner.example:8082/translationao"

    //退订退款
    const val V1_RENEWAL_UNSUBSCRIBE = "/papp/ai_box/order_refund"

    //工程化接口汇总
    //app/papp/*****
    //获取短信验证码
    const val GET_VERIFY = "/papp/v2/getauthcode"

    //校验短信验证码
    const val CHECK_VERIFY = "/papp/v2/checkcode"

    //获取个人信息
    const val USER_INFO = "/papp/getuserinfo"

    //获取商品信息
    const val GOODS_LIST = "/papp/listgoods"

    //app退订原因
    const val RENEWAL_REASON = "/papp/logrefundreason"

    //取消续费
    const val UN_SIGN_AGREEMENT = "/papp/unsignagreement"

    const val REPORT_AI_USE_COUNT = "/papp/reportaiboxusecount"

    const val RESULT_ILLEGAL_REPORT = "/papp/result/report"

    const val GET_TOS_STS = "/papp/get_tos_sts"

    //更新用户信息

    const val UPDATE_USER_INFO = "/kbapp/updateUserinfo"

    /**
     * Although named like REGISTER_BASE_URL, this is only a relative path. It is not joined to
     * REGISTER_BASE_URL here, so the host it reaches depends on the caller's base URL.
     */
    const val REGISTER = "/service/attributioninit"

    //图片审核
    const val IMG_AUDIT = "/aicamera/img_audit"

    //用于激活上报
    const val appActivateReportUrl = "/service/getteststatusv2"

    const val NEW_R_REPORT = "/tracking/remain"

    const val USER_ACTIVE_REPORT = "/tracking/activate"

    const val TUTORIAL_INFO = "/kbapp/getTutorialPopular"

    //订阅数据同步
    const val SUBSCRIBE_DATA = "/aibox/subscribe_data"

    @JvmField
    val CHECK_MARKET_COMMENT = "$REGISTER_BASE_URL/service/commentconfig"

    @JvmField
    val REPORT_MARKET_COMMENT = "$REGISTER_BASE_URL/service/commentreport"

    /**
     * The single and batch event URLs below share EVENT_BASE_URL and differ only in their last
     * path segment. Both follow the property when it is set.
     */
    @JvmField
    val FUNNEL_EVENT_REPORT_URL = "$EVENT_BASE_URL/service/reportevent"

    @JvmField
    val reporteventbatch = "$EVENT_BASE_URL/service/reporteventbatch"

    /**
     * This is a const absolute URL, so it stays on its fixed host even when "app.backend.url"
     * redirects DOUBAO_CHAT.
     */
    const val BAIDU_CHAT = "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/wenxinworkshop/chat/completions"

    @JvmField
    val REPORT_APP = "$REGISTER_BASE_URL/service/reportapp"

    const val LOVE_TUTORIAL_LIST_V2 = "/kbapp/getTutorialMaterialsV2"

    //角色扮演 职业列表
    const val PROLOGUE_CHAR_TYPE_LIST = "/kbapp/getPrologueType"

    //角色扮演 人设列表
    const val PROLOGUE_CONTENT_LIST = "/kbapp/getPrologueTalk"

    const val OPPO_AIA = "/service/oppoaia"

    /**
     * Only the header names are defined here. The header values are supplied by the code that
     * builds each request.
     */
    object Headers {
        /**
         * Headers
         */
        const val Accept = "Accept"

        const val userAgent = "User-Agent"

        const val contentType = "Content-Type"

        const val authorization = "Authorization"

        const val xBceDate = "x-bce-date"
    }


    /**
     * This is the media type string for multipart form bodies, such as uploads that use the "file"
     * parameter name below.
     */
    object ContentType {
        const val multipart_form_data = "multipart/form-data"
    }


    /**
     * These are the exact keys sent to the server, and a key can differ in spelling or case from
     * its Kotlin name. For example, goodsGroupId is sent as "goodsgroupId" and eventid stays all
     * lowercase. Changing a value changes the wire format, not just a name.
     */
    object Params {
        /**
         * params
         */

        const val acsparam = "acsparam"

        const val timeSpan = "timespan"

        const val sign = "sign"

        const val channel = "channel"

        const val key = "key"

        const val userCode = "userCode"

        const val systemContent = "systemContent"

        const val userContent = "userContent"

        const val userMsg = "userMsg"

        const val category = "category"

        const val charactersIdList = "charactersIdList"

        const val virtualCharactersId = "virtualCharactersId"

        const val tutorialId = "tutorialId"

        const val charactersId = "charactersId"

        const val reportType = "reportType"

        const val reportContent = "reportContent"

        const val reportDescription = "reportDescription"

        const val reportImgs = "reportImgs"

        const val v = "v"

        const val type = "type"

        /**
         * The Kotlin name has a capital G, but the key sent is "goodsgroupId".
         */
        const val goodsGroupId = "goodsgroupId"

        // 支付方式
        const val payType = "payType"

        const val reason = "reason"

        const val sortList = "sortList"

        const val file = "file"

        const val addSub = "addSub"

        const val deductFree = "deductFree" //是否扣减免费次数

        const val sceneId = "sceneId"

        const val imgUrl = "imgUrl"

        const val isPassAudit = "isPassAudit"  //审核是否通过

        const val appCode = "appCode"

        const val param = "param"

        const val name = "name"

        const val gender = "gender"

        const val birthday = "birthday"

        const val constellation = "constellation"

        const val deviceModel = "deviceModel"

        const val isAllRefund = "isAllRefund"

        const val eventid = "eventid"

        const val eventids = "eventids"

        const val chatId = "chatId"

        const val isAgreement = "isAgreement" //true 用户已勾选协议

        const val temperatureFull = "temperatureFull"

        const val temperatureThree = "temperatureThree"

        const val temperatureSeven = "temperatureSeven"

        const val code = "code"

        const val text = "text"

        const val num = "num"

        const val price = "price"
        const val age = "age"
    }

    /**
     * This is the only mutable member. It is shared process-wide through the object and held only
     * in memory here, so it starts false in every new process.
     */
    var isRegister = false
}
