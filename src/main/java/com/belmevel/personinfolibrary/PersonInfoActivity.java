package com.belmevel.personinfolibrary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ResponseCallback;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.net.DataService;
import com.belmevel.personinfolibrary.bean.CollectBean;
import com.valmetia.imemodule.mgr.ActivityPersonInfoBinding;

import factory.ViewModelFactory;

import common.AppActivityManager;

import manager.ViewModelCreator;

import mvp.BaseListAdapter;
import adapter.ItemClickListener;
import mvp.PersonInfoPresenter;

import observer.PersonInfoObserver;

import adapter.PersonInfoAdapter;

import okhttp3.FormBody;

import viewmodel.PersonInfoViewModel;

import views.ViewFinder;

/**
 * Shows the collect list and opens a detail screen for a tapped entry. The binding is built in
 * getContentView, and initView and onItemClick depend on it being set first.
 */
public class PersonInfoActivity extends BaseBindActivity<PersonInfoPresenter> implements ItemClickListener {
    public static final int INITIAL_VALUE = 0;
    public ActivityPersonInfoBinding binding;
    public PersonInfoViewModel viewModel;
    public PersonInfoAdapter adapter;

    @Override
    public final PersonInfoPresenter createPresenter() {
        return new PersonInfoPresenter(this);
    }

    @Override
    public final View getContentView() {
        // Inflated without a parent, so the root is returned for the base class to attach. The
        // root must be a ConstraintLayout or the cast below fails.
        View view = getLayoutInflater().inflate(R.layout.activity_person_info, null, false);
        // id always holds the last view that was looked up, so a miss names the missing view in
        // the exception message.
        int id = R.id.img_back;
        ImageView imgBack = (ImageView) ViewFinder.findChildViewById(id, view);
        if (imgBack != null) {
            id = R.id.rv_personal_list;
            RecyclerView rvPersonalList = (RecyclerView) ViewFinder.findChildViewById(id, view);
            if (rvPersonalList != null) {
                id = R.id.tv_hint;
                TextView tvHint = (TextView) ViewFinder.findChildViewById(id, view);
                if (tvHint != null) {
                    id = R.id.view_top_bg;
                    View viewTopBg = ViewFinder.findChildViewById(id, view);
                    if (viewTopBg != null) {
                        // The trailing 10 is passed through to the binding constructor unchanged.
                        return (binding = new ActivityPersonInfoBinding((ConstraintLayout) view, imgBack, rvPersonalList, tvHint, viewTopBg, 10)).getRoot();
                    }
                }
            }
        }
        // Reached only when one of the four required views is absent from the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The loading indicator is left for the response path to dismiss; nothing in this method
        // hides it.
        showLoading();
        // viewModel is created in initView, so the callback receives null if initData runs before
        // initView.
        DataService.postEnqueue("https://api.example/collect/collectlist",
                new FormBody.Builder().add("appId", "").add("appCode", "keybord").build(), new ResponseCallback(5, viewModel));
    }

    @Override
    public final void initListener() {

    }

    @Override
    public final void initView() {

        viewModel = (PersonInfoViewModel) new ViewModelCreator(this, new ViewModelFactory(2)).get(PersonInfoViewModel.class);
        ((RecyclerView) binding.rvPersonalList).setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonInfoAdapter(this);
        ((RecyclerView) binding.rvPersonalList).setAdapter(adapter);
        adapter.itemClickListener = this;
        viewModel.dataBeanMutableLiveData.observe(this, new PersonInfoObserver(this));
        ((ImageView) binding.imgBack).setOnClickListener(v -> finish());
    }

    @Override
    public final void onItemClick(BaseListAdapter listAdapter, View view, Object obj, int position) {
        // The cast fails if the adapter hands over anything other than a TowChildListBean.
        CollectBean.ResultBean.TowChildListBean resultBean = (CollectBean.ResultBean.TowChildListBean) obj;
        // Started from the top activity rather than this one; the call throws if no top activity
        // is tracked.
        Activity activity = AppActivityManager.getTopActivity();
        Intent intent = new Intent(activity, PersonInfoDetailActivity.class);
        // The extra is read back by the detail screen under the same "resultBean" key, so both
        // sides must be renamed together.
        intent.putExtra("resultBean", resultBean);
        activity.startActivity(intent);
    }
}
