package com.fentedex.baselib.net

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the default ApiService against the app host using the shared OkHttp client, with RxJava2
 * call adapters and Gson conversion.
 */
internal class ApiServiceProvider : () -> ApiService {
    override fun invoke(): ApiService {
        val okHttpClient = DataService.okHttpClient
        
        // The base URL is repeated here rather than read from ApiConstant.BASE_URL, so changing
        // the host means editing both.
        val build = Retrofit.Builder()
            .baseUrl("https://app.vendor.example")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

        return build.create(ApiService::class.java)
    }
}
