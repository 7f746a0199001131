package app.data;

/**
 * Base of the futures that can be listened to and chained; subclasses supply the future itself.
 */
public abstract class FluentFutureBase implements ListenableFuture {
}
