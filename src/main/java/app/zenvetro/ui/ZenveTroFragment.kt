/*
 * Lets the user pick one image, shrinks it and saves it as a PNG in a cache folder. createLayout
 * inflates the layout and builds the binding. initData then wires the click handlers, two result
 * launchers and the view model, and onResume starts the looping guide video. Tapping the pick
 * button passes network, login, usage-limit and read-permission checks before the picture selector
 * opens. Its result is decoded, scaled and written out through ImageCompressCallback, while
 * AuditResultObserver reacts to the view model's auditResult.
 */
package app.zenvetro.ui

import com.fentedex.baselib.net.ApiConstant
import androidx.appcompat.app.ErrorReporter
import adapter.BaseFragment
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.init.AppInitializer
import app.ui.binding.ZenveTroBinding
import com.fentedex.baselib.utils.BitmapResizer
import com.fentedex.baselib.utils.FileUtils
import com.fentedex.baselib.utils.FuncUsePermUtil
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.PictureSelectorLauncher
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.baselib.widgets.videoView.AiKbVideoView
import com.fentedex.keybordspeakerforlove.R
import com.fentedex.keybordspeakerforlove.pop.PopScreenShotIllegal
import com.fentedex.keybordspeakerforlove.pop.PopScreenShotInfo
import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbZenveTroHistoryActivity
import com.luck.picture.lib.entity.LocalMedia
import views.ViewFinder
import viewmodel.ContextReplyViewModel
import factory.ViewModelFactory
import java.io.File

open class ZenveTroFragment : BaseFragment(), View.OnClickListener {

    lateinit var binding: ZenveTroBinding
    lateinit var historyButton: TextView
    lateinit var guideVideo: AiKbVideoView
    lateinit var pickImageButton: TextView
    lateinit var infoButton: TextView

    lateinit var imagePickerLauncher: ActivityResultLauncher<Intent>

    /**
     * Created on the first info tap and reused on later taps.
     */
    var infoPopup: PopScreenShotInfo? = null
    @JvmField
    var illegalPopup: PopScreenShotIllegal? = null
    lateinit var eventTracker: FunnelReporter
    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    lateinit var viewModel: ContextReplyViewModel

    /**
     * Only logs the new hidden state.
     */
    override fun onHiddenChanged(z: Boolean) {
        ErrorReporter.log("上下文回复的页面展示 hidden = " + z)
    }

    override fun createLayout(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): ConstraintLayout {
        val inflate = layoutInflater.inflate(R.layout.context_reply, viewGroup, false)
        // viewId always holds the id of the last lookup, so if one is null the exception names
        // that view. For example, a missing btnInfo yields a message naming btnInfo.
        var viewId = R.id.videoLayout
        if (ViewFinder.findChildViewById<FrameLayout>(viewId, inflate) != null) {
            viewId = R.id.btnHistory
            val findChildViewById = ViewFinder.findChildViewById<TextView>(viewId, inflate)
            if (findChildViewById != null) {
                viewId = R.id.btnInfo
                val findChildViewById2 = ViewFinder.findChildViewById<TextView>(viewId, inflate)
                if (findChildViewById2 != null) {
                    viewId = R.id.btnPickImage
                    val findChildViewById3 = ViewFinder.findChildViewById<TextView>(viewId, inflate)
                    if (findChildViewById3 != null) {
                        viewId = R.id.guideVideo
                        val findChildViewById4 = ViewFinder.findChildViewById<AiKbVideoView>(viewId, inflate)
                        if (findChildViewById4 != null) {
                            viewId = R.id.statusBar
                            val findChildViewById5 = ViewFinder.findChildViewById<View>(viewId, inflate)
                            if (findChildViewById5 != null) {
                                // The root is cast straight to ConstraintLayout, so the layout's
                                // root must be one.
                                val constraintLayout = inflate as ConstraintLayout
                                this.binding = ZenveTroBinding(constraintLayout, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4, findChildViewById5)
                                return constraintLayout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // Reports funnel step 1. It relies on eventTracker, which is assigned only in initData, so
        // initData must have run before this.
        this.eventTracker.reportFunnelEvent(1, FunnelReporter.funnelId2006)
    }

    override fun initData() {
        // Sizes the statusBar placeholder view to the system status bar height, which pushes the
        // content below it.
        StatusBarUtils.getStatusBarHeight(this.fragmentActivity).let {
            binding.statusBar.layoutParams.height = it
        }
        this.eventTracker = FunnelReporter.getInstance()
        val binding = this.binding
        this.historyButton = binding.btnHistory
        this.guideVideo = binding.guideVideo
        this.pickImageButton = binding.btnPickImage
        this.infoButton = binding.btnInfo
        this.historyButton.setOnClickListener(this)
        this.pickImageButton.setOnClickListener(this)
        this.infoButton.setOnClickListener(this)

        this.imagePickerLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), object : ActivityResultCallback<ActivityResult> {

            override fun onActivityResult(activityResult: ActivityResult) {
                val intent = activityResult.data
                var localMediaList: List<LocalMedia>?

                if (activityResult.resultCode == -1) {
                    if (intent == null) {
                        Toast.makeText(fragmentActivity, "图片选择器开了个小差，请重新选择", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // From API 33 the typed overload of getParcelableArrayListExtra is used; older
                    // levels use the untyped one.
                    localMediaList = if (Build.VERSION.SDK_INT >= 33) {
                        intent.getParcelableArrayListExtra("extra_result_media", LocalMedia::class.java)
                    } else {
                        intent.getParcelableArrayListExtra("extra_result_media")
                    }

                    if (localMediaList == null) {
                        Toast.makeText(fragmentActivity, "图片选择器开了个小差，请重新选择", Toast.LENGTH_SHORT).show()
                        return
                    }

                    // Only the first selected item is used.
                    val localMedia = localMediaList[0]
                    val imagePath = localMedia.getPath()
                    // The selector's path string is parsed as a Uri and resolved to a file path,
                    // which is written back onto the item as its real path.
                    val realPath = FileUtils.getFilePathByUri(Uri.parse(imagePath))

                    localMedia.setRealPath(realPath)
                    ErrorReporter.log("选中的图片路径 = $realPath")

                    val originalBitmap = BitmapFactory.decodeFile(realPath)
                    val resizedBitmap = BitmapResizer.scaleBitmap(originalBitmap)

                    // Builds the target as the ai_keyboard cache directory plus a separator, then
                    // "compress_" and the source file's name. For a source named photo, that gives
                    // <cache dir>/compress_photo.
                    val compressedPath = FileUtils.getKeyboardCacheDir(fragmentActivity, "ai_keyboard") + File.separator + "compress_" + FileUtils.getFileName(realPath)
                    // The loading indicator is shown before the asynchronous save. Both bitmaps go
                    // to ImageCompressCallback, which receives the save's outcome.
                    showLoading()
                    FileUtils.saveBitmapAsPng(resizedBitmap, compressedPath, ImageCompressCallback(this@ZenveTroFragment, originalBitmap, resizedBitmap))
                }
            }
        })

        this.permissionLauncher = this.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), object : ActivityResultCallback<Map<String, Boolean>> {
            override fun onActivityResult(map: Map<String, Boolean>?) {
                // Checks the grant for the same permission that onClick requests at this SDK
                // level.
                val permission = if (Build.VERSION.SDK_INT >= 33) {
                    "android.permission.READ_MEDIA_IMAGES"
                } else {
                    "android.permission.READ_EXTERNAL_STORAGE"
                }
                // A null map or a missing entry counts as denied. On denial nothing happens; on a
                // grant the selector is opened.
                if (map?.get(permission) ?: false) {
                    requestPickImage()
                }
            }
        })
        this.viewModel = ViewModelProvider(this, ViewModelFactory()).get(ContextReplyViewModel::class.java)
        // The fragment is the lifecycle owner, so AuditResultObserver only gets auditResult
        // updates while the fragment is active.
        this.viewModel.auditResult.observe(this, AuditResultObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // When the network check returns true, the guide video is not started on this resume.
        if (com.fentedex.baselib.utils.AppUtils.checkNetworkAndToast(this.fragmentActivity)) {
            return
        }
        // Looping is enabled before play. The first-frame image is set after playback is
        // requested.
        this.guideVideo.setLooping(true)
        this.guideVideo.play(ApiConstant.CDN_URL + "/Guide/screenshot.mp4")
        this.guideVideo.setFirstFrameImg(R.mipmap.context_reply_item_vip)
    }

    override fun releaseResources() {

    }

    override fun onClick(view: View) {
        if (view == this.historyButton) {
            AiKbZenveTroHistoryActivity.DEFAULT_FLAG
            // The history screen is started from AppInitializer's current activity rather than
            // from fragmentActivity.
            val currentActivity = AppInitializer.getCurrentActivity()
            currentActivity.startActivity(Intent(currentActivity, AiKbZenveTroHistoryActivity::class.java))
        } else if (view == this.pickImageButton) {
            // Either check returning true stops the pick, before the funnel event is reported.
            if (com.fentedex.baselib.utils.AppUtils.checkNetworkAndToast(this.fragmentActivity) || com.fentedex.baselib.utils.AppUtils.jumpLoginIfNeeded()) {
                return
            }
            // Funnel step 2 is reported only after the network and login checks pass.
            this.eventTracker.reportFunnelEvent(2, FunnelReporter.funnelId2006)
            if (!FuncUsePermUtil.checkFuncUseLimit()) {
                if (Build.VERSION.SDK_INT >= 33) {
                    // -1 is PackageManager.PERMISSION_DENIED. In that case the permission request
                    // replaces the pick, and permissionLauncher's callback continues it after a
                    // grant.
                    if (this.fragmentActivity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") == -1) {
                        this.permissionLauncher.launch(arrayOf("android.permission.READ_MEDIA_IMAGES"))
                        return
                    }
                } else if (this.fragmentActivity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == -1) {
                    this.permissionLauncher.launch(arrayOf("android.permission.READ_EXTERNAL_STORAGE"))
                    return
                }
                requestPickImage()
            }
        } else if (view == this.infoButton) {
            if (this.infoPopup == null) {
                this.infoPopup = PopScreenShotInfo(this.fragmentActivity)
            }
            infoPopup?.showPopupWindow()
        }
    }

    fun requestPickImage() {
        // Checks the usage limit again, because this is also reached from the permission callback,
        // which skips onClick's check.
        if (FuncUsePermUtil.checkFuncUseLimit()) {
            return
        }
        val fragmentActivity = this.fragmentActivity
        PictureSelectorLauncher.launchPictureSelector(fragmentActivity, this.imagePickerLauncher)
    }

    companion object {

    }
}
