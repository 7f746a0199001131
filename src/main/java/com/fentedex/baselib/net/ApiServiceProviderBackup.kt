/*
 * Works like ApiServiceProviderAlt, building a fresh ApiService on a base host fixed in code with
 * the shared DataService.okHttpClient. Setting "app.backend.url" does not change where its
 * requests go.
 */
package com.fentedex.baselib.net

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal class ApiServiceProviderBackup : () -> ApiService {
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
