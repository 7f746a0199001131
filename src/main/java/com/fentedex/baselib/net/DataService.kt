package com.fentedex.baselib.net

import android.content.pm.ApplicationInfo
import app.init.AppInitializer
import com.fentedex.baselib.utils.AppUtils
import com.google.gson.Gson
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

/**
 * Entry point of the network layer: the shared OkHttp client, the Retrofit [ApiService]
 * instances, a shared Gson and helpers that post form requests with the app's User-Agent.
 */
object DataService {

    /**
     * User-Agent sent with every request, read once from the WebView default.
     */
    @JvmField
    val userAgent: String = readUserAgent()

    /**
     * Client shared by all requests: every request is signed, and bodies are logged only in a
     * debuggable build.
     */
    @JvmField
    val okHttpClient: OkHttpClient = buildClient(30000L)

    private val gson = Gson()

    private val apiService: ApiService by lazy(ApiServiceProvider())

    private val longTimeoutApiService: ApiService by lazy(LongTimeoutApiServiceProvider())

    @JvmStatic
    fun getUserAgent(): String = userAgent

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = okHttpClient

    /**
     * A client like the shared one whose connect, read and write timeouts are [timeoutMillis].
     */
    @JvmStatic
    fun getOkHttpClient(timeoutMillis: Long): OkHttpClient = buildClient(timeoutMillis)

    @JvmStatic
    fun getGson(): Gson = gson

    /**
     * The ApiService on the shared client.
     */
    @JvmStatic
    fun getInstance(): ApiService = apiService

    /**
     * The ApiService on a client with a 120 second timeout, for slow calls.
     */
    @JvmStatic
    fun getInstanceDebug(): ApiService = longTimeoutApiService

    /**
     * A newly built ApiService on the shared client.
     */
    @JvmStatic
    fun getInstanceSingleDebug(): ApiService = ApiServiceProvider().invoke()

    /**
     * BODY logging for a debuggable build, none otherwise.
     */
    @JvmStatic
    fun getDebugLogLevel(): HttpLoggingInterceptor.Level {
        val app = AppInitializer.application
        val debuggable = app != null && (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        return if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    }

    /**
     * Returns the request with the app's User-Agent header set.
     */
    @JvmStatic
    fun signRequest(request: Request): Request {
        return request.newBuilder()
            .header(ApiConstant.Headers.userAgent, userAgent)
            .build()
    }

    /**
     * Posts [body] to [url] on the shared client; [callback] runs on OkHttp's thread.
     */
    @JvmStatic
    fun postEnqueue(url: String, body: RequestBody, callback: Callback) {
        val request = Request.Builder()
            .url(url)
            .post(body)
            .build()
        okHttpClient.newCall(request).enqueue(callback)
    }

    /**
     * Sends a GET to [url] with the fields of [form] as query parameters.
     */
    @JvmStatic
    fun getEnqueue(url: String, form: FormBody, callback: Callback) {
        val urlBuilder = Request.Builder().url(url).build().url.newBuilder()
        for (i in 0 until form.size) {
            urlBuilder.addQueryParameter(form.name(i), form.value(i))
        }
        val request = Request.Builder()
            .url(urlBuilder.build())
            .get()
            .build()
        okHttpClient.newCall(request).enqueue(callback)
    }

    private fun buildClient(timeoutMillis: Long): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
            .addInterceptor(RequestSignInterceptor())
            .addInterceptor(HttpLoggingInterceptor().setLevel(getDebugLogLevel()))
            .build()
    }

    private fun readUserAgent(): String {
        val app = AppInitializer.application ?: return System.getProperty("http.agent") ?: ""
        return try {
            AppUtils.getUserAgent(app)
        } catch (e: Exception) {
            System.getProperty("http.agent") ?: ""
        }
    }
}
