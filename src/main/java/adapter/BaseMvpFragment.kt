/*
 * MVP variant of the base fragment that also owns a presenter of type P. Each onCreateView cancels
 * any previous presenter through onManagerCancel, creates a new one with createPresenter, builds
 * the layout, and then calls initViews before initData. onDestroy cancels the last presenter and
 * drops rootView. The host is cached as a FragmentActivity in onAttach and refreshed on each view
 * creation, and loading calls are forwarded only to a BaseBindActivity host.
 */
package adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fentedex.baselib.base.BaseBindActivity
import com.fentedex.baselib.base.BasePresenter
import app.init.AppInitializer
import java.lang.ref.WeakReference

abstract class BaseMvpFragment<P : BasePresenter> : Fragment(), BaseView, View.OnClickListener {
    lateinit var presenter: P


    lateinit var fragmentActivity: FragmentActivity
    lateinit var currentActivity: Activity

    var rootView: View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentActivity = WeakReference(getActivity()).get()!! as FragmentActivity
    }


    protected abstract fun createLayout(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        currentActivity = AppInitializer.getCurrentActivity()
        fragmentActivity = WeakReference(getActivity()).get()!! as FragmentActivity

        // When the view is created again, the earlier presenter is cancelled here before it is
        // replaced; without this it would stay uncancelled.
        if (this::presenter.isInitialized) presenter.onManagerCancel()
        presenter = createPresenter()

        rootView = createLayout(inflater,container)

        // Views are set up before data here, the reverse of the order in BaseFragment.
        initViews()
        initData()

        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only cancels when createPresenter has run; a fragment destroyed before onCreateView has
        // no presenter yet.
        if (this::presenter.isInitialized) presenter.onManagerCancel()
        rootView = null
    }


    abstract fun createPresenter(): P

    /**
     * 释放资源
     */
    abstract fun releaseResources()

    /**
     * init views
     */
    abstract fun initViews()

    /**
     * init data
     */
    abstract fun initData()

    /**
     * Throws UninitializedPropertyAccessException if called before onAttach has set
     * fragmentActivity.
     */
    fun getViewContext():Context{
        return fragmentActivity
    }

    override fun showLoading() {
        if (fragmentActivity is BaseBindActivity<*>) {
            (fragmentActivity as BaseBindActivity<*>).showLoading()
        }
    }
    override fun hideLoading() {
        if (fragmentActivity is BaseBindActivity<*>) {
            (fragmentActivity as BaseBindActivity<*>).hideLoading()
        }
    }

    override fun onClick(view: View?) {
    }
}
