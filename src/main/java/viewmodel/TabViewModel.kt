/*
 * Each request builds a form with the attribution params and the app code, adding charactersId
 * when a character is selected, and posts it to BASE_URL plus an endpoint. The nested
 * StringReplyCallback then posts the body into the chosen live data. categoriesLiveData and
 * charactersLiveData are separate objects, so an observer of the add reply can call refresh to
 * fetch the categories again without its own data being overwritten.
 */
package viewmodel

import adapter.BaseViewModel
import androidx.lifecycle.MutableLiveData
import com.fentedex.baselib.net.ApiConstant
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.net.RequestCallback
import com.fentedex.baselib.utils.AttributionUtils
import okhttp3.FormBody

/**
 * View model of the main page's tabs, registered by MainV2Activity. The character store reads the
 * character categories through it and adds characters to the user's list. Replies are posted as
 * the raw response JSON, or an empty string when the request fails.
 */
open class TabViewModel : BaseViewModel() {

    /** Character categories with their characters (a CharacterBean as JSON). */
    val categoriesLiveData = MutableLiveData<String>()

    /** Reply to adding a character to the user's list. */
    val charactersLiveData = MutableLiveData<String>()

    /**
     * Requests the character categories of the store.
     */
    fun loadCategories() {
        val body = FormBody.Builder()
            .add("acsparam", AttributionUtils.encodeParams())
            .add("appCode", "keybord")
            .build()
        DataService.postEnqueue(
            url = ApiConstant.BASE_URL + ApiConstant.CHARACTER_SETTING,
            body = body,
            callback = StringReplyCallback(categoriesLiveData)
        )
    }

    /**
     * Adds the character with this id to the user's characters.
     */
    fun selectCharacter(charactersId: Int?) {
        // The id is written with toString, so an id of 473 is sent as the form value "473".
        val body = FormBody.Builder()
            .add("acsparam", AttributionUtils.encodeParams())
            .add("appCode", "keybord")
            .add("charactersId", charactersId.toString())
            .build()
        // This is the same ADD_USER_CHARACTERS endpoint as CharacterViewModel.submitSelection, but
        // it sends one id and answers into its own live data.
        DataService.postEnqueue(
            url = ApiConstant.BASE_URL + ApiConstant.ADD_USER_CHARACTERS,
            body = body,
            callback = StringReplyCallback(charactersLiveData)
        )
    }

    /**
     * Loads the categories again, after the user's characters may have changed.
     */
    fun refresh() {
        // Nothing is cached, so refresh is a plain new request, and its reply becomes the latest
        // value of categoriesLiveData.
        loadCategories()
    }

    /**
     * Posts the reply body, or an empty string on failure, to the given live data.
     */
    class StringReplyCallback(val target: MutableLiveData<String>) : RequestCallback() {
        /**
         * Failure posts "" rather than null, and the message is not passed on; this class is a
         * separate type from CharacterViewModel.StringReplyCallback.
         */
        override fun onFailed(message: String) {
            target.postValue("")
        }

        override fun onSuccess(response: String) {
            target.postValue(response)
        }
    }
}
