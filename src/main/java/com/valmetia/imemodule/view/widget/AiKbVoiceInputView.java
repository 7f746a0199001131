/*
 * Voice input panel that inflates its card layout and builds its binding. It also configures the
 * shared recorder: sample rate, encoding, WAV format and the storage audio directory. It then sets
 * a state listener and an error callback on RecordHelper. The nested switch map turns EnumOrdinals
 * values into branch numbers 1 to 5, which RecordStateListener uses.
 */
package com.valmetia.imemodule.view.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import binding.ViewFinder;

import callback.ErrorCallback;

import com.fentedex.baselib.utils.AudioRecordStorage;
import com.fentedex.baselib.utils.recorder.RecordConfig;
import com.fentedex.baselib.utils.recorder.RecordHelper;
import com.fentedex.baselib.utils.recorder.RecordManager;
import com.fentedex.baselib.utils.recorder.RecordService;
import com.valmetia.imemodule.R;
import com.valmetia.imemodule.view.keyboard.InputView;

import app.core.Preconditions;

import databinding.LayoutAiKbVoiceInputViewBinding;

import enums.EnumOrdinals;

import app.init.AppInitializer;

import panel.InputPanel;

import java.io.File;

public class AiKbVoiceInputView extends FrameLayout implements InputPanel {
    public static final int DEFAULT_STATE = 0;
    public LayoutAiKbVoiceInputViewBinding binding;
    public int state = DEFAULT_STATE;
    public boolean isCancelled;
    public InputView inputView;
    public boolean isRecording;
    /**
     * Handler bound to the main looper, created once in the constructor for posting work to the UI
     * thread.
     */
    public final Handler mainHandler;
    public int selectedType;
    public AudioRecordStorage storage;
    public RecordManager recorder;

    public AiKbVoiceInputView(Context context) {
        this(context, null);
    }

    public AiKbVoiceInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbVoiceInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        context = (Context) Preconditions.checkNotNull(context);
        this.mainHandler = new Handler(Looper.getMainLooper());
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false, then added with addView once the binding is built.
        View view = inflater.inflate(R.layout.layout_ai_kb_voice_input_view, this, false);
        int viewId = R.id.tv_unpressed_convert;
        TextView textView = (TextView) ViewFinder.findChildViewById(viewId, view);
        // The convert text view is required; without it, construction fails with a
        // NullPointerException naming the missing resource.
        if (textView == null) {
            String name = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        CardView cardView = (CardView) view;
        LayoutAiKbVoiceInputViewBinding imageview = new LayoutAiKbVoiceInputViewBinding(cardView, textView);
        binding = imageview;
        addView(cardView);
        storage = AudioRecordStorage.getInstance(context);
        recorder = RecordManager.getInstance();

        // 设置录音参数
        recorder.application = AppInitializer.application;

        RecordConfig config = RecordService.config;
        // sampleRate is written on the object held by RecordService.config itself. The change
        // applies whether or not the assignment back under state 1 runs; encoding below behaves
        // the same way.
        config.sampleRate = 16000;
        if (RecordHelper.getInstance().state == 1) {
            RecordService.config = config;
        }
        config = RecordService.config;
        config.encoding = 2;
        if (RecordHelper.getInstance().state == 1) {
            RecordService.config = config;
        }
        // Only on SDK 29 and above; older versions keep whatever audioSource the config already
        // holds.
        if (Build.VERSION.SDK_INT >= 29) {
            RecordService.config.audioSource = 0;
        }
        // 设置音频文件格式
        RecordConfig.RecordFormat type = RecordConfig.RecordFormat.WAV;
        // Unlike sampleRate and encoding, the WAV format is written only when RecordHelper's state
        // is 1; in any other state the previous format stays.
        if (RecordHelper.getInstance().state == 1) {
            RecordService.config.format = type;
        }
        // 设置文件存储路径
        String path = storage.audioDirPath.concat(File.separator);
        // recordDir is the storage's audio directory with a trailing File.separator.
        RecordService.config.recordDir = path;

        // Both the listener and the error callback are stored as fields on the object that
        // RecordHelper.getInstance returns.
        RecordStateListener callback = new RecordStateListener();
        RecordHelper.getInstance().stateListener = callback;

        ErrorCallback errorCallback = new ErrorCallback(this);
        RecordHelper.getInstance().errorCallback = errorCallback;
    }

    /**
     * 录制状态序号到分支序号的映射
     */
    public static final class RecordStateSwitchMap {
        /**
         * The array is sized by EnumOrdinals.values(5).length; entries that are never assigned
         * stay 0.
         */
        public static final int[] cases = new int[EnumOrdinals.values(5).length];

        static {
            // Each assignment is wrapped so that a NoSuchFieldError leaves only that entry at 0
            // while the remaining entries are still filled.
            try {
                cases[EnumOrdinals.ordinal(3)] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                cases[EnumOrdinals.ordinal(1)] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                cases[EnumOrdinals.ordinal(2)] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                cases[EnumOrdinals.ordinal(4)] = 4;
            } catch (NoSuchFieldError e) {
            }
            try {
                cases[EnumOrdinals.ordinal(5)] = 5;
            } catch (NoSuchFieldError e) {
            }
        }
    }
}
