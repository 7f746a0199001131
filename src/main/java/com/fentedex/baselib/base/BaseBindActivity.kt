package com.fentedex.baselib.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.a_2
import androidx.fragment.app.i0_2
import adapter.BaseMvpFragment
import adapter.BaseView
import action.DelayedAction
import com.airbnb.lottie.l0_2
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.utils.ActivityExitHelper
import com.fentedex.baselib.utils.ActivityStack
import com.fentedex.baselib.widgets.LoadingPopView
import java.lang.ref.WeakReference

/**
 * Base activity that creates the content view, loading view and presenter in onCreate. Subclasses
 * supply these through the abstract hooks.
 */
abstract class BaseBindActivity<P : BasePresenter> : AppCompatActivity(), BaseView,View.OnClickListener{

    lateinit var presenter: P
    lateinit var loadingView: LoadingPopView

    abstract fun createPresenter(): P

    abstract fun createContentView(): View?

    abstract fun initData()

    abstract fun releaseResources()

    abstract fun initViews()

    override fun onClick(v: View) {

    }

    val viewContext: Context
        get() = WeakReference(this).get()!!

    /**
     * Order matters. The content view is set before loadingView and presenter exist, and initViews
     * runs before initData, so both hooks can use presenter and loadingView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityExitHelper.activities.add(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(createContentView())
        loadingView = LoadingPopView(this)
        presenter = createPresenter()
        initViews()
        initData()
    }

    override fun hideLoading() {
        // Posted to the UI thread so presenter callbacks arriving on network threads can call it.
        runOnUiThread(l0_2(1, this))
    }

    override fun showLoading() {
        runOnUiThread(DelayedAction(1, this))
    }

    /**
     * Cancels every queued and running call on the shared OkHttp client, not only the calls this
     * activity started.
     */
    public override fun onDestroy() {
        super.onDestroy()
        releaseResources()
        val currentPresenter = presenter
        DataService.okHttpClient.dispatcher.cancelAll()
        // disposables stays null until the presenter's subscribe has been called.
        currentPresenter.disposables?.dispose()
        ActivityStack.instance.removeActivity(this)
    }

    companion object {
        /**
         * 初始值
         */
        const val INITIAL_VALUE = 0

        /**
         * Reuses the fragment found under tag, otherwise creates one through its no-arg
         * constructor, which the class must declare.
         */
        fun showFragment(
            activity: BaseBindActivity<out BasePresenter>,
            manager: i0_2, clazz: Class<*>,
            resId: Int, data: Bundle? = null, tag: String = clazz.name
        ) {
            var fragment: Fragment? = manager.D(tag)
            val transaction = a_2(manager)
            if (fragment == null) {
                fragment = clazz.getDeclaredConstructor().newInstance() as Fragment?
                if (data != null) {
                    fragment?.l0(data)
                }
                // Other fragments are detached in the same transaction that adds the new one.
                this.detachOtherFragments(manager, transaction, fragment)
                transaction.d(resId, fragment!!, tag, 1)
                fragment as BaseMvpFragment<*>
            } else {
                this.detachOtherFragments(manager, transaction, fragment)
                if (fragment.E()) {
                    // 状态未保存时才更新参数
                    if (fragment.s_3 == null || !fragment.s_3!!.P()) {
                        fragment.l0(data)
                    }
                }
                // A detached fragment gets the new arguments, which may be null, and is
                // reattached.
                if (fragment.F()) {
                    fragment.l0(data)
                    transaction.p(fragment)
                }
            }
            transaction.h()
        }

        /**
         * When the manager holds exactly one fragment, it is detached without comparing it to
         * fragment. Otherwise every fragment except fragment is detached.
         */
        fun detachOtherFragments(manager: i0_2, transaction: a_2, fragment: Fragment?) {
            val size = manager.H().size
            if (size > 0) {
                if (size == 1) {
                    transaction.l(manager.H()[0] as Fragment)
                } else {
                    for (baseF in manager.H()) {
                        if (baseF != fragment) {
                            transaction.l(baseF as Fragment)
                        }
                    }
                }
            }
        }
    }
}
