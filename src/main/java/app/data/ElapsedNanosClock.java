/*
 * Reports time since boot in nanoseconds, converted from SystemClock.elapsedRealtime, so precision
 * stays at whole milliseconds.
 */
package app.data;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import timing.NanoClock;

/**
 * 表示纳秒安卓时钟
 */
public final class ElapsedNanosClock extends NanoClock {
    @Override
    public final long nanos() {
        return TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
    }
}
