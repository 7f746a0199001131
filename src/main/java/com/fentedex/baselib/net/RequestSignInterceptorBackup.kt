/*
 * Behaves the same as RequestSignInterceptor, sending on the request returned by
 * DataService.signRequest for each call.
 */
package com.fentedex.baselib.net

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 备用请求拦截器
 */
internal class RequestSignInterceptorBackup : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(DataService.signRequest(chain.request()))
    }
}
