/*
 * Replaces each outgoing request with the one DataService.signRequest returns, then sends that on
 * down the OkHttp chain.
 */
package com.fentedex.baselib.net

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求拦截器
 *
 * */
internal class RequestSignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(DataService.signRequest(chain.request()))
    }
}
