/*
 * When the discount popup is dismissed, this reveals the special-offer text on the home page. It
 * acts only if the fragment currently visible in MainV2Activity is MainHomeActivity; otherwise
 * nothing happens, and the shown flag is not updated either.
 */
package com.fentedex.keybordspeakerforlove;

import android.view.View;

import appcore.AppManager;

import adapter.BaseFragment;

import com.fentedex.baselib.utils.ViewAnimator;
import com.fentedex.keybordspeakerforlove.pop.PopGoodsDiscount;
import com.fentedex.keybordspeakerforlove.ui.MainHomeActivity;

public final class GoodsDiscountCallback implements PopGoodsDiscount.OnDiscountDismissListener {
    public final MainV2Activity activity;

    public GoodsDiscountCallback(MainV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        BaseFragment currentFragment = activity.findVisibleFragment();
        if (currentFragment instanceof MainHomeActivity) {
            MainHomeActivity homeActivity = (MainHomeActivity) currentFragment;

            // The discount is marked as shown and persisted only in the home-fragment case.
            AppManager.getUser().hadDiscountShown = true;
            AppManager.saveUser();

            homeActivity.specialOfferTextView.setVisibility(View.VISIBLE);
            // A new ViewAnimator is initialised with the fragment's activity, pointed at the text
            // view, set up with alpha(1000, 0, 1f) and then started.
            ViewAnimator viewAnimator = new ViewAnimator();
            viewAnimator.init(homeActivity.fragmentActivity);
            viewAnimator.view = homeActivity.specialOfferTextView;
            viewAnimator.alpha(1000, 0, 1f);
            viewAnimator.startAnimation(0);
        }
    }
}
