/*
 * Shows a tutorial screen whose category tabs and pages are filled from a server response.
 * createLayout inflates the layout and builds the binding. initData then copies the bound views
 * into fields, wires the two buttons, starts observing the view model's tutorialInfoResult through
 * CategoryTabsObserver, and issues the first request via loadTutorials. The retry button and
 * re-showing the fragment with no categories both call loadTutorials again, the search button
 * opens AiKbTutorialSearchActivity with the stored tutorialInfo, and releaseResources detaches the
 * tab and page listeners.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.init.AppInitializer
import app.ui.binding.TutorialBinding
import adapter.BaseFragment
import adapter.BaseViewModel
import com.google.android.material.tabs.TabLayout
import com.fentedex.baselib.net.ApiConstant
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.utils.AppUtils
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.keybordspeakerforlove.R
import com.fentedex.keybordspeakerforlove.entities.AiKbTutorialInfoEntity
import com.fentedex.keybordspeakerforlove.vm.TutorialInfoCallback
import com.fentedex.keybordspeakerforlove.vm.AiKbLoveTutorialViewModel
import okhttp3.FormBody
import views.ViewFinder

/**
 * Main tutorial fragment displaying categorized tutorial lists with tab navigation.
 * Shows tutorials grouped by category in a ViewPager2 with TabLayout.
 */
open class AiKbTutorialFragment : BaseFragment() {

    companion object {
        const val DEFAULT_TAB: Int = 0
    }

    /** View binding */
    lateinit var binding: TutorialBinding

    /** Tab layout for category tabs */
    lateinit var tabLayout: TabLayout

    /** ViewPager2 for displaying tutorial lists by category */
    lateinit var viewPager: ViewPager2

    /** Search button */
    lateinit var searchButton: TextView

    /** ViewModel for tutorial data */
    lateinit var tutorialViewModel: AiKbLoveTutorialViewModel

    /** List of tutorial categories */
    @JvmField var categories: MutableList<AiKbTutorialInfoEntity.CategoryEntity?>? = null

    /** Callback for ViewPager page changes */
    lateinit var pageChangeCallback: TabPageChangeCallback

    /** Content container layout */
    lateinit var contentLayout: ConstraintLayout

    /** Retry button for error state */
    lateinit var retryButton: TextView

    /** Tab selection listener */
    lateinit var tabSelectedListener: CategoryTabListener

    /** Full tutorial info data */
    @JvmField var tutorialInfo: AiKbTutorialInfoEntity? = null

    /** Event tracker for analytics */
    lateinit var eventTracker: FunnelReporter

    /**
     * Looks up each required child in a fixed order and sets missingViewId to an ID just before
     * looking that ID up, so when a lookup returns null the value left in missingViewId names the
     * absent view. For example, if contentLayout and backButton exist but tabLayout does not,
     * missingViewId ends as R.id.tabLayout and that resource name goes into the thrown
     * NullPointerException. backButton must be present even though it is not passed into the
     * binding.
     */
    override fun createLayout(inflater: LayoutInflater, parent: ViewGroup?): ConstraintLayout {
        val rootView = inflater.inflate(R.layout.tutorial, parent, false)
        var missingViewId = R.id.contentLayout
        val contentLayout: ConstraintLayout? = ViewFinder.findChildViewById(R.id.contentLayout, rootView)
        if (contentLayout != null) {
            missingViewId = R.id.backButton
            val backButton: ImageView? = ViewFinder.findChildViewById(R.id.backButton, rootView)
            if (backButton != null) {
                missingViewId = R.id.tabLayout
                val tabLayout: TabLayout? = ViewFinder.findChildViewById(R.id.tabLayout, rootView)
                if (tabLayout != null) {
                    missingViewId = R.id.retryButton
                    val retryButton: TextView? = ViewFinder.findChildViewById(R.id.retryButton, rootView)
                    if (retryButton != null) {
                        missingViewId = R.id.searchButton
                        val searchButton: TextView? = ViewFinder.findChildViewById(R.id.searchButton, rootView)
                        if (searchButton != null) {
                            missingViewId = R.id.viewPager
                            val viewPager: ViewPager2? = ViewFinder.findChildViewById(R.id.viewPager, rootView)
                            if (viewPager != null) {
                                missingViewId = R.id.statusBarView
                                val statusBarView: View? = ViewFinder.findChildViewById(R.id.statusBarView, rootView)
                                if (statusBarView != null) {
                                    // The root is cast to ConstraintLayout, so a layout with
                                    // another root type throws ClassCastException here.
                                    var rootConstraintLayout = rootView as ConstraintLayout
                                    binding = TutorialBinding(
                                        rootConstraintLayout,
                                        contentLayout,
                                        tabLayout,
                                        retryButton,
                                        searchButton,
                                        viewPager,
                                        statusBarView
                                    )
                                    return rootConstraintLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into a
        // readable name for the message.
        val missingId = rootView.getResources().getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    /**
     * Does nothing while being hidden; when shown again with no categories held, it fetches them
     * so an earlier failed or empty load gets another try.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            return
        }
        if (categories == null || categories!!.isEmpty()) {
            this.loadTutorials()
        }
    }

    override fun initViews() {
    }

    override fun initData() {
        eventTracker = FunnelReporter.getInstance()
        // Step 1 is reported on two funnel IDs; onClick later reports step 2 on funnelId1976.
        eventTracker.reportFunnelEventChained(1, FunnelReporter.funnelId1955)
        eventTracker.reportFunnelEvent(1, FunnelReporter.funnelId1976)
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(fragmentActivity)
        binding.statusBarView.layoutParams.height = statusBarHeight
        val searchButton = binding.searchButton
        val tabLayout = binding.tabLayout
        val viewPager = binding.viewPager
        val contentLayout = binding.contentLayout
        val retryButton = binding.retryButton
        // onClick and releaseResources read these fields, so they are set before any click
        // listener is attached.
        this.searchButton = searchButton
        this.tabLayout = tabLayout
        this.viewPager = viewPager
        this.contentLayout = contentLayout
        this.retryButton = retryButton
        searchButton.setOnClickListener(this)
        retryButton.setOnClickListener(this)
        tutorialViewModel = AiKbLoveTutorialViewModel.create(fragmentActivity)
        // The hosting activity is the lifecycle owner, so the observer follows the activity's
        // lifecycle rather than the fragment's.
        tutorialViewModel.tutorialInfoResult.observe(fragmentActivity, CategoryTabsObserver(this))
        this.loadTutorials()
    }

    /**
     * Matches the clicked view by identity against the two stored buttons; any other view is
     * ignored.
     */
    override fun onClick(v: View) {
        if (v == this.searchButton) {
            eventTracker.reportFunnelEvent(2, FunnelReporter.funnelId1976)
            // Starts the search screen from the activity that AppInitializer reports as current.
            val activity = AppInitializer.getCurrentActivity()
            val intent = Intent(activity, AiKbTutorialSearchActivity::class.java)
            intent.putExtra("KEY_BUNDLE_DATA", tutorialInfo)
            activity.startActivity(intent)
            return
        }
        if (v == this.retryButton) {
            this.loadTutorials()
        }
    }

    /**
     * Both fields are lateinit, so they must be assigned before this runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override fun releaseResources() {
        tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Shows the loading indicator first. If checkNetworkAndToast returns false, it posts the
     * encoded common parameters and the app code as a form to the tutorial info endpoint, and
     * TutorialInfoCallback, built on tutorialViewModel, handles the response. If it returns true,
     * it hides the indicator and sends nothing.
     */
    fun loadTutorials() {
        (this as BaseFragment).showLoading()
        if (!AppUtils.checkNetworkAndToast(fragmentActivity)) {
            val vm = tutorialViewModel
            val dataSearchParams = BaseViewModel.getEncodedParams()
            val body =
                FormBody.Builder().add("acsparam", dataSearchParams).add("appCode", "keybord").build()
            DataService.postEnqueue(
                ApiConstant.BASE_URL + ApiConstant.TUTORIAL_INFO, body,
                TutorialInfoCallback(vm)
            )
        } else {
            hideLoading()
        }
    }

    /**
     * Gives a tab the selected look by setting a rounded blue background and white text on its
     * tv_tab_name view; a null tab or a tab without a custom view is left unchanged.
     */
    fun styleTab(tab: TabLayout.Tab?) {
        if (tab != null) {
            val customView = tab.customView
            if (customView != null) {
                val tabTextView = customView.findViewById<TextView>(R.id.tv_tab_name)
                tabTextView.setBackgroundResource(R.drawable.shape_filled_round_blue)
                tabTextView.setTextColor(
                    fragmentActivity.getColor(R.color.white)
                )
            }
        }
    }
}
