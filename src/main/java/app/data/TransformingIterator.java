/*
 * An iterator adapter that forwards hasNext and remove to a delegate and passes each element
 * returned by next through the subclass's transform.
 */
package app.data;

import java.util.Iterator;

public abstract class TransformingIterator implements Iterator {
	public final Iterator delegate;

	public TransformingIterator(Iterator it) {
		if (it == null) {
			throw null;
		}
		this.delegate = it;
	}

	@Override
	public final boolean hasNext() {
		return this.delegate.hasNext();
	}

	@Override
	public final Object next() {
		// transform runs lazily, once for each call to next.
		return transform(this.delegate.next());
	}

	@Override
	public final void remove() {
		this.delegate.remove();
	}

	public abstract Object transform(Object obj);
}
