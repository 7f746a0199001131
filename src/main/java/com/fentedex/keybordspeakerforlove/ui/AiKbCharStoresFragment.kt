/*
 * Shows a character store: categories in a horizontal two-row grid, and the chosen category's
 * characters in a vertical two-column grid. initData takes TabViewModel from ViewModelRegistry
 * under the hosting activity's class, so it must run before initViews. initViews observes two of
 * that view model's LiveData and loads categories behind a loading view. handleCharactersResponse
 * parses a JSON string into a CharacterBean, keeps it in mCharacterBean and fills both adapters.
 * Later category taps switch the character list from that stored bean. Tapping a card opens a
 * details popup, and a character's use button either assigns it or opens a pay page.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.animation.AnimatorSet
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.reflect.TypeToken
import com.fentedex.baselib.entities.CharacterBean
import com.fentedex.baselib.entities.CharacterBean.ResultBean.CharactersListBean
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.keybordspeakerforlove.R
import com.fentedex.keybordspeakerforlove.pop.PopBottomTip
import com.fentedex.keybordspeakerforlove.pop.PopDetailsCharacters
import com.fentedex.keybordspeakerforlove.widgets.AiKbRotationView

import adapter.BaseFragment
import adapter.BaseViewHolder

import app.init.AppInitializer

import chat.CharacterListAdapter
import app.chat.CharacterTypeAdapter

import com.fentedex.baselib.utils.AppConfig
import app.core.ViewModelRegistry

import databinding.AiKbCharStoresBinding

import java.lang.reflect.Type

import json.GsonUtils

import app.payment.PayPageEnterType

import viewmodel.TabViewModel

import views.ViewFinder

/**
 * 角色商店
 */
class AiKbCharStoresFragment : BaseFragment(), BaseViewHolder.ItemSelectCallback<CharactersListBean>,
    BaseViewHolder.ItemClickCallback<CharactersListBean> {
    /**
     * Set only in createLayout; every other method reads it with !!.
     */
    @JvmField
    var binding: AiKbCharStoresBinding? = null
    var rotationView: AiKbRotationView? = null
    @JvmField var detailsPopup: PopDetailsCharacters? = null
    @JvmField var mGiftPopup: PopBottomTip? = null
    /**
     * The last store that parsed with code 1; it stays null until then, which makes category taps
     * do nothing.
     */
    var mCharacterBean: CharacterBean? = null
    lateinit var mTabViewModel: TabViewModel
    lateinit var mPeopleSetResultLauncher: ActivityResultLauncher<Intent>
    @JvmField var mVipResultLauncher: ActivityResultLauncher<Intent>? = null
    var mCategoryAdapter: CharacterTypeAdapter? = null
    var mCharacterAdapter: CharacterListAdapter? = null
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Index of the chosen category, kept across reloads so handleCharactersResponse reopens the
     * same category.
     */
    var selectedCategoryIndex = 0
    var statsManager: FunnelReporter? = null

    /**
     * Binds seven child views by ID, throwing NullPointerException with the resource name at the
     * first one missing; binding is assigned only when all of them are found.
     */
    override fun createLayout(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ConstraintLayout {
        val rootView = inflater.inflate(R.layout.fragment_characterstores, container, false)
        val findById = ViewFinder.findChildView<View>(
            R.id.aiCharKbStoresRotationView,
            rootView
        )
        if (findById == null) {
            val string = rootView.resources.getResourceName(
                R.id.aiCharKbStoresRotationView
            )
            throw NullPointerException("Missing required view with ID: ".plus(string))
        }
        val rotationView: AiKbRotationView = findById as AiKbRotationView
        val findById2 = ViewFinder.findChildView<View>(
            R.id.aiCharKbStoresRightSpace,
            rootView
        )
        if (findById2 == null) {
            val string = rootView.resources.getResourceName(
                R.id.aiCharKbStoresRightSpace
            )
            throw NullPointerException("Missing required view with ID: ".plus(string))
        }
        val space: Space = findById2 as Space
        val findById3 = ViewFinder.findChildView<View>(
            R.id.aiCharKbStoresBack,
            rootView
        )
        if (findById3 == null) {
            val string = rootView.resources.getResourceName(
                R.id.aiCharKbStoresBack
            )
            throw NullPointerException("Missing required view with ID: ".plus(string))
        }
        val backButton: ImageView = findById3 as ImageView
        val findById4 = ViewFinder.findChildView<View>(
            R.id.aiCharKbStoresSetting,
            rootView
        )
        if (findById4 == null) {
            val string = rootView.resources.getResourceName(
                R.id.aiCharKbStoresSetting
            )
            throw NullPointerException("Missing required view with ID: ".plus(string))
        }
        val settingButton: ImageView = findById4 as ImageView
        val findById5 = ViewFinder.findChildView<View>(
            R.id.aiCharKbStoresCharacterRecycler,
            rootView
        )
        if (findById5 == null) {
            val string = rootView.resources.getResourceName(
                R.id.aiCharKbStoresCharacterRecycler
            )
            throw NullPointerException("Missing required view with ID: ".plus(string))
        }
        val characterRecycler: RecyclerView = findById5 as RecyclerView
        val findById6 = ViewFinder.findChildView<View>(
            R.id.aiCharKbStoresCategoryRecycler,
            rootView
        )
        if (findById6 == null) {
            val string = rootView.resources.getResourceName(
                R.id.aiCharKbStoresCategoryRecycler
            )
            throw NullPointerException("Missing required view with ID: ".plus(string))
        }
        val categoryRecycler: RecyclerView = findById6 as RecyclerView
        val findById7 = ViewFinder.findChildView<View>(
            R.id.aiCharKbStoresCreateRoleText,
            rootView
        )
        if (findById7 != null) {
            binding = AiKbCharStoresBinding(
                rootView as ConstraintLayout,
                rotationView,
                space,
                backButton,
                settingButton,
                characterRecycler,
                categoryRecycler,
                findById7 as TextView
            )
            return rootView
        } else {
            val string = rootView.resources.getResourceName(
                R.id.aiCharKbStoresCreateRoleText
            )
            throw NullPointerException("Missing required view with ID: ".plus(string))
        }
    }

    override fun initViews() {
        // onClick uses the lateinit mPeopleSetResultLauncher and onItemClick uses
        // mVipResultLauncher, so both registrations must come before those callbacks can fire.
        mPeopleSetResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ResultClickHandler(this)
        )
        mVipResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), KeyboardClickHandler(this))
        // These reads of the lateinit mTabViewModel throw unless initData has already assigned it.
        mTabViewModel.categoriesLiveData.observe(this, AiKbStoresObserver(this))

        mTabViewModel.charactersLiveData.observe(
            this,
            CharStoreResultObserver(this)
        )

        // handleCharactersResponse hides this loading view at its start, whatever the outcome.
        showLoading()
        mTabViewModel.loadCategories()
    }

    override fun initData() {
        statsManager = FunnelReporter.getInstance()
        // Reports the store-entry funnel step each time initData runs.
        statsManager!!.reportFunnelEvent(1, FunnelReporter.funnelId1782)
        // The tab view model is owned by the hosting activity (MainV2Activity) and found through
        // the registry under that activity's class; this throws if it has not registered it.
        mTabViewModel = (ViewModelRegistry.getInstance()
            .get(
                fragmentActivity.javaClass,
                TabViewModel::class.java
            ) as TabViewModel?)!!
        // The right spacer is sized to the status bar height.
        binding!!.aiCharKbStoresRightSpace.layoutParams.height = StatusBarUtils.getStatusBarHeight(
            fragmentActivity
        )
        binding!!.aiCharKbStoresCategoryRecycler.layoutManager =
            GridLayoutManager(fragmentActivity, 2, RecyclerView.HORIZONTAL, false)
        mCategoryAdapter = CharacterTypeAdapter(
            fragmentActivity
        )
        binding!!.aiCharKbStoresCategoryRecycler.adapter = mCategoryAdapter
        // Choosing a category shows its characters, once the store has been loaded.
        mCategoryAdapter!!.listener = CharacterTypeAdapter.TypeListener { position ->
            val bean = mCharacterBean
            if (bean != null) {
                selectedCategoryIndex = position
                // position indexes bean.result directly, so it must fall within the stored
                // categories.
                mCharacterAdapter!!.setItems(bean.result[position].charactersList)
            }
        }
        binding!!.aiCharKbStoresCategoryRecycler.addItemDecoration(
            AiKbCharStoresGridOffsetDecoration(this)
        )
        binding!!.aiCharKbStoresCharacterRecycler.layoutManager =
            GridLayoutManager(fragmentActivity, 2, RecyclerView.VERTICAL, false)
        mCharacterAdapter = CharacterListAdapter(
            fragmentActivity
        )
        binding!!.aiCharKbStoresCharacterRecycler.adapter = mCharacterAdapter
        mCharacterAdapter!!.itemSelectListener = this
        mCharacterAdapter!!.itemClickListener = this
        binding!!.aiCharKbStoresCharacterRecycler.addItemDecoration(
            AiKbCharStoresGridPaddingDecoration(this)
        )
        val viewBinding = binding
        rotationView = viewBinding!!.aiCharKbStoresRotationView
        // The rotation view is given the Characters entry type as its listener, the same value
        // onItemClick sets as the pay source.
        rotationView!!.listener = PayPageEnterType.Characters_ENTER
        viewBinding.aiCharKbStoresSetting.setOnClickListener(this)
        viewBinding.aiCharKbStoresCreateRoleText.setOnClickListener(this)
        viewBinding.aiCharKbStoresBack.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        val isVipUser = AppConfig.isVipUser()
        // Checked again on every resume, so the rotation view disappears once the user is VIP, for
        // example after coming back from a pay page.
        rotationView!!.visibility = if (isVipUser) View.GONE else View.VISIBLE
    }

    override fun releaseResources() {
        // Cancels the rotation view's flip animation if one exists; rotationView must already have
        // been set in initData.
        val animatorSet: AnimatorSet? = rotationView!!.flipAnimator
        animatorSet?.cancel()
    }

    override fun onClick(v: View) {
        // The setting icon, the create-role text and the back icon all open AiPeopleSetActivity
        // through the people-set launcher, so the back icon does not leave the fragment.
        if (v === binding!!.aiCharKbStoresSetting || v === binding!!.aiCharKbStoresCreateRoleText || v === binding!!.aiCharKbStoresBack) {
            val intent = Intent(fragmentActivity, AiPeopleSetActivity::class.java)
            mPeopleSetResultLauncher.launch(intent)
        }
    }

    /**
     * The use button of a character: adds it to the user's characters, or opens the pay page for a
     * VIP character when the user is not VIP.
     */
    override fun onItemClick(
        holder: BaseViewHolder,
        view: View?,
        item: CharactersListBean,
        position: Int
    ) {
        val characterData: CharactersListBean = item
        // A bindStatus of 1 only shows the already-in-use toast, and nothing else changes.
        if (characterData.bindStatus.toInt() == 1) {
            Toast.makeText(fragmentActivity, "已使用，无需添加", Toast.LENGTH_SHORT).show()
            return
        }
        // A VIP user, or a character whose isVip is not 1, is applied at once. The view model is
        // asked to select it, and the same id is written to replyCharId, zenveTroCharId and
        // polishCharId, with the config saved after each write. A non-VIP user tapping a character
        // with isVip 1 falls through to a pay page.
        if (AppConfig.isVipUser() || characterData.isVip.toInt() != 1) {
            showLoading()
            mTabViewModel.selectCharacter(characterData.id)
            val characterId = characterData.id
            val characterConfig = AppConfig.getUserConfig()
            characterConfig.replyCharId = characterId
            AppConfig.save()
            val contextCharacterId = characterData.id
            val contextCharacterConfig = AppConfig.getUserConfig()
            contextCharacterConfig.zenveTroCharId = contextCharacterId
            AppConfig.save()
            val polishCharacterId = characterData.id
            val polishCharacterConfig = AppConfig.getUserConfig()
            polishCharacterConfig.polishCharId = polishCharacterId
            AppConfig.save()
            return
        } else if (AppConfig.useTestBPayPage()) {
            val entertype = PayPageEnterType.Characters_ENTER
            AppConfig.setPayFromType(entertype.fromType)
            val intent = Intent(
                AppInitializer.getCurrentActivity(), VipPayTestBActivity::class.java
            )
            mVipResultLauncher!!.launch(intent)
            return
        } else {
            val entertype = PayPageEnterType.Characters_ENTER
            VipTwoPayActivity.guideMode = false
            AppConfig.setPayFromType(entertype.fromType)
            val intent = Intent(
                AppInitializer.getCurrentActivity(), VipTwoPayActivity::class.java
            )
            mVipResultLauncher!!.launch(intent)
            return
        }
    }

    /**
     * A tap on a character card shows its details.
     */
    override fun onItemSelect(holder: BaseViewHolder, item: CharactersListBean) {
        val gift: CharactersListBean? = item
        statsManager!!.reportFunnelEvent(2, FunnelReporter.funnelId1782)
        // A new details popup is made only when none exists or the last one has closed, so
        // repeated taps do not stack popups. Each new popup gets its listener and dismiss
        // listener.
        if (detailsPopup == null || !detailsPopup!!.isShowing()) {
            detailsPopup = PopDetailsCharacters(fragmentActivity, gift)
            detailsPopup!!.listener = CharacterDetailsListener(this)
            detailsPopup!!.showPopupWindow()
            detailsPopup!!.setOnDismissListener(
                AiKbCharStoresPopupDismissListener(this))
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun handleCharactersResponse(fragment: AiKbCharStoresFragment, json: String?) {
            // Loading is hidden first so every exit below leaves it cleared; a null or empty json
            // shows the network-failure toast.
            fragment.hideLoading()
            if (TextUtils.isEmpty(json)) {
                Toast.makeText(fragment.fragmentActivity, "无法连接到网络", Toast.LENGTH_SHORT).show()
                return
            }
            val gson = GsonUtils()
            val type: Type =
                object : TypeToken<CharacterBean>() {}.type
            val bean = gson.fromJson(json, type) as CharacterBean
            // Any code other than 1 shows the server message and keeps the previously stored bean
            // and lists.
            if (bean.code.toInt() != 1) {
                Toast.makeText(fragment.fragmentActivity, bean.msg.toString(), Toast.LENGTH_SHORT).show()
                return
            }
            fragment.mCharacterBean = bean
            val result = bean.result
            // The kept category index is applied again before the new items, so a reload stays on
            // the user's category. The result must have more than selectedCategoryIndex entries;
            // index 2, for example, needs at least three categories, or the lookup below throws.
            fragment.mCategoryAdapter!!.selectedPosition = fragment.selectedCategoryIndex
            fragment.mCategoryAdapter!!.setItems(result)
            val listBean = result[fragment.selectedCategoryIndex].charactersList
            fragment.mCharacterAdapter!!.setItems(listBean)
        }
    }
}
