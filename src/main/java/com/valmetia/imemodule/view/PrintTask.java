/*
 * Drives the typing effect through fields it shares with AiKbPrinterTextView: printBuffer collects
 * the text, handler runs UI work, printTimeInterval sets the pace, and printing, printFinished,
 * printTask and printCallback report state. In character mode every step runs on the handler. In
 * stream mode the loop runs on the executor's thread and posts only PrintTextRunnable, the final
 * setText and finish to the handler. finish clears the view's printTask only while it still refers
 * to this task, so a newer task is left in place.
 */
package com.valmetia.imemodule.view;

import com.valmetia.imemodule.entity.AiKbStreamAnswerEntity;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Prints text into an {@link AiKbPrinterTextView} a character at a time, like typing.
 * <p>
 * Built with the characters of one text, it runs on the view's main-thread handler, adds one
 * character per run and posts itself again after the view's interval. Built with an executor,
 * it runs once on that executor and prints the view's queued stream entities one after another,
 * also those that arrive while it prints, until an entity marked as the end has been printed.
 * Either way the view's print callback gets the whole text at the end.
 */
public final class PrintTask implements Runnable {
    /** Longest wait for the next stream entity before the print ends, in ms. */
    private static final long STREAM_WAIT_LIMIT = 30000L;

    public final AiKbPrinterTextView textView;
    private final char[] chars;
    private final int length;
    private final Executor executor;
    /**
     * Next position in chars. It is used only in character mode, where every run happens on the
     * handler thread.
     */
    private int index;

    /**
     * Prints chars[0..length) on the view's handler; post it to the view's handler to start.
     */
    public PrintTask(AiKbPrinterTextView textView, char[] chars, int length) {
        this.textView = textView;
        this.chars = chars;
        this.length = length;
        this.executor = null;
        // Only this constructor marks the view as printing; the stream constructor leaves both
        // flags as they are.
        textView.printing = true;
        textView.printFinished = false;
    }

    /**
     * Prints the view's queued stream entities on a background thread of executor.
     */
    public PrintTask(AiKbPrinterTextView textView, Executor executor) {
        this.textView = textView;
        this.chars = null;
        this.length = 0;
        this.executor = executor;
    }

    @Override
    public void run() {
        if (executor == null) {
            printNextChar();
        } else {
            printStream();
        }
    }

    private void printNextChar() {
        // Created on the first run only; an existing buffer is appended to, never reset.
        if (textView.printBuffer == null) {
            textView.printBuffer = new StringBuilder();
        }
        if (index < length) {
            textView.printBuffer.append(chars[index++]);
            // Shows the text so far; the row's click view stays hidden while it prints.
            new PrintTextRunnable(this, false).run();
            // At least 1 ms between characters. With an interval of 50 ms, ten characters take
            // about 500 ms; an interval of 0 or less still waits 1 ms per step.
            textView.handler.postDelayed(this, Math.max(1, textView.printTimeInterval));
            return;
        }
        // Reached on the run after the last character, so finish comes one interval after the text
        // is complete; with length 0 it happens on the first run.
        finish(textView.printBuffer.toString());
    }

    @SuppressWarnings("unchecked")
    private void printStream() {
        // Position in the entity list and within the current entity's answer. The loop prints one
        // character per step and moves to the next entity only after the current one is fully
        // printed.
        int entityIndex = 0;
        int printedOfEntity = 0;
        // Start of the 30 s idle limit; it resets on every printed character, not when an entity
        // arrives.
        long lastProgress = System.currentTimeMillis();
        while (true) {
            // Read again on every step, so entities added, or a list replaced by the view, during
            // printing are seen.
            ArrayList<AiKbStreamAnswerEntity> entities = (ArrayList<AiKbStreamAnswerEntity>) textView.entities;
            AiKbStreamAnswerEntity entity = null;
            // The size check and get run together under the view's monitor.
            synchronized (textView) {
                if (entities != null && entityIndex < entities.size()) {
                    entity = entities.get(entityIndex);
                }
            }
            if (entity == null) {
                // Wait for the next chunk of the stream.
                if (System.currentTimeMillis() - lastProgress > STREAM_WAIT_LIMIT) {
                    break;
                }
                sleep(textView.printTimeInterval);
                continue;
            }
            // A missing content or answer counts as empty, so such an entity prints nothing and,
            // unless it is the end, is passed over.
            String answer = entity.content == null || entity.content.answer == null ? "" : entity.content.answer;
            if (printedOfEntity < answer.length()) {
                // Requires printBuffer to exist already, because stream mode never creates it.
                textView.printBuffer.append(answer.charAt(printedOfEntity++));
                // A new PrintTextRunnable per character, so the view updates on the main thread
                // while this thread sleeps.
                textView.handler.post(new PrintTextRunnable(this, false));
                lastProgress = System.currentTimeMillis();
                // Pace per character. With an interval of 30 ms, a 3-character chunk takes about
                // 90 ms.
                sleep(textView.printTimeInterval);
                continue;
            }
            // An end entity stops the loop only after all of its characters are printed; entities
            // after it are not read.
            if (entity.isEnd) {
                break;
            }
            entityIndex++;
            printedOfEntity = 0;
        }
        // Reached after the end entity, or after 30 s without a new character. Either way the text
        // printed so far is shown and reported.
        final String text = textView.printBuffer.toString();
        textView.handler.post(() -> {
            textView.setText(text);
            finish(text);
        });
    }

    /**
     * Always runs on the view's handler thread, in both modes.
     */
    private void finish(String text) {
        textView.printing = false;
        textView.printFinished = true;
        if (textView.printTask == this) {
            textView.printTask = null;
        }
        if (textView.printCallback != null) {
            textView.printCallback.onPrintComplete(text);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(Math.max(1, millis));
        } catch (InterruptedException e) {
            // Keeps the interrupt status set rather than discarding it.
            Thread.currentThread().interrupt();
        }
    }
}
