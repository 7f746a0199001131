/*
 * Holds one data source (preferences, an HttpFetcher built from an OkHttpClient, or a
 * ComponentHolder) and hands it out through get.
 */
package app.data;

import android.content.SharedPreferences;

import okhttp3.OkHttpClient;

public final class DataSourceHolder implements ValueProvider {
    public DataSourceHolder(SharedPreferences preferences) {
        this.source = preferences;
    }

    @Override
    public final Object get() {
        // A ComponentHolder is unwrapped to its component; any other source is returned as stored.
        return this.source instanceof ComponentHolder ? ((ComponentHolder) this.source).component : this.source;
    }

    public final Object source;

    public DataSourceHolder(OkHttpClient okHttpClient) {
        this.source = new HttpFetcher(okHttpClient);
    }

    public DataSourceHolder(ComponentHolder componentHolder) {
        this.source = componentHolder;
    }

}
