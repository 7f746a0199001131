/*
 * Shows and edits three personal-settings rows (birth date, gender and chat role) and sends the
 * chosen values through a view model. createContentView inflates the layout and builds the
 * binding. initViews takes the three row containers from that binding, makes this activity their
 * click listener and adds a back handler. initData wires the LiveData observers and fills the rows
 * from the user info and character type stored in AppConfig. submitSettings merges the values held
 * in this class's fields with the stored user info and passes them to DateViewModel.saveSettings.
 * selectDefaultCharacters turns a character-list response, or a built-in list when the response is
 * empty or its code is not 1, into a comma-separated id string and submits it.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.fentedex.baselib.base.BaseBindVmActivity;
import com.fentedex.baselib.entities.GuideCharacterBean;
import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.baselib.utils.DateUtils;
import com.fentedex.baselib.widgets.AiKbTopBarView;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.pop.PopAiKbAgeSets;
import com.fentedex.keybordspeakerforlove.pop.PopAiKbChatSets;
import com.fentedex.keybordspeakerforlove.pop.PopAiKbSexSets;
import com.fentedex.keybordspeakerforlove.vm.AiKbVirtualChatViewModel;
import com.fentedex.keybordspeakerforlove.vm.DateViewModel;
import com.fentedex.keybordspeakerforlove.widgets.AiKbSettingsPersonalInfoContainer;
import com.valmetia.imemodule.vm.AiKbBornViewModel;

import app.ui.binding.PersonalInfoBinding;
import com.fentedex.baselib.utils.AppConfig;
import app.core.ViewModelRegistry;
import app.init.AppInitializer;
import json.GsonUtils;
import viewmodel.CharacterViewModel;
import factory.ViewModelFactory;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the listener for row clicks and for the results of the sex, age and chat
 * popups. The public fields below are the state shared between those callbacks, the LiveData
 * observers, the back handler and submitSettings.
 */
public class AiKbCharactersBasicSettingsActivity extends BaseBindVmActivity implements AiKbSettingsPersonalInfoContainer.PersonalInfoClickListener, PopAiKbSexSets.SexSetsListener, PopAiKbAgeSets.AgeSetsListener, PopAiKbChatSets.ChatSetsListener {

    public static final int DEFAULT_GENDER_MALE = 0;

    /**
     * Holds the inflated root plus the three row containers and the top bar. createContentView
     * assigns it, and initViews reads it, so it is null until the content view has been created.
     */
    public PersonalInfoBinding binding;

    /**
     * Row taken from binding.firstInfo. initData writes the age and zodiac text into it when a
     * stored birth date exists.
     */
    public AiKbSettingsPersonalInfoContainer bornDateContainer;
    /**
     * Row taken from binding.secondInfo. initData writes the gender label into it for stored
     * gender codes 1 and 2.
     */
    public AiKbSettingsPersonalInfoContainer sexContainer;
    /**
     * Row taken from binding.thirdInfo. initData writes one of two role labels into it, picked by
     * characterType.
     */
    public AiKbSettingsPersonalInfoContainer roleContainer;

    /**
     * Popup references for the three setting dialogs. This class implements each popup's listener
     * interface, so it receives their results.
     */
    public PopAiKbSexSets sexPopup;
    public PopAiKbAgeSets agePopup;
    public PopAiKbChatSets chatPopup;

    /**
     * Obtained in initData from the shared ViewModelProvider. Its settingsResult LiveData is
     * observed there, and submitSettings calls its saveSettings, so initData must run before any
     * submit.
     */
    public DateViewModel settingsViewModel;
    public int selectedIndex;
    /**
     * Starts at 2 and is replaced in initData by AppConfig.getCharacterType(). When settingType is
     * not 3, submitSettings sends this value as the virtual character id. In initData, 1 selects
     * the first role label and any other value selects the second.
     */
    public int characterType = 2;
    public String selectedLabel;
    public String selectedValue;
    public String characterName;
    public String characterPrompt;
    /**
     * Starts at 1, but initData overwrites it with the stored gender. It is the gender passed to
     * saveSettings, and the back handler compares it with originalGender.
     */
    public int gender = 1;
    public String characterId = String.valueOf(0);

    /**
     * The back handler compares this snapshot with gender. Only a difference makes it report
     * RESULT_OK.
     */
    public int originalGender; // 用于记录原始性别

    /**
     * Which row the pending submit came from, read by CharacterSettingsResultObserver: 1 gender,
     * 2 birth date, 3 chat role.
     */
    public int settingType;
    /** Birth date, star sign and age text chosen in the age popup (CharacterInfoApplyTask). */
    public String bornDate;
    /**
     * Star-sign text for the save request. While it is null, submitSettings uses the stored
     * starType.
     */
    public String birthDesc;
    /**
     * Age as text. submitSettings converts it with AppUtils.toInt, and while it is null it uses
     * the stored userAge instead.
     */
    public String ageText;
    /** Chat role chosen in the chat popup (CharacterSettingsApplyTask). */
    public int personaId;
    public String personaName;
    /** The chat role saved before this screen changed it. */
    public int savedCharacterType;

    /**
     * Obtained in initData. Its characterList and defaultCharactersResult are observed there, and
     * selectDefaultCharacters calls setDefaultCharacters on it through the activity argument, so
     * that static method fails with a NullPointerException if it runs before initData.
     */
    public CharacterViewModel characterViewModel;
    /**
     * Created in initViews on the main Looper, so any Runnable posted to it runs on the UI thread.
     */
    public Handler mainHandler;
    /**
     * Obtained in initData, where CharactersEmptyObserver observes its charactersData.
     */
    public AiKbBornViewModel bornViewModel;

    /**
     * Looks up the four required children one after another inside nested checks. The first lookup
     * that returns null skips every later lookup and falls through to the exception at the end.
     * The binding is built only when all four are found.
     */
    @Override
    public final View createContentView() {
        // Inflates with a null parent and attachToRoot false, so the returned view is the layout
        // root itself. That root is cast to ConstraintLayout below and becomes the content view.
        View view = getLayoutInflater().inflate(2131492896, null, false);
        // id always holds the id of the lookup in progress. It is advanced before each further
        // lookup, so when a lookup returns null, the exception message names exactly that view.
        // For example, if the first two rows are found but the third is not, id holds the third
        // row's id when control reaches the throw.
        int id = 2131296373;
        AiKbSettingsPersonalInfoContainer firstInfo = (AiKbSettingsPersonalInfoContainer) ViewFinder.findChildView(2131296373, view);
        // Each following lookup runs only inside this chain of non-null checks, so the order of
        // the checks decides which missing view is reported first.
        if (firstInfo != null) {
            id = 2131296386;
            AiKbSettingsPersonalInfoContainer secondInfo = (AiKbSettingsPersonalInfoContainer) ViewFinder.findChildView(2131296386, view);
            if (secondInfo != null) {
                id = 2131296391;
                AiKbSettingsPersonalInfoContainer thirdInfo = (AiKbSettingsPersonalInfoContainer) ViewFinder.findChildView(2131296391, view);
                if (thirdInfo != null) {
                    id = 2131296415;
                    AiKbTopBarView topBar = (AiKbTopBarView) ViewFinder.findChildView(2131296415, view);
                    if (topBar != null) {
                        // The cast requires the layout root to be a ConstraintLayout. Any other
                        // root type throws ClassCastException here instead of the
                        // NullPointerException below.
                        ConstraintLayout root = (ConstraintLayout) view;
                        // The binding must exist before initViews runs, because that method
                        // reads the three rows from it.
                        binding = new PersonalInfoBinding(root, firstInfo, secondInfo, thirdInfo, topBar);
                        // The root returned here is the same object the binding holds, so the
                        // binding and the screen refer to the same view tree.
                        return root;
                    }
                }
            }
        }
        // Resources.getResourceName gives the full package:type/entry name of the id, so the
        // message names the missing view rather than a bare number. It throws
        // Resources.NotFoundException if the id itself is unknown.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        // Fails at content creation rather than returning a partial view, so no later method ever
        // sees a binding with a null row.
        throw new NullPointerException(message);
    }

    /**
     * Left empty.
     */
    @Override
    public final void releaseResources() {
    }

    /**
     * Creates the view models, attaches the observers and then fills the three rows from stored
     * values. The row writes rely on the containers that initViews assigns. It also records
     * originalGender and savedCharacterType, which the back handler and later submits compare
     * against.
     */
    @Override
    public final void initData() {
        // One provider with this activity as owner, so each get below returns the instance kept
        // for this activity, and that instance survives configuration changes under the usual
        // ViewModelProvider rules.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelFactory());
        settingsViewModel = viewModelProvider.get(DateViewModel.class);


        // Observed with this activity as lifecycle owner, so results arrive only while it is at
        // least started, and the observer is removed when it is destroyed. The observer gets the
        // activity so it can act on the save result for the row named by settingType.
        settingsViewModel.settingsResult.observe(this, new CharacterSettingsResultObserver(this));

        bornViewModel = viewModelProvider.get(AiKbBornViewModel.class);
        // The observer receives the activity, so its handling of charactersData can reach the
        // fields and view models declared here.
        bornViewModel.charactersData.observe(this, new CharactersEmptyObserver(this));

        characterViewModel = viewModelProvider.get(CharacterViewModel.class);
        // Observes the character list with a reference to this activity, under the same lifecycle
        // rules as the other observers.
        characterViewModel.characterList.observe(this, new ActivityPostObserver(this));

        // Unlike the other observers, this one is constructed without the activity, so it handles
        // defaultCharactersResult without a reference to this screen's fields.
        characterViewModel.defaultCharactersResult.observe(this, new com.fentedex.keybordspeakerforlove.ui.guide.SelectCharObserver());

        // Both gender fields start from the same stored value, so until a new gender is chosen
        // they are equal and the back handler sets no result.
        originalGender = AppConfig.getUserInfo().gender; // 获取用户的真实性别
        gender = originalGender; // 初始时设置为用户的真实性别
        // Only codes 2 and 1 have labels. Any other stored value, such as 0, leaves the gender row
        // with whatever text the layout gives it.
        if (originalGender == 2) {
            // This reads sexContainer, which is assigned in initViews, so initViews must
            // have run before initData or this call throws NullPointerException. The same holds
            // for bornDateContainer and roleContainer below.
            sexContainer.setSettingsInfo("女");
        } else if (originalGender == 1) {
            sexContainer.setSettingsInfo("男");
        }

        // This local shadows the bornDate field, which stays null here. A later submit without a
        // date choice therefore falls back to the stored userBornDate.
        String bornDate = AppConfig.getUserInfo().userBornDate;
        // TextUtils.isEmpty is true for both null and "", so a user with no stored date skips the
        // parsing and the row keeps its layout text.
        if (!TextUtils.isEmpty(bornDate)) {
            // The stored date must have at least three dash-separated numeric parts. Fewer parts
            // throw ArrayIndexOutOfBoundsException on the index reads below, and non-numeric parts
            // throw NumberFormatException in parseInt. For "1998-07-15", the parts are "1998",
            // "07" and "15", and parseInt turns "07" into 7.
            String[] dateParts = bornDate.split("-");
            // The year part alone feeds the age text.
            String year = dateParts[0];
            // The month and day parts feed only the zodiac text.
            String month = dateParts[1];
            String day = dateParts[2];
            // Fills the my_birthday_prompt format string with two arguments: the age text built
            // from the year (the flag passed is true), and the zodiac text built from the month
            // and day. With "1998-07-15", DateUtils receives 1998 for the age and the pair 7, 15
            // for the zodiac.
            String infoText = getString(R.string.my_birthday_prompt, DateUtils.getAgeText(Integer.parseInt(year), true),
                    DateUtils.getZodiacText(Integer.parseInt(month), Integer.parseInt(day)));
            // Only this branch writes the birth-date row, so the row text always comes from the
            // stored date, never from the bornDate field.
            bornDateContainer.setSettingsInfo(infoText);
        }
        // Replaces the field's default of 2 with the stored type. submitSettings sends this value
        // as the character id unless the chat row was the last one submitted.
        characterType = AppConfig.getCharacterType();
        // Snapshot of the stored type taken before any popup changes characterType.
        savedCharacterType = characterType;
        // Exactly 1 picks the first label. Every other value, including the default 2 and 0, picks
        // the second.
        String characterText = characterType == 1 ? "霸道总裁" : "高冷御姐";
        roleContainer.setSettingsInfo(characterText);
    }

    /**
     * Builds one comma-separated string of default character ids and passes it to the activity's
     * characterViewModel. A response with code 1 is used as given. Null or empty text, or a parsed
     * code other than 1, switches to the embedded list. Only entries whose getIsDefault() is true
     * are kept, in list order.
     */
    public static void selectDefaultCharacters(AiKbCharactersBasicSettingsActivity activity, String result) {
        // A new GsonUtils is made on each call, and every parse in this method goes through it.
        GsonUtils gsonUtils = new GsonUtils();

        // Assigned by exactly one parse, either the response or one of the two embedded copies,
        // before the filtering below.
        GuideCharacterBean guideCharacter;
        // TextUtils.isEmpty treats null and "" alike, so a missing response and an empty one both
        // take the embedded list.
        if (TextUtils.isEmpty(result)) {
            // The embedded list has code 1 and 30 entries, and 11 of them have isDefault 1. Run
            // through the filter and join below, it yields
            // "473,497,493,472,496,469,482,492,480,478,483".
            String jsonString = "{\n" +
                    "  \"code\": 1,\n" +
                    "  \"msg\": null,\n" +
                    "  \"enMsg\": null,\n" +
                    "  \"result\": [\n" +
                    "    {\n" +
                    "      \"id\": 473,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"撩女生\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 1,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 497,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"热聊升温\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 1,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 493,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"幽默搞笑\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 1,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 472,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"暧昧拉扯\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 1,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 496,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"引导高手\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 1,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 469,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"职场高情商\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 1,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 482,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"风流才子\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 1,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 492,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"暖男\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 1,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 480,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"浪漫情话\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 1,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 478,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"热烈深情\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 1,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 487,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"霸道总裁\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 0,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 470,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"反PUA\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 0,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 468,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"向上管理\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 0,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 494,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"破冰大师\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 0,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 486,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"温柔大叔\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 0,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 495,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"花式邀约\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 0,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 471,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"甩锅高手\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 0,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 474,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"调教女友\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 0,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 476,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"纯爱战神\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 0,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 477,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"舔狗\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 0,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 485,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"阴阳家\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 0,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 479,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"真情告白\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 0,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 481,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"灵魂夜聊\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 0,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 475,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"弟弟系男友\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 0,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 483,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"画饼大师\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 1,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 484,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"万能敷衍\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 0,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 488,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"文艺青年\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 0,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 489,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"成功人士\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 0,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 490,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"时尚达人\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 0,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 491,\n" +
                    "      \"charactersCategreId\": null,\n" +
                    "      \"photo\": null,\n" +
                    "      \"name\": \"二次元宅男\",\n" +
                    "      \"gender\": null,\n" +
                    "      \"introduce\": null,\n" +
                    "      \"description\": null,\n" +
                    "      \"isVip\": null,\n" +
                    "      \"isDefault\": 0,\n" +
                    "      \"status\": null,\n" +
                    "      \"labelType\": null,\n" +
                    "      \"charactersType\": null,\n" +
                    "      \"incantation\": null,\n" +
                    "      \"openingWords\": null,\n" +
                    "      \"background\": null,\n" +
                    "      \"sort\": null,\n" +
                    "      \"maxToken\": null\n" +
                    "    }\n" +
                    "  ]\n" +
                    "}";
            // The anonymous TypeToken subclass keeps the GuideCharacterBean type, so the JSON maps
            // onto the bean and its ResultBean list.
            guideCharacter = (GuideCharacterBean) gsonUtils.fromJson(jsonString, new com.google.gson.reflect.TypeToken<GuideCharacterBean>() {
            }.getType());
        } else {
            // Non-empty response text is parsed with the same type token. Its code then decides
            // whether the parsed list is used.
            guideCharacter = (GuideCharacterBean) gsonUtils.fromJson(result, new com.google.gson.reflect.TypeToken<GuideCharacterBean>() {
            }.getType());
            // Any code other than 1 discards the parsed response entirely, even if it carries
            // results. A code of 1 with an empty result list is kept and ends in an empty id
            // string.
            if (guideCharacter.getCode() != 1) {
                // Same embedded list as the empty-input branch, so a failed response and a missing
                // response submit the same 11 ids.
                String jsonString = "{\n" +
                        "  \"code\": 1,\n" +
                        "  \"msg\": null,\n" +
                        "  \"enMsg\": null,\n" +
                        "  \"result\": [\n" +
                        "    {\n" +
                        "      \"id\": 473,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"撩女生\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 497,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"热聊升温\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 493,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"幽默搞笑\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 472,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"暧昧拉扯\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 496,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"引导高手\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 469,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"职场高情商\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 482,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"风流才子\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 492,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"暖男\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 480,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"浪漫情话\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 478,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"热烈深情\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 487,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"霸道总裁\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 470,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"反PUA\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 468,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"向上管理\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 494,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"破冰大师\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 486,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"温柔大叔\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 495,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"花式邀约\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 471,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"甩锅高手\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 474,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"调教女友\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 476,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"纯爱战神\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 477,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"舔狗\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 485,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"阴阳家\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 479,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"真情告白\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 481,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"灵魂夜聊\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 475,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"弟弟系男友\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 483,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"画饼大师\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 1,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 484,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"万能敷衍\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 488,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"文艺青年\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 489,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"成功人士\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 490,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"时尚达人\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"id\": 491,\n" +
                        "      \"charactersCategreId\": null,\n" +
                        "      \"photo\": null,\n" +
                        "      \"name\": \"二次元宅男\",\n" +
                        "      \"gender\": null,\n" +
                        "      \"introduce\": null,\n" +
                        "      \"description\": null,\n" +
                        "      \"isVip\": null,\n" +
                        "      \"isDefault\": 0,\n" +
                        "      \"status\": null,\n" +
                        "      \"labelType\": null,\n" +
                        "      \"charactersType\": null,\n" +
                        "      \"incantation\": null,\n" +
                        "      \"openingWords\": null,\n" +
                        "      \"background\": null,\n" +
                        "      \"sort\": null,\n" +
                        "      \"maxToken\": null\n" +
                        "    }\n" +
                        "  ]\n" +
                        "}";
                // Replaces the rejected response, so the code below always works on a bean that
                // has code 1.
                guideCharacter = (GuideCharacterBean) gsonUtils.fromJson(jsonString, new com.google.gson.reflect.TypeToken<GuideCharacterBean>() {
                }.getType());
            }
        }

        // Keeps only entries flagged as default, in the order the list gives them. Duplicate ids
        // in the input stay duplicated in the output.
        List<GuideCharacterBean.ResultBean> selectedCharacters = new ArrayList<>();
        // Iterates in list order, so the id string's order follows the response or the embedded
        // list.
        for (GuideCharacterBean.ResultBean resultBean : guideCharacter.getResult()) {
            if (resultBean.getIsDefault()) {
                selectedCharacters.add(resultBean);
            }
        }

        // Ids are joined by hand so that commas appear only between ids, with none leading or
        // trailing. No selected entries gives "".
        StringBuilder characterIds = new StringBuilder();
        for (int i = 0; i < selectedCharacters.size(); i++) {
            // The id is turned into decimal text. For the first default in the embedded list, this
            // is "473".
            String characterId = String.valueOf(selectedCharacters.get(i).getId());
            // The buffer is empty only before the first id, so every later id gets a comma first.
            // The ids 473, 497 and 493 produce "473,497,493".
            if (characterIds.length() > 0) {
                characterIds.append(","); // 使用逗号分隔 ID
            }
            // After the loop, the joined string, possibly empty, is passed to setDefaultCharacters
            // on the activity's characterViewModel.
            characterIds.append(characterId);
        }

        // 提交默认选中的角色ID
        activity.characterViewModel.setDefaultCharacters(characterIds.toString());
    }

    /**
     * Needs the binding from createContentView and must run before initData, which writes into the
     * containers assigned here. It also installs a back handler that always finishes the screen.
     */
    @Override
    public final void initViews() {
        // The Handler is bound to the main Looper, so it posts to the UI thread regardless of
        // which thread creates it.
        mainHandler = new Handler(Looper.getMainLooper());
        // The local copy reads the field once. A null binding throws a NullPointerException on the
        // next line.
        PersonalInfoBinding binding = this.binding;
        // The binding's order differs from the field order: secondInfo is the gender row,
        // firstInfo the birth-date row and thirdInfo the role row. Reordering the binding
        // constructor arguments would move text into the wrong rows.
        sexContainer = binding.secondInfo;
        bornDateContainer = binding.firstInfo;
        roleContainer = binding.thirdInfo;

        // All three rows report to this one listener, so the click callback has to tell the rows
        // apart itself.
        sexContainer.setOnPersonalInfoClickListener(this);
        bornDateContainer.setOnPersonalInfoClickListener(this);
        roleContainer.setOnPersonalInfoClickListener(this);

        // 后退按钮返回监听
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            // The callback is created enabled and is never disabled here, so every back press
            // comes to this method instead of the default handling.
            @Override
            public final void handleOnBackPressed() {
                // The result is set on the activity that AppInitializer reports as current, not
                // through this activity's own reference.
                Activity currentActivity = AppInitializer.getCurrentActivity();
                // Only a gender change sets RESULT_OK. For example, with originalGender 1 and
                // gender 2 the result is set. With both at 1 nothing is set, and the caller gets
                // the Activity default of RESULT_CANCELED.
                if (originalGender != gender) {
                    currentActivity.setResult(Activity.RESULT_OK);
                }
                // Because this callback consumes the back press, the screen closes only through
                // this finish call, and it is called whether or not a result was set.
                finish();
            }
        });
    }

    /**
     * Shows the loading state, then builds one save request. Each value comes from this class's
     * fields when they are set and from AppConfig's stored user info otherwise. The outcome
     * arrives on settingsViewModel.settingsResult, which initData observes.
     */
    public final void submitSettings() {
        // The loading indicator starts before the request is built, so it is already showing if
        // anything below throws.
        showLoading();
        // characterId must hold a decimal integer; the default "0" parses to 0, and non-numeric
        // text throws NumberFormatException. If prompt or name is still null, String.valueOf sends
        // the four-character text "null" instead of a null value.
        // Rows not changed here keep their saved values; the chat role goes as the virtual
        // character id.
        int age = ageText != null ? AppUtils.toInt(ageText) : AppConfig.getUserInfo().userAge;
        // A birth date chosen in the age popup takes priority. Otherwise the stored date is resent
        // unchanged.
        String birthday = bornDate != null ? bornDate : AppConfig.getUserInfo().userBornDate;
        // Star sign follows the same rule: the chosen text if set, else the stored starType.
        String starType = birthDesc != null ? birthDesc : AppConfig.getUserInfo().starType;
        // Only settingType 3 sends personaId. Every other type resends characterType, which
        // initData set to the stored value. For example, a gender-only submit with stored type 1
        // sends 1 as the character id.
        int virtualCharactersId = settingType == 3 ? personaId : characterType;
        // Arguments go in the order age, gender, character id, birthday, star type. String.valueOf
        // turns a birthday or star type that is still null, because neither the field nor the
        // stored info has it, into the text "null".
        settingsViewModel.saveSettings(age, gender, virtualCharactersId, String.valueOf(birthday), String.valueOf(starType));
    }
}
