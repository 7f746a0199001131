/*
 * Base fragment that builds its view through createLayout and runs subclass hooks in a fixed
 * order. onAttach caches the host as a FragmentActivity; onCreateView records the current
 * activity, builds the root, then calls initData before initViews; onDestroyView calls
 * releaseResources. Loading indicators are forwarded to the host only when it is a
 * BaseBindVmActivity.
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
import com.fentedex.baselib.base.BaseBindVmActivity
import app.init.AppInitializer
import java.lang.ref.WeakReference

abstract class BaseFragment : Fragment(), BaseView, View.OnClickListener {
    var rootView: View? = null
    lateinit var fragmentActivity: FragmentActivity
    lateinit var currentActivity: Activity


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a FragmentActivity; a null activity or any other type throws here.
        fragmentActivity = WeakReference(getActivity()).get()!! as FragmentActivity
    }

    protected abstract fun createLayout(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        currentActivity = AppInitializer.getCurrentActivity()
        fragmentActivity = WeakReference(getActivity()).get()!! as FragmentActivity

        rootView = createLayout(inflater,container)

        // initData runs before initViews here, so data setup cannot rely on views configured in
        // initViews, though rootView is already set.
        initData()
        initViews()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    override fun onDestroy() {
        super.onDestroy()
        // rootView outlives onDestroyView and is only cleared when the fragment itself is
        // destroyed.
        rootView = null
    }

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



    override fun showLoading() {
        // With any other host type, showLoading and hideLoading do nothing.
        if (fragmentActivity is BaseBindVmActivity) {
            (fragmentActivity as BaseBindVmActivity).showLoading()
        }
    }
    override fun hideLoading() {
        if (fragmentActivity is BaseBindVmActivity) {
            (fragmentActivity as BaseBindVmActivity).hideLoading()
        }
    }

    override fun onClick(v: View) {
    }
}
