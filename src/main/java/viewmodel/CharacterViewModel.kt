/*
 * Every request goes through the private post helper. It builds one form, with the attribution
 * params, the app code and charactersId when ids are given, and sends it to BASE_URL plus a path.
 * Replies land in only two live data objects, characterData and selectResult. The six other fields
 * are the same object references under other names, so an observer of any alias sees every reply,
 * including those to requests made through another alias. Several postValue calls made before the
 * main thread runs deliver only the last value.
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
 * View model of the characters a user can pick for the keyboard: loads the selectable characters
 * and binds the chosen ones (ids joined with commas) to the user. Both replies are posted as the
 * raw response JSON, or an empty string when the request fails. The main page, the home tab, the
 * guide and the settings screen each read the two live data under their own names.
 */
open class CharacterViewModel : BaseViewModel() {

    /** The selectable characters (a GuideCharacterBean as JSON). */
    @JvmField
    val characterData = MutableLiveData<String>()

    /** [characterData] as the main page reads it. */
    @JvmField
    val defaultCharactersLiveData: MutableLiveData<String> = characterData

    /** [characterData] as the home tab reads it. */
    @JvmField
    val resultData: MutableLiveData<String> = characterData

    /** [characterData] as the settings screen reads it. */
    @JvmField
    val characterList: MutableLiveData<String> = characterData

    /** Reply to binding the chosen characters. */
    @JvmField
    val selectResult = MutableLiveData<String>()

    /** [selectResult] as the main page reads it. */
    @JvmField
    val selectCharLiveData: MutableLiveData<String> = selectResult

    /** [selectResult] as the home tab reads it. */
    @JvmField
    val selectData: MutableLiveData<String> = selectResult

    /** [selectResult] as the settings screen reads it. */
    @JvmField
    val defaultCharactersResult: MutableLiveData<String> = selectResult

    /**
     * Requests the characters the user can pick; the reply arrives in [characterData].
     */
    fun loadCharacters() {
        // No ids are passed, so the form holds only acsparam and appCode.
        post(ApiConstant.GET_CHARACTERS_LIST, characterData)
    }

    /**
     * Requests the guide's characters (the user's own ones marked default); the reply arrives in
     * [characterData].
     */
    fun loadGuideCharacters() {
        // This shares characterData with loadCharacters, so an observer can tell the two replies
        // apart only by their content.
        post(ApiConstant.GUIDE_CHARACTERS, characterData)
    }

    /**
     * Saves the characters chosen in the guide (comma-joined ids) as the user's list; the reply
     * arrives in [selectResult].
     */
    fun submitGuideSelection(characterIds: String) {
        // This uses GUIDE_ADD_CHARACTERS instead of ADD_USER_CHARACTERS, but it answers into the
        // same selectResult as submitSelection.
        post(ApiConstant.GUIDE_ADD_CHARACTERS, selectResult, characterIds)
    }

    /** Same as [loadCharacters]. */
    fun requestData() {
        loadCharacters()
    }

    /**
     * Binds the characters with the given comma-joined ids (for example "473,497") to the user;
     * the reply arrives in [selectResult].
     */
    fun submitSelection(characterIds: String) {
        // The string is sent unchanged: JoinUtils.join of ["473", "497"] gives "473,497", and an
        // empty string is still sent as an empty charactersId field.
        post(ApiConstant.ADD_USER_CHARACTERS, selectResult, characterIds)
    }

    /** Same as [submitSelection], for the default characters the main page picks. */
    fun setDefaultCharacterIds(characterIds: String) {
        submitSelection(characterIds)
    }

    /** Same as [submitSelection], for the defaults the settings screen picks. */
    fun setDefaultCharacters(characterIds: String) {
        submitSelection(characterIds)
    }

    /**
     * Posts the reply body, or an empty string on failure, to the given live data.
     */
    class StringReplyCallback(val target: MutableLiveData<String>) : RequestCallback() {
        override fun onFailed(message: String) {
            // An empty string, not null, marks failure for observers, and the message is not
            // passed on.
            target.postValue("")
        }

        override fun onSuccess(response: String) {
            // postValue can be called from any thread and delivers the value on the main thread.
            target.postValue(response)
        }
    }

    /** Posts the app's form (with the characters' ids when given) to [path]; the reply arrives in [target]. */
    private fun post(path: String, target: MutableLiveData<String>, characterIds: String? = null) {
        val form = FormBody.Builder()
            .add("acsparam", AttributionUtils.encodeParams())
            .add("appCode", "keybord")
        // Only a null argument leaves the field out; "" still adds it with an empty value.
        if (characterIds != null) form.add("charactersId", characterIds)
        // Nothing is returned here; the reply reaches target only through StringReplyCallback.
        DataService.postEnqueue(
            url = ApiConstant.BASE_URL + path,
            body = form.build(),
            callback = StringReplyCallback(target)
        )
    }
}
