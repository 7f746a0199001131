/*
 * Queues commands and hands one drain task to the wrapped executor, using queue b as the lock for
 * the state field e. While e is 3 or 4, a new command is only added to the queue. Otherwise it is
 * wrapped in a QueuedTask, e is set to 2, and the drain task is submitted.
 */
package app.data;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
	public static final Logger f = Logger.getLogger(SequentialExecutor.class.getName());
	public final Executor a;
	public final ArrayDeque b = new ArrayDeque();
	public int e = 1;
	public long c = 0;
	public final DrainTask d = new DrainTask(this);

	@Override
	public final void execute(Runnable command) {
		boolean removed;
		command.getClass();
		long runCount;
		QueuedTask queuedTask;
		synchronized (this.b) {
			int currentState = this.e;
			if (currentState == 4 || currentState == 3) {
				this.b.add(command);
				return;
			}
			runCount = this.c;
			queuedTask = new QueuedTask(command);
			this.b.add(queuedTask);
			this.e = 2;
		}
		try {
			this.a.execute(this.d);
		} catch (RuntimeException | Error th) {
			synchronized (this.b) {
				int stateAfterFailure = this.e;
				// The queued task is removed again only when e is still 1 or 2, that is, when
				// nothing has moved the executor past submission.
				removed = (stateAfterFailure == 1 || stateAfterFailure == 2) && this.b.removeLastOccurrence(queuedTask);
				// A rejection is swallowed when the task has already left the queue
				if (!(th instanceof RejectedExecutionException) || removed) {
					throw th;
				}
				return;
			}
		}
		if (this.e != 2) {
			return;
		}
		synchronized (this.b) {
			// Moves to state 3 only if counter c still equals the value read at enqueue and e is
			// still 2; otherwise another thread has moved on.
			if (this.c == runCount && this.e == 2) {
				this.e = 3;
			}
		}
	}

	public SequentialExecutor(Executor executor) {
		executor.getClass();
		this.a = executor;
	}

	@Override
	public final String toString() {
		return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.a + "}";
	}
}
