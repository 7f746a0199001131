package com.fentedex.keybordspeakerforlove.ui

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.valmetia.imemodule.entity.keyboard.SoftKey
import com.valmetia.imemodule.view.keyboard.container.HandwritingContainer
import http.HttpResponse
import adapter.ItemClickListener
import parser.ResponseBodyReader
import net.rentarex.RequestInfo
import upload.UploadResult
import java.util.Locale

/**
 * owner is cast to a different type in each callback: AiKbCharStoresFragment for activity results
 * and HandwritingContainer for item clicks. Passing the wrong owner throws ClassCastException.
 */
class ResultClickHandler(val owner: Any) : ActivityResultCallback<ActivityResult?>, ItemClickListener {
    override fun onActivityResult(o: ActivityResult?) {
        val fragment = this.owner as AiKbCharStoresFragment
        val result = o!!
        // -1 is Activity.RESULT_OK. Any other code, including a cancel, leaves the fragment
        // untouched.
        if (result.resultCode == -1) {
            fragment.showLoading()
            fragment.viewModel.loadData()
        }
    }

    override fun onItemClick(position: Int, view: View?) {
        val container = this.owner as HandwritingContainer
        // position indexes the candidate labels. An out-of-range position or a null label throws.
        val labels = container.candidates.map { it.label }
        val key = SoftKey(labels[position]!!)
        container.inputView.handleKey(key)
    }

    fun parseUploadResult(httpResponse: HttpResponse): UploadResult {
        val result = ResponseBodyReader.readField(httpResponse.body, "callbackResult")
        val uploadResult = UploadResult()
        // These two headers are lowercased with the default locale and looked up through
        // headers.get. The rest are read through getHeader with their mixed-case names.
        val requestId = httpResponse.headers.get("X-Tos-Request-Id".lowercase(Locale.getDefault()))
        val requestId2 = httpResponse.headers.get("X-Tos-Id-2".lowercase(Locale.getDefault()))
        // The status code, both request ids and the full header map are kept together in
        // requestInfo.
        uploadResult.requestInfo = RequestInfo(httpResponse.statusCode, requestId, requestId2, httpResponse.headers)
        uploadResult.etag = httpResponse.getHeader("ETag")
        uploadResult.versionId = httpResponse.getHeader("X-Tos-Version-Id")
        uploadResult.hashCrc64 = httpResponse.getHeader("x-tos-hash-crc64ecma")
        uploadResult.sseCustomerAlgorithm = httpResponse.getHeader("X-Tos-Server-Side-Encryption-Customer-Algorithm")
        uploadResult.sseCustomerKeyMd5 = httpResponse.getHeader("X-Tos-Server-Side-Encryption-Customer-Key-MD5")
        uploadResult.sseCustomerKey = httpResponse.getHeader("X-Tos-Server-Side-Encryption-Customer-Key")
        uploadResult.sseAlgorithm = httpResponse.getHeader("x-tos-server-side-encryption")
        uploadResult.kmsKeyId = httpResponse.getHeader("x-tos-server-side-encryption-kms-key-id")
        uploadResult.callbackResult = result
        return uploadResult
    }
}
