/*
 * Walks a view's map node by node and yields each node's value.
 */
package app.data;

public final class ValueIterator extends NodeIterator {
    public ValueIterator(NodeView view) {
        super(view.map);
    }

    @Override
    public final Object next() {
        return this.nextNode().value;
    }
}
