/*
 * Builds the screen for an arithmetic view from an inflated layout and wires its two click
 * targets. createContentView looks up each required child view in a fixed order, packs them into
 * an ArithmeticBinding, and throws if any is absent. initViews then attaches listeners through
 * that binding, so it relies on createContentView having assigned the binding first.
 */
package com.fentedex.baselib.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.baselib.R;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;

import app.data.ArithmeticBinding;

import callbacks.ArithmeticBackClickListener;
import callbacks.ArithmeticNumberClickListener;

import views.ViewFinder;

public class ArithmeticActivity extends BaseBindActivity<BasePresenter> {
    public static final int DEFAULT_VALUE = 0;
    public ArithmeticBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent, so the root returned here is the layout's own top view; it is
        // later cast to RelativeLayout, so the layout root must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_arithmetic_layout, null, false);
        // Every child view is required; the id of the first missing one is reported
        int id = R.id.img_return;
        ImageView imgReturn = (ImageView) ViewFinder.findChildViewById(id, view);
        if (imgReturn != null) {
            id = R.id.rl_top_layout;
            RelativeLayout rlTopLayout = (RelativeLayout) ViewFinder.findChildViewById(id, view);
            if (rlTopLayout != null) {
                id = R.id.tv_arithmetic;
                TextView tvArithmetic = (TextView) ViewFinder.findChildViewById(id, view);
                if (tvArithmetic != null) {
                    id = R.id.tv_arithmetic_name;
                    TextView tvArithmeticName = (TextView) ViewFinder.findChildViewById(id, view);
                    if (tvArithmeticName != null) {
                        id = R.id.tv_arithmetic_number;
                        TextView tvArithmeticNumber = (TextView) ViewFinder.findChildViewById(id, view);
                        if (tvArithmeticNumber != null) {
                            id = R.id.tv_customertitle;
                            TextView tvCustomertitle = (TextView) ViewFinder.findChildViewById(id, view);
                            if (tvCustomertitle != null) {
                                id = R.id.tv_moxing_name;
                                TextView tvMoxingName = (TextView) ViewFinder.findChildViewById(id, view);
                                if (tvMoxingName != null) {
                                    id = R.id.tv_moxingbianhao_name;
                                    TextView tvMoxingbianhaoName = (TextView) ViewFinder.findChildViewById(id, view);
                                    if (tvMoxingbianhaoName != null) {
                                        // The binding is built only after all eight lookups
                                        // succeed, so its fields are never null once it is
                                        // assigned.
                                        binding = new ArithmeticBinding((RelativeLayout) view, imgReturn, rlTopLayout,
                                                tvArithmetic, tvArithmeticName, tvArithmeticNumber, tvCustomertitle,
                                                tvMoxingName, tvMoxingbianhaoName);
                                        return (RelativeLayout) binding.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id always holds the last id tried, because each step reassigns it before its lookup; if
        // tv_arithmetic is absent, id was set to R.id.tv_arithmetic just before the null check,
        // and that name is reported here.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void releaseResources() {
    }

    /**
     * Dereferences binding, so it fails with a NullPointerException if createContentView has not
     * run.
     */
    @Override
    public final void initViews() {
        ((ImageView) binding.imgReturn).setOnClickListener(new ArithmeticBackClickListener(this, 0));
        ((TextView) binding.tvArithmetic).setOnClickListener(new ArithmeticNumberClickListener(this, 0));
    }

    @Override
    public final void initData() {
    }
}
