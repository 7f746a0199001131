/*
 * Behaves the same as RequestSignInterceptor, passing each request through DataService.signRequest
 * before it proceeds down the chain.
 */
package com.fentedex.baselib.net

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 备用请求拦截器
 *
 * */
internal class RequestSignInterceptorAlt : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(DataService.signRequest(chain.request()))
    }
}
