/*
 * Builds the same kind of ApiService as ApiServiceProvider, with the same shared client, adapter
 * and Gson converter. Its base URL is written in code rather than taken from ApiConstant.BASE_URL,
 * so "app.backend.url" never redirects it.
 */
package com.fentedex.baselib.net

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 备用ApiService Provider
 */
internal class ApiServiceProviderAlt : () -> ApiService {
    override fun invoke(): ApiService {
        val okHttpClient = DataService.okHttpClient
        
        val build = Retrofit.Builder()
            .baseUrl("https://app.vendor.example")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

        return build.create(ApiService::class.java)
    }
}
