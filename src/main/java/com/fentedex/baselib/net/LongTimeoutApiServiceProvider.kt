/*
 * Builds an ApiService on ApiConstant.BASE_URL, like ApiServiceProvider. The difference is that
 * its OkHttp client comes from DataService.getOkHttpClient(120000L) rather than the shared
 * DataService.okHttpClient, and a new Retrofit is built on each invoke.
 */
package com.fentedex.baselib.net

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal class LongTimeoutApiServiceProvider : () -> ApiService {
    override fun invoke(): ApiService {
        val okHttpClient = DataService.getOkHttpClient(120000L)
        val build = Retrofit.Builder()
            .baseUrl(ApiConstant.BASE_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
        return build.create(ApiService::class.java)
    }
}
