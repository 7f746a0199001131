/*
 * A scope that forks child scopes, each carrying its parent's cause and a wrapped flag. Once the
 * flag is set on a scope, every scope forked from it is wrapped too. The root constructor takes
 * its parent from ScopeDefaults.ROOT and its cause from the default cause; start and cancel do
 * nothing.
 */
package app.data;

import scope.ScopeState;

/**
 * 表示可派生子作用域的作用域类
 */
public final class RootScope extends ScrollToLastTask implements ForkableScope {
        public final Exception cause;
        public final boolean wrapped;

        @Override
        public final ScopeNode withListener(String name, ImagePickerCallback callback)
        {
            // withListener always asks for a wrapped child.
            return fork(name, callback, true);
        }

        @Override
        public final RootScope fork(String name, ImagePickerCallback callback, boolean wrap) {
            if (wrap && !wrapped) {
                ScopeState state = ScopeStore.current;
            }
            // The flag expression reduces to wrap || wrapped; for example, an unwrapped parent
            // forked with wrap true gives a wrapped child, and a wrapped parent always gives a
            // wrapped child.
            return new RootScope(name, this, callback, (wrap && !wrapped) || wrapped);
        }

        public RootScope(String name, ForkableScope parent, ImagePickerCallback callback, boolean wrapped) {
            super(name, parent, callback);
            // The cause is copied from the parent once, at construction.
            cause = parent.getCause();
            this.wrapped = wrapped;
        }

        @Override
        public final void start() {}

        @Override
        public final void cancel() {}

        @Override
        public final Exception getCause()
        {
            return cause;
        }

    public RootScope(String name, ImagePickerCallback callback) {
        super(name, ScopeDefaults.ROOT.current(), callback);
        cause = RefreshListener.defaultCause;

        wrapped = false;
    }
}
