/*
 * Request settings for each app start case, looked up by numeric id.
 */
package app.payment;

/**
 * App启动类型
 */
public enum AppStartType {
    /**
     * 第一次启动App
     */
    FirstStartApp(0, 3000, 10000, 5000, 3, true),
    Pay(1, 2000, 1000, 1000, 2, false),
    /**
     * 非第一次启动App
     */
    StartApp(2, 3000, 10000, 5000, 3, true);

    public final int id;
    /**
     * 每隔多久请求一次
     */
    public final int intervalTime;
    /**
     * 请求失败重试次数
     */
    public final int retryNum;
    public final int connectTimeout;
    public final int readTimeout;
    public final boolean is_activate;

    /**
     * Arguments come in a different order than the fields: FirstStartApp gets intervalTime 3000,
     * connectTimeout 10000, readTimeout 5000 and retryNum 3.
     */
    AppStartType(int id, int intervalTime, int connectTimeout, int readTimeout, int retryNum,
                 boolean is_activate) {
        this.id = id;
        this.intervalTime = intervalTime;
        this.retryNum = retryNum;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.is_activate = is_activate;
    }

    /**
     * Linear search over values(); an id with no match, such as 7, falls back to Pay.
     */
    public static AppStartType fromId(int id) {
        for (AppStartType type : AppStartType.values()) {
            if (type.id == (id)) {
                return type;
            }
        }
        return Pay;
    }
}
