/*
 * Sends three form POSTs about the user's characters and reports each answer through its own live
 * data. loadCharacters parses the reply into charactersData, while saving an order and deleting
 * post the raw body to sortResultData or deleteResultData. Every request carries the encoded
 * attribution parameters and the fixed appCode "keybord", and loading also sends the module's type
 * from moduleType. Answers are posted with postValue, so observers get them on the main thread,
 * and a failed request or unreadable reply shows up as null or an empty string.
 */
package com.valmetia.imemodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fentedex.baselib.net.ApiConstant
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.net.HttpResult
import com.fentedex.baselib.net.RequestCallback
import com.fentedex.baselib.utils.AttributionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity
import okhttp3.FormBody

/**
 * View model of the user's characters (the roles the AI writes as): loads the list for a keyboard
 * module, saves a new order and deletes a character. The generating view models extend it.
 */
open class AiKbBornViewModel : ViewModel() {

    @JvmField
    val jsonParser = Gson()

    /** The user's characters; null or a code other than 1 when loading failed. */
    @JvmField
    val charactersData = MutableLiveData<HttpResult<List<AiKbUserCharactersEntity>>?>()

    /** Reply to saving a new order, as the raw JSON (empty when the request failed). */
    @JvmField
    val sortResultData = MutableLiveData<String>()

    /** Reply to deleting a character, as the raw JSON (empty when the request failed). */
    @JvmField
    val deleteResultData = MutableLiveData<String>()

    /**
     * Loads the user's characters for the given keyboard module (a
     * KeyboardPanelHost.KeyboardListener).
     */
    fun loadCharacters(keyboard: Enum<*>) {
        // type comes from the enum's name: a keyboard named POLISH sends "2", and any name not
        // listed sends "1".
        val body = FormBody.Builder()
            .add("acsparam", AttributionUtils.encodeParams())
            .add("appCode", "keybord")
            .add("type", moduleType(keyboard).toString())
            .build()
        DataService.postEnqueue(
            url = ApiConstant.BASE_URL + ApiConstant.GET_USER_CHARACTERS_LIST,
            body = body,
            callback = object : RequestCallback() {
                override fun onFailed(message: String) {
                    // A network failure and an unparsable reply both end as null, so observers
                    // check for null before they read the code.
                    charactersData.postValue(null)
                }

                override fun onSuccess(response: String) {
                    val result = try {
                        // The TypeToken keeps the generic list type, which Gson needs to build
                        // AiKbUserCharactersEntity items instead of plain maps.
                        jsonParser.fromJson<HttpResult<List<AiKbUserCharactersEntity>>?>(
                            response,
                            object : TypeToken<HttpResult<List<AiKbUserCharactersEntity>>?>() {}.type
                        )
                    } catch (e: RuntimeException) {
                        // Malformed JSON makes Gson throw JsonSyntaxException, a RuntimeException,
                        // which is caught here.
                        null
                    }
                    // postValue may be called from any thread; if several values are posted before
                    // the main thread runs, observers see only the last one.
                    charactersData.postValue(result)
                }
            }
        )
    }

    /**
     * Saves the order of the user's characters, given as their ids joined by commas.
     */
    fun updateUserCharactersSort(sortIds: String) {
        val body = FormBody.Builder()
            .add("acsparam", AttributionUtils.encodeParams())
            .add("appCode", "keybord")
            .add("sortIds", sortIds)
            .build()
        DataService.postEnqueue(
            url = ApiConstant.BASE_URL + ApiConstant.UPDATE_CHARACTERS_SORT,
            body = body,
            callback = StringReplyCallback(sortResultData)
        )
    }

    /**
     * Removes the character with this id from the user's characters.
     */
    fun deleteUserCharacters(id: Int) {
        val body = FormBody.Builder()
            .add("acsparam", AttributionUtils.encodeParams())
            .add("appCode", "keybord")
            .add("id", id.toString())
            .build()
        DataService.postEnqueue(
            url = ApiConstant.BASE_URL + ApiConstant.DELETE_CHARACTERS,
            body = body,
            callback = StringReplyCallback(deleteResultData)
        )
    }

    /**
     * Posts the reply body, or an empty string on failure, to the given live data.
     */
    class StringReplyCallback(val target: MutableLiveData<String>) : RequestCallback() {
        override fun onFailed(message: String) {
            target.postValue("")
        }

        override fun onSuccess(response: String) {
            target.postValue(response)
        }
    }

    /**
     * moduleType is static, so Java callers and other classes can map a module without a view
     * model instance.
     */
    companion object {
        /**
         * Module type the server files characters under: 1 reply helper, 2 polish, 3 opening
         * lines, 4 reply from a chat screenshot.
         */
        @JvmStatic
        fun moduleType(keyboard: Enum<*>): Int = when (keyboard.name) {
            "POLISH" -> 2
            "PROLOGUE" -> 3
            "CONTEXT_REPLY" -> 4
            else -> 1
        }
    }
}
