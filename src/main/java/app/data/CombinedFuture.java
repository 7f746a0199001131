/*
 * Starts two loads from the same described inputs, one from the image source and one from the push
 * data source, then joins them and hands both futures, along with config, listener and tag, to a
 * ChainedFutureSupplier that runs on the services executor. All fields are set once in the
 * constructor and are only read afterwards by get.
 */
package app.data;

public final class CombinedFuture implements FutureSupplier {
    public final LoaderServices services;
    public final DescribedTask inputs;
    public final GroupKey config;
    public final ResultListener listener;
    public final String tag;

    public CombinedFuture(LoaderServices services, StringKey inputs, GroupKey config, ResultListener listener, String tag) {
        this.services = services;
        this.inputs = inputs;
        this.config = config;
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public final ListenableFuture get() {
        LoaderServices services = this.services;
        DescribedTask inputs = this.inputs;
        GroupKey config = this.config;
        ResultListener listener = this.listener;
        String tag = this.tag;
        // Both loads are started before the join is built, and each call to get starts a new pair.
        ListenableFuture imageLoader = services.imageSource.load(inputs.describe());
        ListenableFuture pushDataLoader = services.pushDataSource.load(inputs.describe());
        // The supplier is given the two load futures themselves rather than their results.
        return FutureJoin.allOf(imageLoader, pushDataLoader).combine(
                new ChainedFutureSupplier(services, imageLoader, pushDataLoader, config, listener, tag), services.executor);
    }
}
