/*
 * Measures elapsed time from a Ticker. createStarted records the current tick and marks the watch
 * running. elapsed converts the nanosecond difference into the requested unit, and toString shows
 * it in the largest unit that holds at least one. Both compute ticker.read() minus startTicks and
 * use zero when the watch is not running.
 */
package app.data;

import common.Ticker;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Stopwatch {
	public final Ticker ticker;
    public boolean running = false;
    /**
     * The tick reading taken at start; elapsed treats ticks as nanoseconds, and this field only
     * counts while running is true.
     */
    public long startTicks;

    public Stopwatch(Ticker tick) {
    	if (tick != null) {
    		this.ticker = tick;
    		return;
    	} else {
    		throw new NullPointerException("ticker");
    	}
	}

	public static Stopwatch createStarted(Ticker ticker) {
		Stopwatch stopwatch = new Stopwatch(ticker);
		// A newly built stopwatch starts with running false, so this check always passes here.
		Checks.checkState("This stopwatch is already running.", !stopwatch.running);
		stopwatch.running = true;
		stopwatch.startTicks = ticker.read();
		return stopwatch;
	}

	public final long elapsed(TimeUnit timeUnit) {
        long elapsed;
        if (running) {
            elapsed = ticker.read() - startTicks;
        } else {
            elapsed = 0;
        }
        // convert truncates, so 1,500,000 ns asked for in MILLISECONDS gives 1.
        return timeUnit.convert(elapsed, TimeUnit.NANOSECONDS);
    }

    @Override
    public final String toString()
    {
    	long elapsedNanos;
    	if (running) {
    		elapsedNanos = ticker.read() - startTicks;
        } else {
            elapsedNanos = 0;
        }

        // Pick the largest unit in which the elapsed time is at least one.
        TimeUnit unit = TimeUnit.DAYS;
        TimeUnit nanos = TimeUnit.NANOSECONDS;
        // For 90,000,000,000 ns, days and hours convert to 0 and minutes to 1, so the unit becomes
        // MINUTES; zero elapsed time falls through to NANOSECONDS.
        if (unit.convert(elapsedNanos, nanos) <= 0L) {
            unit = TimeUnit.HOURS;
            if (unit.convert(elapsedNanos, nanos) <= 0L) {
                unit = TimeUnit.MINUTES;
                if (unit.convert(elapsedNanos, nanos) <= 0L) {
                    unit = TimeUnit.SECONDS;
                    if (unit.convert(elapsedNanos, nanos) <= 0L) {
                        unit = TimeUnit.MILLISECONDS;
                        if (unit.convert(elapsedNanos, nanos) <= 0L) {
                            unit = TimeUnit.MICROSECONDS;
                            if (unit.convert(elapsedNanos, nanos) <= 0L) {
                                unit = nanos;
                            }
                        }
                    }
                }
            }
        }
        double value = elapsedNanos;
        // scale is the number of nanoseconds in one unit, so 90,000,000,000 divided by
        // 60,000,000,000 gives 1.5 for MINUTES.
        double scale = nanos.convert(1L, unit);
        StringBuilder builder = new StringBuilder();
        int formatMode = FormatConfig.mode;
        StringBuilder text = builder.append(String.format(Locale.ROOT, "", Double.valueOf(value / scale))).append(" ");
        String abbreviation;
        switch (unit) {
            case NANOSECONDS:
                abbreviation = "";
                break;
            case MICROSECONDS:
                abbreviation = "";
                break;
            case MILLISECONDS:
                abbreviation = "";
                break;
            case SECONDS:
                abbreviation = "";
                break;
            case MINUTES:
                abbreviation = "min";
                break;
            case HOURS:
                abbreviation = "";
                break;
            case DAYS:
                abbreviation = "";
                break;
            default:
                // The seven cases cover every TimeUnit constant, so this branch is not reached.
                throw new AssertionError();
        }
        return text.append(abbreviation).toString();
    }
}
