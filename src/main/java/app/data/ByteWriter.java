/*
 * Writes keys, big-endian ints and raw bytes into an in-memory buffer, or, when built from a
 * TaskContext, turns an AsyncTask into a ScheduledTask bound to that context. Each method casts
 * delegate to the one type it needs, so a buffer method on a context-backed writer, or createTask
 * on a buffer-backed one, throws ClassCastException.
 */
package app.data;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Executor;

import crypto.EncodedKey;

// Holds either a byte stream or a task context, depending on the constructor used.
public final class ByteWriter {
    public final Object delegate;

    public ByteWriter() {
        this.delegate = new ByteArrayOutputStream();
    }

    public ByteWriter(TaskContext taskContext) {
        this.delegate = taskContext;
    }

    public final void writeKey(EncodedKey key) {
        // Any exception, from getEncoded or from the write, is rethrown unchecked with the
        // original as its cause.
        try {
            ((ByteArrayOutputStream) this.delegate).write(key.getEncoded());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Most significant byte first: 0x0A0B0C0D is written as 0A, 0B, 0C, 0D.
     */
    public final void writeInt(int i2) {
        ((ByteArrayOutputStream) this.delegate).write((byte) (i2 >>> 24));
        ((ByteArrayOutputStream) this.delegate).write((byte) (i2 >>> 16));
        ((ByteArrayOutputStream) this.delegate).write((byte) (i2 >>> 8));
        ((ByteArrayOutputStream) this.delegate).write((byte) i2);
    }

    public final void writeBytes(byte[] bytes) {
        try {
            ((ByteArrayOutputStream) this.delegate).write(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public final byte[] toByteArray() {
        return ((ByteArrayOutputStream) this.delegate).toByteArray();
    }

    public final ScheduledTask createTask(AsyncTask task, Executor executor) {
        TaskContext context = (TaskContext) this.delegate;
        // The task is wrapped before scheduling, and the result takes its owner and target from
        // the context.
        TracedTask tracedTask = LabelUpdateRunnable.wrapTask(task);
        return new ScheduledTask(context.owner, context.target, executor, tracedTask);
    }
}
