/*
 * Runs one handwriting recognition as a Callable. It turns the drawing's strokes into per-point
 * arrays of x, y, relative time and a zero fourth value, then passes them to the native recognizer
 * along with the preceding text, candidate count and model tag. The returned candidates are
 * wrapped in a result. On success it logs the result with its latency and records a success
 * status. On any throwable it builds a failure event holding the ink, latency, requested candidate
 * count, model and a status chosen by exception type, logs and records it, and rethrows it as
 * RecognitionException.
 */
package app.locale;

import android.os.SystemClock;

import com.google.mlkit.vision.digitalink.RecognitionCandidate;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerImpl;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerJni;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import common.RecognitionException;
import data.ElapsedTimer;
import data.InkMessage;
import data.MessageBuilder;
import data.RecognitionEventMessage;
import data.RecognitionResponseMessage;
import data.RecognitionStatus;
import data.TimeSource;
import ink.DefaultWritingContext;
import ink.Drawing;
import ink.InkRecognitionResult;
import ink.RecognizerConfig;
import ink.WritingContext;
import util.Checks;

/**
 * Callable is used raw, so call returns Object; on success that object is the InkRecognitionResult
 * built below.
 */
public final class RecognitionTask implements Callable {

  public final DigitalInkRecognizerImpl recognizerImpl;
  public final DigitalInkRecognizerJni recognizerJni;
  public final Drawing strokes;
  public final WritingContext context;

  /**
   * The context arrives as a DefaultWritingContext but is kept only through the WritingContext
   * type.
   */
  public RecognitionTask(DigitalInkRecognizerImpl recognizerImpl,
      DigitalInkRecognizerJni recognizerJni, Drawing strokes, DefaultWritingContext context) {
    this.recognizerImpl = recognizerImpl;
    this.recognizerJni = recognizerJni;
    this.strokes = strokes;
    this.context = context;
  }

  @Override
  public final Object call() throws RecognitionException {
    final DigitalInkRecognizerImpl impl = this.recognizerImpl;
    final DigitalInkRecognizerJni digitalInkRecognizerJni = this.recognizerJni;
    final Drawing drawing = this.strokes;
    final WritingContext recognitionContext = this.context;
    final RecognizerConfig recognitionConf = impl.b;
    // Started before validation and conversion, so the latency reported on both the success and
    // failure paths covers the whole task.
    final ElapsedTimer stopwatch = ElapsedTimer.startedWith(TimeSource.DEFAULT);
    SystemClock.elapsedRealtime();
    try {
      // Validation runs inside the try, so a context that fails it is logged and recorded as a
      // failed recognition like any other error.
      recognitionContext.validate();
      final long inkId = digitalInkRecognizerJni.d.get();
      // One entry per stroke, each filled below with a float[pointCount][4] row per point.
      float[][][] strokes = new float[drawing.getStrokes().size()][][];
      // Set from the first point of the whole drawing, not of each stroke, so times stay relative
      // across strokes: a first point at 1000 ms and a later one at 1250 ms give 0 and 250.
      Long firstTimestamp = null;
      boolean isTimestampMissing = false;
      for (int strokeIndex = 0; strokeIndex < strokes.length; strokeIndex++) {
        final Drawing.Stroke stroke = (Drawing.Stroke) drawing.getStrokes().get(strokeIndex);
        final float[][] strokeXyts = new float[stroke.getPoints().size()][4];
        for (int pointIndex = 0; pointIndex < strokeXyts.length; pointIndex++) {
          final Drawing.Point point = (Drawing.Point) stroke.getPoints().get(pointIndex);
          Checks.checkNotNull(point);
          final long timeMillis;
          if (point.getTimestamp() != null) {
            final Long millis = point.getTimestamp();
            Checks.checkNotNull(millis);
            timeMillis = millis;
          } else {
            // A missing timestamp becomes 0 for now; the flag makes the pass after this loop
            // rewrite every point's time anyway.
            isTimestampMissing = true;
            timeMillis = 0;
          }
          if (firstTimestamp == null) {
            firstTimestamp = timeMillis;
          }
          strokeXyts[pointIndex][0] = point.getX();
          strokeXyts[pointIndex][1] = point.getY();
          strokeXyts[pointIndex][2] = timeMillis - firstTimestamp;
          // The fourth value of each point is always zero.
          strokeXyts[pointIndex][3] = 0.0F;
        }
        strokes[strokeIndex] = strokeXyts;
      }
      // Without timestamps on every point, space all points evenly in time.
      if (isTimestampMissing) {
        // The counter runs across all strokes, so strokes of 2 and 3 points get times 0, 20, then
        // 40, 60, 80; any real timestamps on other points are overwritten too.
        int pointIndex = 0;
        for (int strokeIndex = 0; strokeIndex < strokes.length; strokeIndex++) {
          for (int i = 0; i < strokes[strokeIndex].length; i++) {
            strokes[strokeIndex][i][2] = pointIndex * 20.0F;
            pointIndex++;
          }
        }
      }
      // The preceding text comes from the writing context, while the candidate count and model tag
      // come from the recognizer's config.
      final RecognitionCandidate[] recognitionCandidate = digitalInkRecognizerJni.callNativeRecognizer(inkId,
              strokes,
          0,
          0,
          recognitionContext.getPrecedingText(),
              recognitionConf.getCandidateCount(),
          recognitionConf.getModel().identifier.tag);
      // Arrays.asList gives a fixed-size list backed by the returned array.
      List list = Arrays.asList(recognitionCandidate);
      InkRecognitionResult recognitionResult = new InkRecognitionResult(list);
      digitalInkRecognizerJni.h.logSuccess(drawing, recognitionResult, stopwatch.elapsed(TimeUnit.MILLISECONDS));
      // The elapsed check and the flush run under the object's monitor, so tasks finishing at the
      // same moment cannot interleave between the check and the flush.
      synchronized (digitalInkRecognizerJni.h) {
        if (digitalInkRecognizerJni.h.timer.elapsed(TimeUnit.SECONDS) > digitalInkRecognizerJni.h.flushIntervalSeconds) {
          digitalInkRecognizerJni.h.flush();
        }
      }
      final long timestampMs = System.currentTimeMillis();
      // The start time is derived as wall-clock now minus the stopwatch's elapsed time, for
      // example 10000 minus 150 gives 9850.
      digitalInkRecognizerJni.i.record(RecognitionStatus.RECOGNITION_SUCCESS.getNumber(),
      timestampMs - stopwatch.elapsed(TimeUnit.MILLISECONDS), timestampMs);
      return recognitionResult;
    } catch (final Throwable exception) {
      final RecognitionLogger eventForFailedRecognition =
              new RecognitionLogger(digitalInkRecognizerJni.g, 315);

      final MessageBuilder eventBuilder = eventForFailedRecognition.builder;
      final MessageBuilder strokesBuilder = RecognitionLogger.toInkProto(drawing);
      // copyOnWrite is called before each direct write to a builder's instance, as the builder
      // requires before mutating it.
      eventBuilder.copyOnWrite();
      RecognitionEventMessage.setInk((RecognitionEventMessage) eventBuilder.instance, (InkMessage) strokesBuilder.build());
      eventForFailedRecognition.setLatencyMs(stopwatch.elapsed(TimeUnit.MILLISECONDS));

      final MessageBuilder recoResponseBuilder = eventForFailedRecognition.builder;
      // The failure response carries only the candidate count that was requested from the config.
      final MessageBuilder candidateCountBeforeConflictResolutionAndTruncation =
              RecognitionResponseMessage.newBuilder();
      final int candidateCountInt = recognitionConf.getCandidateCount();
      candidateCountBeforeConflictResolutionAndTruncation.copyOnWrite();
      RecognitionResponseMessage.setCandidateCount(
              (RecognitionResponseMessage) candidateCountBeforeConflictResolutionAndTruncation.instance,
              candidateCountInt);
      recoResponseBuilder.copyOnWrite();
      RecognitionEventMessage.setResponse((RecognitionEventMessage) recoResponseBuilder.instance,
              (RecognitionResponseMessage) candidateCountBeforeConflictResolutionAndTruncation.build());

      eventForFailedRecognition.setModel(recognitionConf.getModel());
      // The first matching branch wins. A throwable matching none of the three types, such as a
      // checked exception or another Error, is recorded with the unknown status.
      if (exception instanceof NativeHandwritingException) {
        eventForFailedRecognition.setStatus(RecognitionStatus.RECOGNITION_NATIVE_HANDWRITING_EXCEPTION);
        eventForFailedRecognition.setNativeException((NativeHandwritingException) exception);
      } else if (exception instanceof InternalError) {
        eventForFailedRecognition.setStatus(RecognitionStatus.RECOGNITION_INTERNAL_ERROR);
      } else if (exception instanceof RuntimeException) {
        eventForFailedRecognition.setStatus(RecognitionStatus.RECOGNITION_RUNTIME_EXCEPTION);
      } else {
        eventForFailedRecognition.setStatus(RecognitionStatus.RECOGNITION_UNKNOWN_EXCEPTION);
      }

      eventForFailedRecognition.log();
      final long timestampMs = System.currentTimeMillis();
      // The status is read back from the event, so the recorded number always matches the one just
      // logged.
      digitalInkRecognizerJni.i.record(
          ((RecognitionEventMessage) eventForFailedRecognition.builder.instance).getStatus().getNumber(),
          timestampMs - stopwatch.elapsed(TimeUnit.MILLISECONDS), timestampMs);

      // The original throwable is kept as the cause.
      throw new RecognitionException("An internal error occurred during recognition.", exception);
    }
  }
}
