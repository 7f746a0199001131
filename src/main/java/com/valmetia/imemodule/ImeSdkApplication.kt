/*
 * Stores the running application in a companion field when onCreate runs. Every accessor,
 * including those of AppContextHolder, reads it through getInstance, so calls must come after
 * Application.onCreate. All of the context accessors return the application context, never an
 * activity context.
 */
package com.valmetia.imemodule

import android.app.Application
import android.content.Context

/**
 * Base application of the keyboard module. The app's own application class extends it; onCreate
 * keeps the running instance so keyboard code without a context of its own (panels, key icon
 * tables, theme data) can reach the application context.
 */
open class ImeSdkApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set after super.onCreate and never cleared, so every later accessor finds it.
        instance = this
    }

    /**
     * Reaches the application context from code that has no context of its own.
     */
    object AppContextHolder {
        /**
         * The application context of the running application.
         */
        @JvmStatic
        fun getContext(): Context = ImeSdkApplication.context

        /**
         * Same as [getContext]; kept for the callers that use this name.
         */
        @JvmStatic
        fun getAppContext(): Context = ImeSdkApplication.context
    }

    companion object {
        /**
         * Null until the first onCreate; while it is null, getInstance throws
         * IllegalStateException instead of returning null.
         */
        private var instance: ImeSdkApplication? = null

        /**
         * The application context. Throws if no ImeSdkApplication has been created yet.
         */
        @JvmStatic
        val context: Context
            get() = getInstance().applicationContext

        /**
         * The running application instance.
         */
        @JvmStatic
        fun getInstance(): ImeSdkApplication =
            instance ?: throw IllegalStateException("ImeSdkApplication has not been created")

        /**
         * Same as [getInstance].
         */
        @JvmStatic
        fun getApp(): ImeSdkApplication = getInstance()

        /**
         * The application context, as a call.
         */
        @JvmStatic
        fun context(): Context = context
    }
}
