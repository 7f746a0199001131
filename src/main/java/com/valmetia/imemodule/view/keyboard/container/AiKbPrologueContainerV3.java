/*
 * Drives a panel with three lists: opening-line types, the scenes of the chosen type, and the
 * generated lines. The constructor wires the adapters and click listeners and subscribes observer
 * objects to the view model's type data and content data on the service's lifecycle owner.
 * showContent starts loading the types. A type click fills the scene list through updateSceneView,
 * and generate sends the type id and scene id to requestPrologue. showPrologues lists
 * prologueContents, using the expanded flag that onClick sets to decide how many lines appear.
 * onAnswerClick puts a line into the editor, and sendButton sends it with Enter.
 */
package com.valmetia.imemodule.view.keyboard.container;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseViewHolder;
import app.ime.helper.AiEventDispatcher;
import app.payment.PayPageEnterType;
import com.fentedex.baselib.utils.AppConfig;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.entities.AiKbPrologueTypeEntity;
import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.baselib.utils.FunnelReporter;
import com.valmetia.imemodule.R;
import com.valmetia.imemodule.entity.AiKbPrologueContentEntity;
import com.valmetia.imemodule.view.AiKbCharactersDataRetryView;
import com.valmetia.imemodule.view.AiKbReplyLoadView;
import com.valmetia.imemodule.view.keyboard.InputView;
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost;
import com.valmetia.imemodule.vm.AiKbBornViewModelV2;

import java.util.ArrayList;
import java.util.List;

import factory.ViewModelFactory;
import ime.aikb.adapter.PrologueAnswerAdapter;
import ime.aikb.adapter.PrologueTypeAdapter;
import ime.aikb.adapter.SceneAdapter;
import permission.ChatPermissionChecker;
import views.ViewFinder;

/**
 * The opening-lines (开场白) panel: the user picks a type and a scene, and the AI writes opening
 * lines for it. The first line is printed at once and the others on request; a tapped line is
 * typed into the editor.
 */
@SuppressLint("ViewConstructor")
public class AiKbPrologueContainerV3 extends BaseContainer implements View.OnClickListener, BaseViewHolder.ItemClickListener, AiKbCharactersDataRetryView.DataRetryListener {

    /** Index of the type selected when the types are first shown. */
    public static final int DEFAULT_INDEX = 0;

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final FunnelReporter funnelReporter = FunnelReporter.getInstance();
    /**
     * Comes from a ViewModelProvider keyed to the service's lifecycle owner, so containers built
     * on the same owner share one instance and its data.
     */
    public final AiKbBornViewModelV2 viewModel;

    public TextView titleView;
    public RecyclerView typeListView;
    public RecyclerView sceneListView;
    public RecyclerView recyclerView;
    /** Holds the generated lines. */
    public View contentLayout;
    /** Shown while lines are generated. */
    public AiKbReplyLoadView loadingLayout;
    /** Shown before any line was generated. */
    public TextView hintText;
    /** "Generate" / "change" button. */
    public TextView changeButton;
    /** Sends the editor's text. */
    public TextView sendButton;
    public LottieAnimationView expandGuideView;
    public AiKbCharactersDataRetryView retryView;

    public final PrologueTypeAdapter typeAdapter;
    public final SceneAdapter sceneAdapter;
    public PrologueAnswerAdapter answerAdapter;

    /**
     * Null until a type is clicked; generate refuses to run while it is null.
     */
    public AiKbPrologueTypeEntity selectedType;
    /**
     * Read by showPrologues, which treats null as an empty list.
     */
    public List<AiKbPrologueContentEntity> prologueContents;
    /** True while every generated line is listed, not only the first. */
    public boolean expanded;

    @Override
    public final void onClick(View view) {
        // A null view closes the keyboard; any real view does nothing.
        if (null == view) {
            inputView.closeKeyboard();
            return;
        }
        // The same button generates the first time and regenerates afterwards; only its label
        // changes between states.
        if (view == changeButton) {
            generate();
        } else if (view == sendButton) {
            // Enter is sent only when the editor holds text, which a tapped line puts there.
            if (inputView.getInputTextCount() == 0) {
                inputView.showTip("请选择一条开场白");
                return;
            }
            inputView.sendKey(KeyEvent.KEYCODE_ENTER);
        } else if ((view == expandGuideView || view == hintText) && recyclerView.getVisibility() == View.VISIBLE) {
            // Set before showPrologues so that it lists every line instead of only the first.
            expanded = true;
            expandGuideView.setVisibility(View.GONE);
            showPrologues();
        }
    }

    @Override
    public final void onRetry() {
        // Retry loads the types again.
        retryView.setVisibility(View.GONE);
        // Retrying starts the type load again from the beginning.
        showContent();
    }

    @Override
    public final void onItemClick(BaseViewHolder holder, View v, Object item, int position) {
        if (item instanceof AiKbPrologueTypeEntity) {
            // A type was picked: its scenes are listed and the first is selected.
            typeAdapter.selectedPosition = position;
            // The whole list is redrawn so both the old and the new type repaint their selected
            // state.
            typeAdapter.notifyDataSetChanged();
            selectedType = (AiKbPrologueTypeEntity) item;
            // A type without scenes gets an empty list instead of null, and updateSceneView then
            // hides the scene row.
            sceneAdapter.setItems(selectedType.sceneList == null ? new ArrayList<>() : selectedType.sceneList);
            updateSceneView();
        }
    }

    /**
     * The answer at position was tapped: it replaces the editor's text.
     */
    public final void onAnswerClick(int position) {
        // Ignores positions outside the current items, for example a tap that arrives after the
        // list has changed.
        if (answerAdapter == null || position < 0 || position >= answerAdapter.items.size()) {
            return;
        }
        AiKbPrologueContentEntity entity = (AiKbPrologueContentEntity) answerAdapter.items.get(position);
        // A locked line (its lock shows) opens the pay panel, as the reply helper's locked card does.
        if (entity.isVip && !AppConfig.isEnabled()) {
            AiEventDispatcher.showAiKeyboardVip(PayPageEnterType.Keyboard_Free_ENTER, inputView, true);
            return;
        }
        // The text is cleared before the commit, so the line replaces what was typed; tapping
        // another line swaps one line for the other.
        answerAdapter.selectedPosition = position;
        answerAdapter.notifyDataSetChanged();
        inputView.clearText();
        inputView.commitText(entity.answer);
    }

    public AiKbPrologueContainerV3(Context context, InputView inputView) {
        super(context, inputView);
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.layout_ai_prologue_container_v3, this, false);
        titleView = require(root, R.id.tv_title);
        typeListView = require(root, R.id.recycler_view_type);
        sceneListView = require(root, R.id.recycler_view_prologue);
        recyclerView = require(root, R.id.recycler_view_answer);
        contentLayout = require(root, R.id.container_ai_content);
        loadingLayout = require(root, R.id.ai_kb_reply_load);
        hintText = require(root, R.id.tv_click_select);
        changeButton = require(root, R.id.tv_click_born);
        sendButton = require(root, R.id.tv_click_send);
        expandGuideView = require(root, R.id.lottie_expand);
        retryView = require(root, R.id.ai_type_retry);

        typeAdapter = new PrologueTypeAdapter(context);
        typeAdapter.itemClickListener = this;
        sceneAdapter = new SceneAdapter(context);
        // A scene click only moves the selection; nothing is generated until the button is
        // pressed.
        sceneAdapter.sceneClickListener = (new BaseViewHolder.SceneSelectCallback<AiKbPrologueTypeEntity.SceneEntity>() {
            @Override
            public void onSceneSelect(AiKbPrologueTypeEntity.SceneEntity item, int position, View view, BaseViewHolder holder) {
                sceneAdapter.setSelectedPosition(position);
                sceneAdapter.notifyDataSetChanged();
            }
        });
        typeListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        typeListView.setAdapter(typeAdapter);
        sceneListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        sceneListView.setAdapter(sceneAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The scroll listener is added here, but the answer adapter is created only when the first
        // lines are shown.
        recyclerView.addOnScrollListener(new PrologueScrollListener(this));

        changeButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        expandGuideView.setOnClickListener(this);
        hintText.setOnClickListener(this);
        retryView.setOnDataRetryClickListener(this);

        // The observers are bound to the service's lifecycle owner, so they follow that owner
        // rather than this view's attachment.
        ViewModelProvider provider = new ViewModelProvider(inputView.getService().getLifecycleOwner(), new ViewModelFactory());
        viewModel = provider.get(AiKbBornViewModelV2.class);
        viewModel.getPrologueTypeData().observe(inputView.getService().getLifecycleOwner(), new PrologueDataObserver(this));
        viewModel.getPrologueContentData().observe(inputView.getService().getLifecycleOwner(), new PrologueContentObserver(this));
        addView(root);
    }

    private static <T extends View> T require(View root, int id) {
        T view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Loads the opening-line types; the content shows the hint until lines are generated.
     */
    public final void showContent() {
        // The input view shows its loading state while loadPrologueTypes runs; the result comes
        // back through the type observer.
        inputView.showLoading();
        viewModel.loadPrologueTypes();
    }

    /**
     * Shows the panel's first state: no lines yet, the hint and the generate button.
     */
    public final void showDefaultContent() {
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        expandGuideView.setVisibility(View.GONE);
        hintText.setText("选择场景后点击生成开场白");
        hintText.setVisibility(View.VISIBLE);
        changeButton.setText("生成开场白");
        changeButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
    }

    /**
     * Shows the scene list of the selected type with its first scene selected.
     */
    public final void updateSceneView() {
        // An empty scene list sets the selection to -1, so generate falls back to scene id 0. An
        // out-of-range selection is reset to 0, for example 4 left from a type with five scenes
        // when the new type has two. A valid selection is kept as it is.
        if (sceneAdapter.items.isEmpty()) {
            sceneAdapter.setSelectedPosition(-1);
            sceneListView.setVisibility(View.GONE);
        } else {
            if (sceneAdapter.getSelectedPosition() < 0 || sceneAdapter.getSelectedPosition() >= sceneAdapter.items.size()) {
                sceneAdapter.setSelectedPosition(0);
            }
            sceneListView.setVisibility(View.VISIBLE);
        }
        sceneAdapter.notifyDataSetChanged();
    }

    /**
     * Generates lines for the selected type and scene, after the network, login and free-use
     * checks.
     */
    public final void generate() {
        // The checks run in order and each stops generation early: network, login, type chosen,
        // then chat permission. A true result from jumpLoginIfNeeded or checkPermission ends the
        // call.
        if (AppUtils.isNetworkDisconnected(context)) {
            inputView.showTip("无法连接到网络");
            return;
        }
        if (AppUtils.jumpLoginIfNeeded()) {
            return;
        }
        if (selectedType == null) {
            inputView.showTip("请先选择开场白类型");
            return;
        }
        if (ChatPermissionChecker.getInstance().checkPermission(inputView)) {
            return;
        }
        // Scene id 0 is sent when no scene is selected or the selection is out of range.
        int sceneId = 0;
        if (sceneAdapter.getSelectedPosition() >= 0 && sceneAdapter.getSelectedPosition() < sceneAdapter.items.size()) {
            sceneId = ((AiKbPrologueTypeEntity.SceneEntity) sceneAdapter.items.get(sceneAdapter.getSelectedPosition())).id;
        }
        // The loading view replaces the content and every button until the lines are shown.
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        changeButton.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        viewModel.requestPrologue(selectedType.id, sceneId);
    }

    /**
     * Lists the generated lines: the first only, with the expand hint, until expanded.
     */
    public final void showPrologues() {
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        changeButton.setText("换一换");
        changeButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.VISIBLE);
        List<AiKbPrologueContentEntity> all = prologueContents == null ? new ArrayList<>() : prologueContents;
        // Created on the first result and reused afterwards, so the listener and adapter are set
        // only once.
        if (answerAdapter == null) {
            answerAdapter = new PrologueAnswerAdapter(context);
            answerAdapter.itemClickListener = new PrologueAdapterListener(this);
            recyclerView.setAdapter(answerAdapter);
        }
        // entities holds the full list, while items may hold only the first line.
        answerAdapter.entities = all;
        // Any earlier selection is cleared because the lines are new.
        answerAdapter.selectedPosition = -1;
        if (!expanded && all.size() > 1) {
            // subList is a view backed by the full list, so the single shown item is the same
            // object as the first entity.
            answerAdapter.setItems(all.subList(0, 1));
            expandGuideView.setVisibility(View.VISIBLE);
            hintText.setText("查看更多开场白");
            hintText.setVisibility(View.VISIBLE);
        } else {
            answerAdapter.setItems(all);
            expandGuideView.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
        }
        scrollToBottom();
    }

    /** Scrolls the generated lines to the last one. */
    public final void scrollToBottom() {
        // Scrolls to the last row: row 0 when one line shows, row 4 when five do. It does nothing
        // before the adapter exists or while it is empty.
        if (answerAdapter != null && answerAdapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(answerAdapter.getItemCount() - 1);
        }
    }

    /**
     * The types could not be loaded: the retry view replaces the lists.
     */
    public static void showErrorView(AiKbPrologueContainerV3 container) {
        // Static, taking the container as a parameter. It shows the retry view and hides only the
        // two selector lists, leaving the content area as it was.
        container.retryView.setVisibility(View.VISIBLE);
        container.typeListView.setVisibility(View.GONE);
        container.sceneListView.setVisibility(View.GONE);
    }

    @Override
    public void updateView() {
        // Refreshing the view only resets the retry view's state.
        retryView.reset();
    }
}
