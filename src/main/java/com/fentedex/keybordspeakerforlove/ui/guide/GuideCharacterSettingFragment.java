/*
 * Loads the guide characters through CharacterViewModel, parses the JSON string it publishes into
 * GuideCharacterBean, and keeps each row's chosen state on the bean itself. Row taps flip that
 * state and refresh both the row and the count on the continue button. Continue sends the chosen
 * ids to submitGuideSelection, and the answer on selectResult reaches onSaved, which marks the
 * user as having chosen and asks the guide callback for the next page. position comes from the
 * fragment arguments and decides which page comes next.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.GuideCharacterBean;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.R;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseMvpFragment;
import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;
import callback.GuideActivityCallback;
import factory.ViewModelFactory;
import json.GsonUtils;
import viewmodel.CharacterViewModel;

/**
 * Guide page 10, the character-setting step: lists the guide's characters with the user's own
 * ones chosen; a tap on a row chooses or drops it. Continue saves the chosen ones as the user's
 * characters and, once the save is answered, moves on to the character picker, which starts from
 * them.
 */
public class GuideCharacterSettingFragment extends BaseMvpFragment<BasePresenter>
        implements BaseViewHolder.ItemActionCallback<GuideCharacterBean.ResultBean> {
    public CharacterViewModel viewModel;
    public SettingAdapter adapter;
    public RecyclerView characterList;
    public TextView nextButton;
    /**
     * Index of this page in the guide, read from the arguments in initViews; onSaved asks for
     * position + 1.
     */
    public int position;

    /** A guide character: its name and the mark shown while it is chosen. */
    public static final class SettingAdapter extends BaseRecyclerAdapter<GuideCharacterBean.ResultBean> {
        public SettingAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.guide_character_setting_item;
        }

        @Override
        public int[] getItemMargins() {
            return new int[0];
        }

        @Override
        public void onBindItem(BaseViewHolder holder, GuideCharacterBean.ResultBean item, int position) {
            ((TextView) holder.getView(R.id.select_character_name)).setText(item.getName());
            // INVISIBLE rather than GONE keeps the mark's space in the row, so the row's layout
            // does not shift when the choice changes.
            holder.getView(R.id.img_chose_state).setVisibility(item.getSelectState() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public ConstraintLayout createLayout(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_guide_chose_character_set, container, false);
        characterList = root.findViewById(R.id.rv_character_setting_list);
        nextButton = root.findViewById(R.id.set_tv_date_next);
        return (ConstraintLayout) root;
    }

    @Override
    public void initViews() {
        // requireArguments throws IllegalStateException when the fragment has no arguments, and a
        // missing key reads as 0.
        position = requireArguments().getInt("AI_GUIDE_POSITION_ID");
        adapter = new SettingAdapter(fragmentActivity);
        adapter.itemActionListener = this;
        characterList.setLayoutManager(new LinearLayoutManager(fragmentActivity));
        characterList.setAdapter(adapter);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(CharacterViewModel.class);
        // Both observers are tied to this fragment's lifecycle: characterData feeds the list, and
        // selectResult feeds the save answer.
        viewModel.characterData.observe(this, this::showCharacters);
        viewModel.selectResult.observe(this, this::onSaved);
        // The loading view stays up until showCharacters runs, which hides it first, whatever the
        // reply.
        showLoading();
        viewModel.loadGuideCharacters();
    }

    /** Lists the characters of the reply; those marked default are the user's own and start chosen. */
    public void showCharacters(String json) {
        hideLoading();
        GuideCharacterBean bean = TextUtils.isEmpty(json) ? null
                : (GuideCharacterBean) new GsonUtils().fromJson(json, new GuideCharacterSettingFragment$1().getType());
        // An empty or failed reply leaves the list as it was and shows no message.
        if (bean == null || bean.getCode() != 1 || bean.getResult() == null) {
            return;
        }
        for (GuideCharacterBean.ResultBean item : bean.getResult()) {
            // The starting choice copies isDefault, so the user's current characters begin ticked.
            item.setSelectState(item.getIsDefault());
        }
        adapter.setItems(bean.getResult());
        updateCount();
    }

    @Override
    public void onItemAction(BaseViewHolder holder, GuideCharacterBean.ResultBean item, int position) {
        // The state lives on the item, so it survives rebinding but is replaced when a new load
        // arrives.
        item.setSelectState(!item.getSelectState());
        adapter.notifyItemChangedOnMain(position);
        updateCount();
    }

    /**
     * Built fresh from adapter.items on every call, in list order.
     */
    public List<GuideCharacterBean.ResultBean> chosen() {
        List<GuideCharacterBean.ResultBean> list = new ArrayList<>();
        for (GuideCharacterBean.ResultBean item : adapter.items) {
            if (item.getSelectState()) list.add(item);
        }
        return list;
    }

    public void updateCount() {
        // Three ticked rows, for example, show the count 3 on the button.
        nextButton.setText("继续（已选" + chosen().size() + "个人设）");
    }

    @Override
    public void onClick(View view) {
        // Saves the chosen ids joined by commas, in list order; at least one must be chosen.
        if (view == nextButton && !chosen().isEmpty()) {
            StringBuilder ids = new StringBuilder();
            for (GuideCharacterBean.ResultBean item : chosen()) {
                // Commas go only between ids: ids 4, 9 and 12 give "4,9,12".
                if (ids.length() > 0) ids.append(",");
                ids.append(item.getId());
            }
            // Disabled so that repeated taps cannot send the selection again while the save is
            // pending.
            nextButton.setEnabled(false);
            viewModel.submitGuideSelection(ids.toString());
        }
    }

    /** The save is answered (an empty reply when it failed): the guide moves on to the picker. */
    public void onSaved(String json) {
        GuideCharacterBean reply = TextUtils.isEmpty(json) ? null
                : (GuideCharacterBean) new GsonUtils().fromJson(json, new GuideCharacterSettingFragment$2().getType());
        // The flag is stored only when the reply's code is 1; a failed save still moves on without
        // it.
        if (reply != null && reply.getCode() == 1) {
            AppConfig.getUserInfo().hadSelectChar = true;
            AppConfig.saveUserInfo();
        }
        // With no guide callback set, the page stays where it is.
        GuideActivityCallback callback = AppConfig.guideCallback;
        if (callback != null) {
            callback.goToPosition(position + 1);
        }
    }

    @Override
    public void releaseResources() {
    }
}
