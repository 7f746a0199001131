/*
 * Base screen for presenter-driven activities. onCreate registers the activity, locks portrait and
 * sets the subclass view. It then creates the loading popup and the presenter before initViews and
 * initData run, so those hooks can use both lateinit fields. Showing and hiding the loading popup
 * is posted to the UI thread, so background callers can use it. The companion's showFragment hides
 * every other fragment in the manager and, in one transaction, either adds a new instance of the
 * requested class or re-shows the one found by tag.
 */
package com.fentedex.baselib.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import adapter.BaseMvpFragment
import adapter.BaseView
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.utils.ActivityExitHelper
import com.fentedex.baselib.utils.ActivityStack
import com.fentedex.baselib.widgets.LoadingPopView
import java.lang.ref.WeakReference

abstract class BaseBindActivity<P : BasePresenter> : AppCompatActivity(), BaseView,View.OnClickListener{

    /**
     * Assigned in onCreate before initViews runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: P
    lateinit var loadingView: LoadingPopView

    abstract fun createPresenter(): P

    abstract fun createContentView(): View?

    abstract fun initData()

    abstract fun releaseResources()

    abstract fun initViews()

    override fun onClick(v: View) {

    }

    fun getViewContext(): Context =
        WeakReference(this).get()!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityExitHelper.activityStack.add(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(createContentView())
        loadingView = LoadingPopView(this)
        presenter = createPresenter()
        initViews()
        initData()
    }

    override fun hideLoading() {
        runOnUiThread { loadingView.dismiss() }
    }

    override fun showLoading() {
        runOnUiThread { loadingView.show() }
    }

    public override fun onDestroy() {
        super.onDestroy()
        releaseResources()
        val currentPresenter = presenter
        // cancelAll stops every queued and running call on the shared client, not only the calls
        // made by this screen.
        DataService.okHttpClient.dispatcher.cancelAll()
        // The safe call skips disposal when the presenter never subscribed and disposables is
        // still null.
        currentPresenter.disposables?.dispose()
        ActivityStack.instance.removeActivity(this)
    }

    companion object {
        /**
         * 初始值
         */
        const val INITIAL_VALUE = 0

        fun showFragment(
            activity: BaseBindActivity<out BasePresenter>,
            manager: FragmentManager, clazz: Class<*>,
            resId: Int, data: Bundle? = null, tag: String = clazz.name
        ) {
            // A tag match means the fragment was added before, so it is reused instead of created.
            var fragment: Fragment? = manager.findFragmentByTag(tag)
            val transaction = manager.beginTransaction()
            if (fragment == null) {
                // Needs an accessible no-argument constructor, otherwise reflection throws.
                fragment = clazz.getDeclaredConstructor().newInstance() as Fragment?
                if (data != null) {
                    fragment?.arguments = data
                }
                this.detachOtherFragments(manager, transaction, fragment)
                transaction.add(resId, fragment!!, tag)
                // The result is discarded, but the cast throws ClassCastException when clazz is
                // not a BaseMvpFragment.
                fragment as BaseMvpFragment<*>
            } else {
                this.detachOtherFragments(manager, transaction, fragment)
                if (fragment.isAdded) {
                    // 状态未保存时才更新参数
                    if (!fragment.isStateSaved) {
                        // Replaces the stored arguments even with null, so a call without data
                        // clears earlier ones.
                        fragment.arguments = data
                    }
                }
                if (fragment.isHidden) {
                    fragment.arguments = data
                    transaction.show(fragment)
                }
            }
            // commit only schedules the transaction, so manager.fragments does not list a new
            // fragment until it runs.
            transaction.commit()
        }

        /**
         * When the manager holds exactly one fragment, it is detached unless it is
         * fragment. Otherwise every fragment except fragment is detached.
         */
        fun detachOtherFragments(manager: FragmentManager, transaction: FragmentTransaction, fragment: Fragment?) {
            // Both branches hide every fragment other than fragment, and an empty manager hides
            // nothing. Example: fragments [A, B] with fragment B hides only A. A fragment not yet
            // added is absent from the list, so all existing ones are hidden.
            val size = manager.fragments.size
            if (size > 0) {
                if (size == 1) {
                    if (manager.fragments[0] != fragment) {
                        transaction.hide(manager.fragments[0] as Fragment)
                    }
                } else {
                    for (baseF in manager.fragments) {
                        if (baseF != fragment) {
                            transaction.hide(baseF as Fragment)
                        }
                    }
                }
            }
        }
    }
}
