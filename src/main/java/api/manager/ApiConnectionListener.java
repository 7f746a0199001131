/*
 * Tracks one API client's connection for ApiManager: onConnectionFailed does no work itself but
 * posts a ResultDeliveryTask to the manager's handler, so each result is handled on that handler's
 * thread. That task finds the client's ClientRecord in manager.clients by apiKey and reads the
 * sign-in fields kept here.
 */
package api.manager;

import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;

import gmsapi.ApiSpec;
import gmscommon.BaseClient;
import gmscommon.Logger;

import java.util.Set;

public final class ApiConnectionListener implements BaseClient.ConnectionReportCallbacks, OnConnectionFailedListener {
    public final ApiSpec.Client apiClient;
    public final ApiManager manager;
    /**
     * Read by ResultDeliveryTask only when apiClient.requiresSignIn() is true; while it is null, a
     * successful result fetches no remote service.
     */
    public com.google.android.gms.common.internal.b_2 signInClient;
    public Set scopes;
    public final ApiKey apiKey;
    public boolean signingIn;

    @Override public final void onConnectionFailed(ConnectionResult connectionResult) {
        Handler handler = this.manager.handler;
        handler.post(new ResultDeliveryTask(this, connectionResult));
    }

    public final void onSignInFailed(ConnectionResult result) {
        ClientRecord clientRecord = (ClientRecord) this.manager.clients.get(this.apiKey);
        if (clientRecord == null) return;
        // Must run on the manager handler's thread, as checked here; an unregistered apiKey
        // returns earlier, so nothing is disconnected then.
        Logger.checkHandlerThread(clientRecord.manager.handler);
        ApiSpec.Client client = clientRecord.client;
        StringBuilder stringBuilder = new StringBuilder("onSignInFailed for ");
        stringBuilder.append(client.getClass().getName());
        stringBuilder.append(" with ");
        stringBuilder.append(result);
        client.disconnect(stringBuilder.toString());
        clientRecord.notifyFailed(result, null);
    }

    public ApiConnectionListener(ApiManager manager, ApiSpec.Client apiClient, ApiKey apiKey) {
        this.manager = manager;
        this.signInClient = null;
        this.scopes = null;
        this.signingIn = false;
        this.apiClient = apiClient;
        this.apiKey = apiKey;
    }
}
