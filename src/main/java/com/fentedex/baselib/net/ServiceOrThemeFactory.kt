/*
 * Returns one of two unrelated objects depending on kind, typed as Any?, so the caller must cast
 * the result to what it asked for. Kind 0 builds an ApiService like ApiServiceProviderAlt, on a
 * fixed host that ignores "app.backend.url".
 */
package com.fentedex.baselib.net

import com.valmetia.imemodule.ui.fragment.theme.CustomThemeActivity

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

// kind 为 0 时构建 ApiService，否则构建主题页组件
internal class ServiceOrThemeFactory(@JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // The check is an exact match on 0. Every other value, negative ones included, falls to
        // the else branch.
        return when (kind) {
            0 -> {
                val okHttpClient = DataService.okHttpClient
                
                val build = Retrofit.Builder()
                    .baseUrl("https://app.vendor.example")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build()

                build.create(ApiService::class.java)
            }
            else -> {
                // A new ThemeComponent is created on each call. Nothing here reuses an earlier
                // result for either kind.
                CustomThemeActivity.ThemeComponent()
            }
        }
    }

}
