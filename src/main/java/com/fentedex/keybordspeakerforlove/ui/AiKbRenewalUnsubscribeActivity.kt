/*
 * Builds the renewal page screen. createContentView inflates the layout, requires a frame
 * container and a top bar, and wraps them in a binding. initData then places a RenewalFragment
 * into that container. The presenter is a plain BasePresenter, and the other lifecycle hooks do
 * nothing.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentedex.baselib.base.BaseBindActivity
import com.fentedex.baselib.base.BasePresenter
import com.fentedex.baselib.widgets.AiKbTopBarView
import layoutbinding.AiKbRenewalUnsubscribeBinding
import views.ViewFinder

/**
 * Hosts a single RenewalFragment (the renewal page body) inside the container of its own layout; the
 * activity itself has no views or data of its own.
 */
class AiKbRenewalUnsubscribeActivity : BaseBindActivity<BasePresenter>() {
    lateinit var binding: AiKbRenewalUnsubscribeBinding

    override fun createPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131492900, null, false)
        // `id` always holds the id of the lookup in progress, so if that lookup returns null the
        // exception below names exactly the missing view.
        var id = 2131296706
        val container = ViewFinder.findChildView<View>(2131296706, view) as FrameLayout?
        if (container != null) {
            id = 2131296903
            val topBar = ViewFinder.findChildView<View>(2131296903, view) as AiKbTopBarView?
            if (topBar != null) {
                val root = view as ConstraintLayout
                binding = AiKbRenewalUnsubscribeBinding(root, container, topBar, 1)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
    }

    override fun initData() {
        // Relies on createContentView having set binding; the fragment is attached to the
        // container by its view id.
        showFragment(this, supportFragmentManager, RenewalFragment::class.java, (binding.container as FrameLayout).getId())
    }

    override fun releaseResources() {
    }
}
