/*
 * Loads the collect list from the server and shows the second-level entries of its first result
 * group in a RecyclerView. createContentView must run first, since it sets the binding that
 * initViews uses. initViews must then run before initData, because initData hands the viewModel
 * field to the request's callback dispatcher. The observer registered in initViews parses the
 * response string into CollectBean and fills the adapter. Tapping a row opens
 * PersonInfoDetailActivity with that row's entry as a Serializable extra.
 */
package com.fentedex.personinfolibrary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.init.AppInitializer;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.net.DataService;
import com.fentedex.personinfolibrary.bean.CollectBean;

import adapter.BaseListAdapter;

import fd.ActivityPersonInfoBinding;

import ed.PersonInfoAdapter;

import netcallback.HttpCallbackDispatcher;
import netcallback.ResultViewModel;

import json.GsonUtils;

import views.ViewFinder;

import okhttp3.FormBody;

import factory.ViewModelFactory;

/**
 * The activity is its own item-click listener; initViews registers it on the adapter.
 */
public class PersonInfoActivity extends BaseBindActivity<BasePresenter> implements BaseListAdapter.ItemClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set only in createContentView and null before it returns; holds the root, the back button
     * and the list.
     */
    public ActivityPersonInfoBinding binding;
    /**
     * Assigned in initViews; its resultData is the value the observer there parses.
     */
    public ResultViewModel viewModel;
    public PersonInfoAdapter adapter;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent and not attached; the returned root becomes the content view.
        View view = getLayoutInflater().inflate(R.layout.activity_person_info, null, false);
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id = R.id.img_back;
        ImageView imgBack = (ImageView) ViewFinder.findChildViewById(id, view);
        if (imgBack != null) {
            id = R.id.rv_personal_list;
            RecyclerView rvPersonalList = (RecyclerView) ViewFinder.findChildViewById(id, view);
            if (rvPersonalList != null) {
                id = R.id.tv_hint;
                // tv_hint and view_top_bg are only checked for presence and are not kept in the
                // binding.
                if ((TextView) ViewFinder.findChildViewById(id, view) != null) {
                    id = R.id.view_top_bg;
                    if (ViewFinder.findChildViewById(id, view) != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                        binding = new ActivityPersonInfoBinding(rootLayout, imgBack, rvPersonalList);
                        return rootLayout;
                    }
                }
            }
        }
        // id is advanced just before each lookup, so it names the view that failed; if the list is
        // missing, the message carries rv_personal_list's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The observer in initViews hides this indicator when resultData changes.
        showLoading();
        ResultViewModel model = viewModel;
        // Sends appId and appCode as form fields in a POST to the collectlist path under BASE_URL.
        DataService.postEnqueue(ApiConstant.BASE_URL + "/collect/collectlist",
                new FormBody.Builder().add("appId", "").add("appCode", "keybord").build(), new HttpCallbackDispatcher(model));
    }

    @Override
    public final void initViews() {
        // Scoped to this activity through the factory.
        viewModel = new ViewModelProvider(this, new ViewModelFactory())
                .get(ResultViewModel.class);
        binding.rvPersonalList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonInfoAdapter(this);
        binding.rvPersonalList.setAdapter(adapter);
        adapter.itemClickListener = this;
        // Only the first result group is shown; an empty or null result list leaves the list as
        // it was.
        viewModel.resultData.observe(this, result -> {
            hideLoading();
            // The observed value is cast to String and parsed as JSON; a value of any other type
            // throws ClassCastException.
            CollectBean bean = new GsonUtils().fromJson(CollectBean.class, (String) result);
            // getCode returns an Integer that is unboxed for the comparison, so a null code throws
            // NullPointerException; only code 1 counts as success.
            if (bean.getCode() == 1 && bean.getResult() != null && !bean.getResult().isEmpty()) {
                // The group's towChildList goes to the adapter unchanged, even if it is null.
                adapter.setData(bean.getResult().get(0).getTowChildList());
            }
        });
        binding.imgBack.setOnClickListener(view -> finish());
    }

    @Override
    public final void onItemClick(BaseListAdapter baseAdapter, View view, Object data, int position) {
        // The cast assumes the adapter holds TowChildListBean rows, as set in initViews.
        CollectBean.ResultBean.TowChildListBean resultBean = (CollectBean.ResultBean.TowChildListBean) data;
        // The intent is built and started from the activity AppInitializer reports as current,
        // which is not necessarily this one.
        Activity activity = AppInitializer.getCurrentActivity();
        Intent intent = new Intent(activity, PersonInfoDetailActivity.class);
        // Key resultBean must match the one PersonInfoDetailActivity reads, and the nested
        // threeChildList travels with the entry.
        intent.putExtra("resultBean", resultBean);
        activity.startActivity(intent);
    }

    @Override
    public final void releaseResources() {

    }
}
