/*
 * Interface with two yes-or-no queries: whether a model is cached and whether it is ready.
 */
package app.data;

public interface ModelStateProvider {
    boolean isCached();

    boolean isReady();
}
