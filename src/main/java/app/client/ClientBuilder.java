/*
 * Builds the Api.BaseClient for this API from an Android context, looper, settings, options and
 * connection callbacks.
 */
package app.client;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ApiClient;

import common.ClientSettings;

public final class ClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.BaseClient buildClient(Context context, Looper looper, ClientSettings settings, Api.Options options, ApiClient.ConnectionCallbacks callbacks, ApiClient.ConnectionFailedListener failedListener) {
        // The options passed in must be a Client; any other Api.Options type makes this cast throw
        // ClassCastException.
        Client client = (Client) options;
        throw null;
    }
}
