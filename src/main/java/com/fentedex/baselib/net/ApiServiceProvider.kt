/*
 * Builds the main ApiService on ApiConstant.BASE_URL, using the shared DataService.okHttpClient,
 * RxJava2 call adaptation and Gson conversion, so it follows "app.backend.url".
 */
package com.fentedex.baselib.net

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal class ApiServiceProvider : () -> ApiService {
    override fun invoke(): ApiService {
        val okHttpClient = DataService.okHttpClient
        
        val build = Retrofit.Builder()
            .baseUrl(ApiConstant.BASE_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

        // Each invoke builds a new Retrofit and a new service proxy. Nothing is cached here, so a
        // caller that needs one instance must keep it.
        return build.create(ApiService::class.java)
    }
}
