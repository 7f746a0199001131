/*
 * Shows one second-level entry received through the launching intent: its name as the title and
 * its third-level entries as a list. Only entries whose names are keys in AppConfig's
 * personalCollect map are listed. createContentView builds the binding, and both init methods
 * depend on it. initViews reads the extra and fills the adapter, while initData only wires the
 * back button.
 */
package com.fentedex.personinfolibrary;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.personinfolibrary.bean.CollectBean;

import com.fentedex.baselib.utils.AppConfig;

import fd.ActivityPersonInfoDetailBinding;

import ed.PersonInfoDetailAdapter;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoDetailActivity extends BaseBindActivity<BasePresenter> {
    public static final int DEFAULT_VALUE = 0;
    public ActivityPersonInfoDetailBinding binding;
    public PersonInfoDetailAdapter adapter;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent and not attached; the returned root becomes the content view.
        View view = getLayoutInflater().inflate(R.layout.activity_person_info_detail, null, false);
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id = R.id.img_back;
        ImageView imgBack = (ImageView) ViewFinder.findChildViewById(id, view);
        if (imgBack != null) {
            id = R.id.rl_header_layout;
            // rl_header_layout is only checked for presence and is not kept in the binding.
            if ((RelativeLayout) ViewFinder.findChildViewById(id, view) != null) {
                id = R.id.rv_personinfo_detail_list;
                RecyclerView rvPersoninfoDetailList = (RecyclerView) ViewFinder.findChildViewById(id, view);
                if (rvPersoninfoDetailList != null) {
                    id = R.id.tv_detail_title;
                    TextView tvDetailTitle = (TextView) ViewFinder.findChildViewById(id, view);
                    if (tvDetailTitle != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                        binding = new ActivityPersonInfoDetailBinding(rootLayout, imgBack, rvPersoninfoDetailList, tvDetailTitle);
                        return rootLayout;
                    }
                }
            }
        }
        // id holds the view tried last; for a missing title, the message carries tv_detail_title's
        // resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        binding.imgBack.setOnClickListener(view -> finish());
    }

    @Override
    public final void initViews() {
        binding.rvPersoninfoDetailList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonInfoDetailAdapter(this);
        binding.rvPersoninfoDetailList.setAdapter(adapter);
        Intent intent = getIntent();
        // Read under the key PersonInfoActivity writes. Without that extra, bean is null and the
        // next line throws NullPointerException.
        CollectBean.ResultBean.TowChildListBean bean = (CollectBean.ResultBean.TowChildListBean) intent.getSerializableExtra("resultBean");
        binding.tvDetailTitle.setText(bean.getName());
        // A null threeChildList makes origin.size() throw in the loop below.
        List<CollectBean.ResultBean.TowChildListBean.ThreeChildListBean> origin = bean.getThreeChildList();
        List<CollectBean.ResultBean.TowChildListBean.ThreeChildListBean> dataList = new ArrayList<>();
        // Only show the entries that are listed in the app's personal collect config.
        for (int i = 0; i < origin.size(); i++) {
            // Matching is on exact keys and ignores the map's values; three entries of which two
            // match give a two-entry list in the original order.
            if (AppConfig.getInstance().personalCollect.containsKey(origin.get(i).getName())) {
                dataList.add(origin.get(i));
            }
        }
        // The adapter receives the filtered copy, and origin is left unchanged.
        adapter.setData(dataList);
    }

    @Override
    public final void releaseResources() {

    }
}
