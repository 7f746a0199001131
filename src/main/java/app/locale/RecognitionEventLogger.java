/*
 * Accumulates one InkEvent of ink recognition telemetry, covering model identity, event kind,
 * latency, error details and a sample of per-request stats, and sends it on a background executor.
 * recordRecognition keeps a random sample of at most 30 RecognitionRecords while requestCount
 * counts every request. upload packs the count and the sample into the event, wraps it in a
 * LogEvent and queues a LocaleUpdateTask. reset uploads only when a record was added since the
 * last reset, then clears the sample and restarts the stopwatch. recordRecognition, upload and
 * reset synchronize on this instance.
 */
package app.locale;

import androidx.lifecycle.t_2;

import com.google.mlkit.vision.digitalink.RecognitionCandidate;

import common.Checks;
import common.LibraryVersions;

import inkmodel.Ink;
import inkmodel.ModelIdentifier;
import inkmodel.RecognitionModel;
import inkmodel.RecognitionResult;

import internal.Absent;
import app.data.BarcodeDetectorImpl;
import internal.CandidateStats;
import app.data.ConfigMessage4;
import internal.ErrorRecord;
import internal.EventKind;
import internal.InkEvent;
import internal.InkEventBuilder;
import app.data.LiteStringMessage;
import app.data.LocaleUpdateTask;
import internal.LogEvent;
import internal.LogEventBuilder;
import internal.LoggerRegistry;
import internal.Maybe;
import internal.MessageBuilder;
import internal.ModelInfo;
import internal.Pair;
import internal.Present;
import internal.RecognitionRecord;
import app.data.Stopwatch;
import internal.StrokeStats;
import internal.StrokeStatsBuilder;
import internal.SystemTicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import tasks.BackgroundExecutor;
import tasks.TaskQueue;

public final class RecognitionEventLogger {
    public final RecognizerOptions config;
    public final int logSource;
    /**
     * Set when a record is added and cleared only by reset.
     */
    public boolean dirty;
    public final InkEventBuilder eventBuilder;
    /**
     * Counts every recognition since the last reset, including those not kept in pendingRequests.
     */
    public int requestCount;
    /**
     * Holds the sampled RecognitionRecords, never more than 30.
     */
    public final ArrayList pendingRequests;
    public long timeoutMillis;
    /**
     * Started at construction and restarted by reset.
     */
    public final Stopwatch stopwatch;

    public RecognitionEventLogger(RecognizerOptions recognizerOptions, int logSource) {
        this.config = recognizerOptions;
        this.pendingRequests = new ArrayList();
        this.requestCount = 0;
        this.timeoutMillis = 30L;
        this.dirty = false;
        this.logSource = logSource;
        this.eventBuilder = InkEvent.newBuilder();
        this.stopwatch = Stopwatch.createStarted(SystemTicker.INSTANCE);
    }

    /**
     * Returns the builder unbuilt so callers can build it where needed. Example: strokes of 3 and
     * 5 points give stroke count 2 and point count 8.
     */
    public static final StrokeStatsBuilder buildStrokeStats(Ink strokes) {
        List<Ink.Stroke> strokeList = strokes.getStrokes();
        int pointCount = 0;
        for (Ink.Stroke stroke : strokeList) {
            pointCount += stroke.getPoints().size();
        }
        StrokeStatsBuilder statsBuilder = StrokeStats.newBuilder();
        int size = strokeList.size();
        // copyOnWrite precedes every write to instance; it gives the builder its own copy of the
        // message before a setter mutates it.
        statsBuilder.copyOnWrite();
        StrokeStats.setStrokeCount((StrokeStats) statsBuilder.instance, size);
        statsBuilder.copyOnWrite();
        StrokeStats.setPointCount((StrokeStats) statsBuilder.instance, pointCount);
        return statsBuilder;
    }

    public final synchronized void recordRecognition(Ink strokes, RecognitionResult result, long latencyMs) {
        int slot = this.requestCount;
        int total = this.requestCount = slot + 1;
        // At most 30 records are kept; later ones replace a random slot (reservoir sampling).
        if (slot >= 30) {
            // Example: the 41st call has slot 40 and total 41; nextInt(41) picks 0 to 40, and only
            // a pick below 30 replaces a kept record, so each request is kept with chance 30/41.
            slot = RecognizerOptions.RANDOM.nextInt(total);
        }
        if (slot >= 30) {
            return;
        }
        MessageBuilder recordBuilder = RecognitionRecord.newBuilder();
        StrokeStatsBuilder statsBuilder = buildStrokeStats(strokes);
        recordBuilder.copyOnWrite();
        RecognitionRecord.setInputStats((RecognitionRecord) recordBuilder.instance, (StrokeStats) statsBuilder.build());
        int codePointCount = 0;
        // Counts Unicode code points rather than chars, so a surrogate pair counts once.
        for (RecognitionCandidate candidate : (List<RecognitionCandidate>) result.candidates) {
            String text = candidate.a;
            codePointCount += text.codePointCount(0, text.length());
        }
        MessageBuilder candidateBuilder = CandidateStats.newBuilder();
        int size = result.candidates.size();
        candidateBuilder.copyOnWrite();
        CandidateStats.setCandidateCount((CandidateStats) candidateBuilder.instance, size);
        candidateBuilder.copyOnWrite();
        CandidateStats.setCodePointCount((CandidateStats) candidateBuilder.instance, codePointCount);
        recordBuilder.copyOnWrite();
        RecognitionRecord.setOutputStats((RecognitionRecord) recordBuilder.instance, (CandidateStats) candidateBuilder.build());
        recordBuilder.copyOnWrite();
        RecognitionRecord.setLatencyMs((RecognitionRecord) recordBuilder.instance, latencyMs);
        RecognitionRecord record = (RecognitionRecord) recordBuilder.build();
        // While fewer than 30 records are kept, slot equals the list size and the record is
        // appended; after that it overwrites an existing entry.
        if (slot < this.pendingRequests.size()) {
            this.pendingRequests.set(slot, record);
        } else {
            this.pendingRequests.add(record);
        }
        this.dirty = true;
    }

    public final void reset() {
        synchronized (this) {
            if (this.dirty) {
                // upload must run before the clear so the collected stats are sent rather than
                // discarded.
                upload();
                synchronized (this) {
                    if (this.dirty) {
                        this.pendingRequests.clear();
                        this.requestCount = 0;
                        MessageBuilder builder = this.eventBuilder;
                        builder.copyOnWrite();
                        // Removes the stats from the pending event so the next upload starts
                        // without them.
                        InkEvent.clearRecognitionStats((InkEvent) builder.instance);
                    }
                    this.dirty = false;
                }
                // Restart the stopwatch.
                Stopwatch stopwatch = this.stopwatch;
                stopwatch.running = false;
                // Setting running to false first lets this state check pass before the new start
                // tick is read.
                LoggerRegistry.checkState("This stopwatch is already running.", !false);
                stopwatch.running = true;
                stopwatch.startTicks = stopwatch.ticker.read();
            }
        }
    }

    public final void setLatency(long latency) {
        MessageBuilder builder = this.eventBuilder;
        builder.copyOnWrite();
        // Overwrites any latency set earlier on the pending event.
        InkEvent.setLatency((InkEvent) builder.instance, latency);
    }

    public final void recordModel(RecognitionModel model) {
        MessageBuilder builder = this.eventBuilder;
        // Resets model info to the default instance, then stores the model's language tag as the
        // identifier name.
        ModelInfo modelInfo = ModelInfo.getDefaultInstance();
        builder.copyOnWrite();
        InkEvent.setModelInfo((InkEvent) builder.instance, modelInfo);
        ModelIdentifier identifier = model.identifier;
        MessageBuilder eventBuilder2 = this.eventBuilder;
        MessageBuilder nameBuilder = LiteStringMessage.newBuilder();
        String languageTag = identifier.languageTag;
        nameBuilder.copyOnWrite();
        LiteStringMessage.setName((LiteStringMessage) nameBuilder.instance, languageTag);
        eventBuilder2.copyOnWrite();
        InkEvent.setModelIdentifier((InkEvent) eventBuilder2.instance, (LiteStringMessage) nameBuilder.build());
    }

    public final void recordFile(NativeHandwritingException nativeHandwritingException) {
        Maybe location;
        MessageBuilder errorBuilder = ErrorRecord.newBuilder();
        // The error code is always stored; file name and line number are added only when detail
        // matches LOCATION_PATTERN.
        int code = nativeHandwritingException.errorCode;
        errorBuilder.copyOnWrite();
        ErrorRecord.setCode((ErrorRecord) errorBuilder.instance, code);
        // Group 1 holds the source path, group 2 the line number.
        Matcher matcher = NativeHandwritingException.LOCATION_PATTERN.matcher(nativeHandwritingException.detail);
        if (!matcher.matches()) {
            location = Absent.INSTANCE;
        } else {
            try {
                String path = matcher.group(1);
                Checks.checkNotNull(path);
                // getName drops the directories, e.g. a/b/c.cc gives c.cc.
                String name = new File(path).getName();
                String line = matcher.group(2);
                Checks.checkNotNull(line);
                Integer lineNumber = Integer.parseInt(line);
                Pair pair = new Pair(name, lineNumber);
                location = new Present(pair);
            } catch (NumberFormatException e) {
                location = Absent.INSTANCE;
            }
        }
        if (location.isPresent()) {
            String fileName = (String) ((Pair) location.get()).first;
            errorBuilder.copyOnWrite();
            ErrorRecord.setFileName((ErrorRecord) errorBuilder.instance, fileName);
            int lineNumber = (Integer) ((Pair) location.get()).second;
            errorBuilder.copyOnWrite();
            ErrorRecord.setLineNumber((ErrorRecord) errorBuilder.instance, lineNumber);
        }
        MessageBuilder builder = this.eventBuilder;
        builder.copyOnWrite();
        InkEvent.setError((InkEvent) builder.instance, (ErrorRecord) errorBuilder.build());
    }

    public final void recordEvent(EventKind eventKind) {
        MessageBuilder builder = this.eventBuilder;
        builder.copyOnWrite();
        // Overwrites the event kind set earlier.
        InkEvent.setKind((InkEvent) builder.instance, eventKind);
    }

    /**
     * Clears nothing itself, so the same stats are sent again on a later upload unless reset
     * clears them between.
     */
    public final synchronized void upload() {
        MessageBuilder builder = this.eventBuilder;
        MessageBuilder statsBuilder = ConfigMessage4.newBuilder();
        int count = this.requestCount;
        statsBuilder.copyOnWrite();
        // Receives requestCount, the total that includes requests left out of the sample.
        ConfigMessage4.setVersion((ConfigMessage4) statsBuilder.instance, count);
        ArrayList requests = this.pendingRequests;
        statsBuilder.copyOnWrite();
        ConfigMessage4.addAllItems((ConfigMessage4) statsBuilder.instance, requests);
        builder.copyOnWrite();
        InkEvent.setRecognitionStats((InkEvent) builder.instance, (ConfigMessage4) statsBuilder.build());
        BarcodeDetectorImpl barcodeDetectorImpl = this.config.recognizer;
        LogEventBuilder logBuilder = LogEvent.newBuilder();
        logBuilder.copyOnWrite();
        LogEvent.setDefaults((LogEvent) logBuilder.instance);
        logBuilder.setExtension(InkEvent.EXTENSION, (InkEvent) this.eventBuilder.build());
        t_2 payload = new t_2(logBuilder);
        int source = this.logSource;
        // Uses the result of primaryTask when it succeeded, otherwise the version that
        // LibraryVersions reports for the module.
        String version = barcodeDetectorImpl.primaryTask.isSuccessful() ? (String) barcodeDetectorImpl.primaryTask.getResult() : LibraryVersions.INSTANCE.versionOf(barcodeDetectorImpl.module);
        // Read only so that TaskQueue is initialized.
        Object lock = TaskQueue.LOCK;
        // The send runs on BackgroundExecutor, so upload returns before the event is delivered.
        BackgroundExecutor.INSTANCE.execute(new LocaleUpdateTask(barcodeDetectorImpl, payload, source, version));
    }
}
