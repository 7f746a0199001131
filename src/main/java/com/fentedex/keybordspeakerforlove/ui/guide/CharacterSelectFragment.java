/*
 * Runs a guide page where the user picks characters from an auto-scrolling, five-row horizontal
 * grid and then submits them. Taps on the grid are handled by CharacterTouchListener, which
 * toggles the tapped item and puts it at the front of selectedCharacters. A copy of that list
 * feeds CharacterListAdapter, and that adapter's remove button comes back through onItemClick and
 * removeSelection. autoScrollTask and the posted data work run on the shared main-thread handler,
 * so touches and removals pull the scroll task before changing the lists and post it again
 * afterwards. Submitting sends the unique selected ids to the view model, opens GuideLoadActivity
 * and finishes the current activity.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.chat.GuideCharacterAdapter;
import app.ui.binding.CharacterGuideBinding;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.GuideCharacterBean;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.baselib.utils.ScreenUtils;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.ui.GuideLoadActivity;

import adapter.BaseMvpFragment;
import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import app.init.AppInitializer;

import text.StringBuilderFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import views.ViewFinder;

import viewmodel.CharacterViewModel;
import factory.ViewModelFactory;

public class CharacterSelectFragment extends BaseMvpFragment<BasePresenter> implements BaseViewHolder.ItemClickListener {
    /**
     * Raw screen coordinates of the last ACTION_DOWN on the grid. CharacterTouchListener writes
     * them and compares them on ACTION_UP to tell a tap from a swipe.
     */
    public float downX;
    public float downY;
    /**
     * Source list that LoadMoreScrollListener appends to pendingCharacters whenever the grid nears
     * its end.
     */
    public List<GuideCharacterBean.ResultBean> allCharacters;
    /**
     * Adapter of the chosen-characters list. Each update gives it a copy of selectedCharacters in
     * the same order.
     */
    public CharacterListAdapter characterAdapter;
    public CharacterViewModel viewModel;
    public CharacterGuideBinding binding;
    /**
     * Adapter of the scrolling grid. Taps index into its items by adapter position, while removals
     * search it by name.
     */
    public GuideCharacterAdapter adapter;
    /**
     * Kept as a field so that LoadMoreScrollListener can read the last visible position of every
     * row.
     */
    public StaggeredGridLayoutManager layoutManager;
    /**
     * Newest first: taps insert at index 0, and the id check before insertion keeps ids unique.
     */
    public final ArrayList<GuideCharacterBean.ResultBean> selectedCharacters = new ArrayList<>();    //已选中元素
    /**
     * Main-thread handler shared with the listeners and observers. initViews replaces it, and
     * releaseResources clears every pending task on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Grows by one full copy of allCharacters each time the grid nears its end, so the grid list
     * repeats and never runs out while it auto-scrolls.
     */
    public final ArrayList<GuideCharacterBean.ResultBean> pendingCharacters = new ArrayList<>();
    /**
     * Passed as the vertical distance in smooth scrolls, so auto-scroll moves only horizontally.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * Adapter for the chosen characters: each row shows a name and an image2 remove button whose
     * clicks reach onItemClick.
     */
    public static final class CharacterListAdapter extends BaseRecyclerAdapter {
        public CharacterListAdapter(Activity activity) {
            super(activity);
        }

        @Override // adapter.BaseRecyclerAdapter
        public final int getItemLayoutId(int position) {
            return R.layout.item_select_character;
        }

        @Override // adapter.BaseRecyclerAdapter
        public final int[] getItemMargins() {
            return new int[]{0, getDimensionPixels(R.dimen.dp_16), getDimensionPixels(R.dimen.dp_8)};
        }

        @Override // adapter.BaseRecyclerAdapter
        public final void onBindItem(BaseViewHolder holder, Object obj, int position) {
            GuideCharacterBean.ResultBean resultBean = (GuideCharacterBean.ResultBean) obj;
            TextView textView = (TextView) holder.getView(R.id.select_character_name);
            ImageView imageView = (ImageView) holder.getView(R.id.image2);
            textView.setText(resultBean.getName());
            // Registers the remove button with the holder so that its click is routed to the
            // itemClickListener set in initViews.
            bindItemClick(holder, imageView, resultBean, position);
        }
    }

    @Override
    public final void onItemClick(BaseViewHolder holder, View view, Object item, int position) {
        GuideCharacterBean.ResultBean itemData = (GuideCharacterBean.ResultBean) item;
        // Only the remove button counts; other clicks in the row are ignored.
        if (view == (ImageView) holder.getView(R.id.image2)) {
            // Auto-scroll is removed while the lists change and posted again at the end, so only
            // one scroll task stays queued.
            handler.removeCallbacks(autoScrollTask);
            //用户点击移除按钮查询到对应的data
            GuideCharacterBean.ResultBean clickedItemData = null;
            // The clicked row belongs to the chosen list, and its grid counterpart is found by
            // name. When grid items repeat the name, as pendingCharacters makes them do, the first
            // match wins.
            for (Object data : adapter.items) {
                if (itemData.getName().equals(((GuideCharacterBean.ResultBean) data).getName())) {
                    clickedItemData = (GuideCharacterBean.ResultBean) data;
                    break;
                }
            }
            int index = 0;
            while (index < adapter.items.size()
                    && !itemData.getName().equals(((GuideCharacterBean.ResultBean) adapter.items.get(index)).getName())) {
                index++;
            }
            // Clearing the flag lets the grid item be picked again. removeSelection then drops it
            // from selectedCharacters by id and refreshes the chosen list.
            clickedItemData.setSelectState(false);
            removeSelection(clickedItemData);
            adapter.notifyDataSetChangedOnMain();
            // The label shows the new count, for example 2 after removing one of three.
            binding.setTvDateNext.setText(StringBuilderFactory.create("继续（已选").append(selectedCharacters.size())
                    .append("个人设）").toString());
            handler.post(autoScrollTask);
        }
    }

    @Override
    public final void onClick(View view) {
        // Both the next button and the title submit.
        if (view == binding.setTvDateNext || view == binding.tvSelectCharacterTitle) {
            //提交集合选中元素：按id去重后用逗号拼接
            StringBuilder builder = new StringBuilder();
            HashSet<String> seenIds = new HashSet<>();
            List items = characterAdapter.items;
            ArrayList<String> names = new ArrayList<>();
            // Walks the chosen list, newest first. Ids 7, 3, 7 give "7,3", and the names keep the
            // same order; an empty list submits an empty string.
            for (int i = 0; i < items.size(); i++) {
                GuideCharacterBean.ResultBean bean = (GuideCharacterBean.ResultBean) items.get(i);
                String id = String.valueOf(bean.getId());
                if (!seenIds.contains(id)) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(id);
                    seenIds.add(id);
                    names.add(bean.getName());
                }
            }
            androidx.appcompat.app.ErrorReporter.log(StringBuilderFactory.create("选中的 集合的顺序 = ")
                    .append(DataService.getGson().toJson(names)).toString());
            // The screen is switched right after the request is handed to the view model, without
            // waiting for selectResult.
            viewModel.submitGuideSelection(builder.toString());
            int launchState = GuideLoadActivity.G;
            fragmentActivity.startActivity(new Intent(fragmentActivity, GuideLoadActivity.class));
            // Finishes the activity that AppInitializer reports as current at this moment.
            AppInitializer.getCurrentActivity().finish();
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final ConstraintLayout createLayout(LayoutInflater inflater, final ViewGroup parent) {
        // Views are looked up one by one, and i always holds the id just tried. When a lookup
        // returns null the chain falls through, and the exception names that id.
        View rootView = inflater.inflate(R.layout.character_guide, parent, false);
        int i = R.id.right_icon_view;
        ImageView rightIconView = (ImageView) ViewFinder.findView(i, rootView);
        if (rightIconView != null) {
            i = R.id.select_character_check_list;
            RecyclerView checkList = (RecyclerView) ViewFinder.findView(i, rootView);
            if (checkList != null) {
                i = R.id.select_character_check_lists;
                RecyclerView checkLists = (RecyclerView) ViewFinder.findView(i, rootView);
                if (checkLists != null) {
                    i = R.id.set_tv_date_next;
                    TextView setTvDateNext = (TextView) ViewFinder.findView(i, rootView);
                    if (setTvDateNext != null) {
                        i = R.id.tv_select_character_title;
                        TextView tvSelectCharacterTitle = (TextView) ViewFinder.findView(i, rootView);
                        if (tvSelectCharacterTitle != null) {
                            i = R.id.tv_tv_tipList1;
                            TextView tvTvTipList = (TextView) ViewFinder.findView(i, rootView);
                            if (tvTvTipList != null) {
                                i = R.id.vw_huawei;
                                View vwHuawei = ViewFinder.findView(i, rootView);
                                if (vwHuawei != null) {
                                    i = R.id.vw_oppo2;
                                    View vwOppo2 = ViewFinder.findView(i, rootView);
                                    if (vwOppo2 != null) {
                                        i = R.id.write_N_contentLayout;
                                        ConstraintLayout writeNContentLayout = (ConstraintLayout) ViewFinder.findView(i, rootView);
                                        if (writeNContentLayout != null) {

                                            // The binding is built only when all nine views exist;
                                            // initViews and the helper listeners read its fields.
                                            binding = new CharacterGuideBinding((ConstraintLayout) rootView,
                                                    rightIconView, checkList, checkLists,
                                                    setTvDateNext, tvSelectCharacterTitle, tvTvTipList,
                                                    vwHuawei, vwOppo2, writeNContentLayout);
                                            return (ConstraintLayout) rootView;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void releaseResources() {
        // Drops every pending auto-scroll and posted task so none of them runs on the torn-down
        // views.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public final void initViews() {
        // Replaces the handler the field started with; tasks posted from here on are the ones
        // releaseResources clears.
        handler = new Handler(Looper.getMainLooper());
        FunnelReporter.getInstance().reportFunnelEvent(13, FunnelReporter.funnelId1776);
        // On tall screens the two spacer views are shown; otherwise they are removed from the
        // layout.
        if (ScreenUtils.isTallScreen(fragmentActivity)){
            binding.vwHuawei.setVisibility(View.VISIBLE);
            binding.vwOppo2.setVisibility(View.VISIBLE);
        }else {
            binding.vwHuawei.setVisibility(View.GONE);
            binding.vwOppo2.setVisibility(View.GONE);
        }

        // Five spans laid out horizontally, so items fill five rows and scroll sideways. The
        // spacing and load-more logic both rely on this span count.
        layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.HORIZONTAL);

        binding.selectCharacterCheckLists.setLayoutManager(layoutManager);
        adapter = new GuideCharacterAdapter(fragmentActivity);
        binding.selectCharacterCheckLists.setAdapter(adapter);

        // 设置item之间的间距，第一列左侧间距更大

        binding.selectCharacterCheckLists.addItemDecoration(new SpacingItemDecoration(this));
       //添加滑动监听容器到底时触发加载更多
        binding.selectCharacterCheckLists.addOnScrollListener(new LoadMoreScrollListener(this));
        // CharacterTouchListener sorts taps from swipes on the grid and also pauses and resumes
        // auto-scroll.
        binding.selectCharacterCheckLists.setOnTouchListener(new CharacterTouchListener(this));

        characterAdapter = new CharacterListAdapter(fragmentActivity);
        // Routes remove-button clicks from the chosen list back to onItemClick.
        characterAdapter.itemClickListener = this;
        binding.selectCharacterCheckList.setAdapter(characterAdapter);
        ViewModelFactory factory = new ViewModelFactory();
        viewModel = new ViewModelProvider(this,factory)
                .get(CharacterViewModel.class);

        // New character data goes to StringObserver, which posts the work to handler. Any
        // selectResult value marks the user as having chosen characters.
        viewModel.characterData.observe(this, new StringObserver(this));
        viewModel.selectResult.observe(this, new SelectCharObserver());

        showLoading();  //展示进度条
        viewModel.loadGuideCharacters();  //获取人物列表

        // Two 300 ms fade-ins run at once, and when each ends its listener fades in the next view:
        // the tip text after the icon, and the content layout after the grid.
        Animation fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnim.setAnimationListener(new FadeInTextListener(this));
        fadeInAnim.setDuration(300);
        binding.rightIconView.setVisibility(View.VISIBLE);
        binding.rightIconView.startAnimation(fadeInAnim);

        Animation fadeAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeAnim.setAnimationListener(new FadeInIconListener(this));
        fadeAnim.setDuration(300);
        binding.selectCharacterCheckLists.setVisibility(View.VISIBLE);
        binding.selectCharacterCheckLists.startAnimation(fadeAnim);

        binding.setTvDateNext.setOnClickListener(this);
        binding.tvSelectCharacterTitle.setOnClickListener(this);
    }

    /**
     * Removes the first entry with the removed item's id, then shows the rest in the chosen list.
     * An id that is not present leaves the list unchanged, but the list is still refreshed.
     */
    public final void removeSelection(GuideCharacterBean.ResultBean removeItem) {
        for (int i = 0; i < selectedCharacters.size(); i++) {
            if (selectedCharacters.get(i).getId() == removeItem.getId()) {
                selectedCharacters.remove(i);
                break;
            }
        }

        // A copy in the same newest-first order, so the adapter does not hold the fragment's own
        // list.
        ArrayList<GuideCharacterBean.ResultBean> reversedList = new ArrayList<>(selectedCharacters);
        characterAdapter.setItems(reversedList);
        // 输出已选集合的名称顺序
        ArrayList<String> reversedNames = new ArrayList<>();
        for (GuideCharacterBean.ResultBean bean : reversedList) {
            String name = bean.getName();
            reversedNames.add(name);
        }
        String sortedOrder = DataService.getGson().toJson(reversedNames);
        androidx.appcompat.app.ErrorReporter.log(StringBuilderFactory.create("removeChoseItem 集合的顺序 = ")
                .append(sortedOrder).toString());
    }

    //自动滚动
    public AutoScrollRunnable autoScrollTask = new AutoScrollRunnable();

    /**
     * Each run scrolls the grid forward by one view width over 6 s at constant speed and queues
     * itself again after 6 s. Scrolling therefore stays continuous until the task is removed from
     * handler.
     */
    public final class AutoScrollRunnable implements Runnable {
        @Override
        public final void run() {
            binding.selectCharacterCheckLists.smoothScrollBy(binding.selectCharacterCheckLists.getWidth(), DEFAULT_MODE, new LinearInterpolator(),
                    6000);
            handler.postDelayed(this, 6000);
        }
    }
}
