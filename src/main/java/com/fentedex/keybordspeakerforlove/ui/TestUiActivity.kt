/*
 * Exercises the scanner view against a screenshot stored in the keyboard cache. The view runs its
 * scan animation on that file, and the done button uploads the same file. A successful upload
 * hands the returned URL to AiKbBornViewModelV3, whose scanResultLiveData is observed by
 * TestUiDataObserver.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.view.View
import android.widget.Toast
import com.fentedex.baselib.base.BaseBindVmActivity
import com.fentedex.baselib.utils.FileUtils
import com.fentedex.baselib.utils.TosUploader
import com.valmetia.imemodule.view.widget.scanshowback.AiKbScannerShowBackView
import com.valmetia.imemodule.vm.AiKbBornViewModelV3
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ScannerButtonBinding
import factory.ViewModelFactory
import upload.UploadCallback
import java.io.File

class TestUiActivity : BaseBindVmActivity() {
    companion object{
        @JvmField val F = 0
    }
    lateinit var binding: ScannerButtonBinding
    override fun createContentView(): View {
        binding = ScannerButtonBinding.inflate(layoutInflater)
        return binding.root
    }
    lateinit var scannerView: AiKbScannerShowBackView
    lateinit var bornViewModel: AiKbBornViewModelV3

    override fun initData() {
        scannerView = binding.scannerView

        val cacheDir = FileUtils.getKeyboardCacheDir(this, "screen_shot")
        // The path points to a fixed file name in the "screen_shot" cache subfolder. The same path
        // feeds both the animation and the upload.
        val filePath = File(cacheDir,"Screenshot_20251020_153520.png").getPath()
        scannerView.setupScanAnimation(0, filePath)
        scannerView.setOnSignListener(SignListener())

        binding.doneButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The uploaded screenshot is scanned for its chat messages.
                TosUploader.uploadImage(filePath, object : UploadCallback {
                    // On failure the user only sees a toast saying the image upload failed and to
                    // retry later. The view model is not called.
                    override fun onUploadFailed() {
                        Toast.makeText(this@TestUiActivity, "图片上传失败，请稍后重试", Toast.LENGTH_SHORT).show()
                    }

                    override fun onUploadSuccess(url: String) {
                        bornViewModel.setScreenshot(url)
                    }
                })
            }
        })

        // bornViewModel is assigned after the click listener is attached. This works because the
        // listener reads it only when the button is tapped, which is after initData has returned.
        val factory = ViewModelFactory()
        bornViewModel = ViewModelProvider(this, factory).get(AiKbBornViewModelV3::class.java)
        bornViewModel.scanResultLiveData.observe(this, TestUiDataObserver(this))
    }

    //签名监听
    open class SignListener : AiKbScannerShowBackView.EmptySignListener()
    override fun initViews() {}

    override fun releaseResources() {}
}
