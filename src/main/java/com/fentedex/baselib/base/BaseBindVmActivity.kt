/*
 * Base screen without a presenter. onCreate registers the activity, locks portrait, sets the
 * subclass view and creates the loading popup before initViews and initData run. Loading show and
 * hide calls are posted to the UI thread. Fragments are switched through showFragment2, which
 * hides all other fragments in the manager and adds or re-shows the requested one, committing at
 * once. findVisibleFragment then picks out the fragment currently on screen.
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
import adapter.BaseFragment
import adapter.BaseView
import com.fentedex.baselib.utils.ActivityExitHelper
import com.fentedex.baselib.utils.ActivityStack
import com.fentedex.baselib.widgets.LoadingPopView
import java.lang.ref.WeakReference

abstract class BaseBindVmActivity : AppCompatActivity(), BaseView, View.OnClickListener{

    /**
     * Created in onCreate before initViews, so subclasses and the show and hide calls can use it
     * from then on.
     */
    lateinit var loadingView: LoadingPopView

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
        ActivityStack.instance.removeActivity(this)
    }

    fun showFragment(
        manager: FragmentManager, clazz: Class<*>, resId: Int
    ) {
        // Passes no arguments and the class name as tag, so repeated calls for one class find the
        // same fragment. A hidden match gets its arguments set to null before it is shown.
        showFragment2(this,manager, clazz,resId,null,clazz.name)

    }

    companion object {
        //初始值
        const val INITIAL_VALUE = 0

        fun showFragment2(
            activity: BaseBindVmActivity,
            manager: FragmentManager, clazz: Class<*>,
            resId: Int, data: Bundle? = null, tag: String = clazz.name
        ) {
            var fragment: Fragment? = manager.findFragmentByTag(tag)
            val transaction = manager.beginTransaction()
            if (fragment == null) {
                // Requires an accessible no-argument constructor. The cast below also requires a
                // BaseFragment subclass, or it throws ClassCastException.
                fragment = clazz.getDeclaredConstructor().newInstance() as Fragment?
                if (data != null) {
                    fragment?.arguments = data
                }
                this.detachOtherFragments(manager, transaction, fragment)
                transaction.add(resId, fragment!!, tag)
                fragment as BaseFragment
            } else {
                this.detachOtherFragments(manager, transaction, fragment)
                // A fragment that is already visible is left as it is, apart from the others being
                // hidden.
                if (fragment.isHidden) {
                    fragment.arguments = data
                    transaction.show(fragment)
                }
            }
            // Committed at once, so the next tab's call sees this fragment among manager.fragments
            // and hides it (the centre tab asks for two tabs in a row).
            transaction.commitNow()
        }

        /**
         * When exactly one fragment exists, it is detached unless it is fragment.
         * Otherwise all fragments except fragment are detached.
         */
        private fun detachOtherFragments(manager: FragmentManager, transaction: FragmentTransaction, fragment: Fragment?) {
            // Hides each fragment except the requested one, and the one-fragment branch gives the
            // same result. Example: [A, B, C] with B requested hides A and C.
            val size = manager.fragments.size
            if (size > 0) {
                if (size == 1) {
                    if (manager.fragments[0] != fragment) transaction.hide(manager.fragments[0] as Fragment)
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

    /**
     * Returns the first added fragment that is not hidden and whose view is attached to a window
     * (non-null window token) and VISIBLE, or null when none qualifies. The match is cast to
     * BaseFragment, which throws for other fragment types.
     */
    fun findVisibleFragment(): BaseFragment? {
        val fragments = supportFragmentManager.fragments
        for (f in fragments) {
            val isAdd = f.isAdded
            val isDetach = f.isHidden
            val isHidden = f.isHidden
            val isVisible = !isDetach && !isHidden && (f.view?.let {
                it.windowToken != null && it.visibility == View.VISIBLE
            } ?: false)
            if (isAdd && isVisible) {
                return f as BaseFragment
            }
        }
        return null
    }
}
