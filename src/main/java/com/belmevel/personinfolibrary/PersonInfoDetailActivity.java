package com.belmevel.personinfolibrary;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.base.BaseBindActivity;
import com.belmevel.personinfolibrary.bean.CollectBean;
import com.valmetia.imemodule.mgr.ActivityPersonInfoDetailBinding;

import mvp.PersonInfoPresenter;

import java.util.ArrayList;
import java.util.List;

import manager.CollectManager;

import adapter.PersonInfoDetailAdapter;

import views.ViewFinder;

/**
 * Lists the third-level entries of one second-level bean, keeping only names found in the personal
 * collect map.
 */
public class PersonInfoDetailActivity extends BaseBindActivity<PersonInfoPresenter> {
    public static final int INITIAL_VALUE = 0;

    @Override
    public final PersonInfoPresenter createPresenter() {
        return new PersonInfoPresenter(this);
    }

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_person_info_detail, null, false);
        int id = R.id.img_back;
        ImageView imgBack = (ImageView) ViewFinder.findChildViewById(id, view);
        if (imgBack != null) {
            id = R.id.rl_header_layout;
            RelativeLayout rlHeaderLayout = (RelativeLayout) ViewFinder.findChildViewById(id, view);
            if (rlHeaderLayout != null) {
                id = R.id.rv_personinfo_detail_list;
                RecyclerView rvPersonInfoDetailList = (RecyclerView) ViewFinder.findChildViewById(id, view);
                if (rvPersonInfoDetailList != null) {
                    id = R.id.tv_detail_title;
                    TextView tvDetailTitle = (TextView) ViewFinder.findChildViewById(id, view);
                    if (tvDetailTitle != null) {
                        // The trailing 10 is passed through to the binding constructor unchanged.
                        return (binding = new ActivityPersonInfoDetailBinding((ConstraintLayout) view, imgBack, rlHeaderLayout, rvPersonInfoDetailList, tvDetailTitle, 10)).getRoot();
                    }
                }
            }
        }
        // Reached only when a required view is absent; id names the first one that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    /**
     * The back button is wired here, after the binding already exists.
     */
    @Override
    public final void initData() {
        ((ImageView) binding.imgBack).setOnClickListener(v -> finish());
    }

    @Override
    public final void initListener() {
    }

    @Override
    public final void initView() {
        ((RecyclerView) binding.rvPersonInfoDetailList).setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before the intent is read, so it is attached even when the list
        // ends up empty.
        adapter = new PersonInfoDetailAdapter(this);
        ((RecyclerView) binding.rvPersonInfoDetailList).setAdapter(adapter);
        // The bean is deserialized from the intent, so it is a separate copy from the one on the
        // list screen. A missing extra gives null and fails on the next line.
        CollectBean.ResultBean.TowChildListBean resultBean = (CollectBean.ResultBean.TowChildListBean) getIntent().getSerializableExtra("resultBean");
        ((TextView) binding.tvDetailTitle).setText(resultBean.getName());
        // A null threeChildList throws in the loop below; an empty one yields an empty screen.
        List<CollectBean.ResultBean.TowChildListBean.ThreeChildListBean> threeChildList = resultBean.getThreeChildList();
        List<CollectBean.ResultBean.TowChildListBean.ThreeChildListBean> threeChildListV = new ArrayList<>();
        // keep only the entries present in the personal collect map
        for (int i = 0; i < threeChildList.size(); i++) {
            String name = threeChildList.get(i).getName();
            // Matching is by name alone. Duplicate names in the source list are all kept, and a
            // null name is passed to containsKey as is.
            if (CollectManager.getInstance().personalCollect.containsKey(name))
                threeChildListV.add(threeChildList.get(i));
        }
        // Only the filtered list is shown. For example, with three source entries of which one
        // name is in the map, one row is displayed.
        adapter.setData(threeChildListV);
    }

    public ActivityPersonInfoDetailBinding binding;
    public PersonInfoDetailAdapter adapter;
}
