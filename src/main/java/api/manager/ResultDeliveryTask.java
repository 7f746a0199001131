/*
 * Handles one ConnectionResult on the manager handler after
 * ApiConnectionListener.onConnectionFailed posts it. It looks up the listener's ClientRecord by
 * apiKey and drops the result if no record is registered. A result whose b is 0 leads to fetching
 * the remote service; any other result goes to the record's notifyFailed.
 */
package api.manager;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public final class ResultDeliveryTask implements Runnable {
    public final ConnectionResult result;
    public final ApiConnectionListener listener;

    @Override public final void run() {
        ApiConnectionListener connectionListener = this.listener;
        ClientRecord clientRecord = (ClientRecord) connectionListener.manager.clients.get(connectionListener.apiKey);
        if (clientRecord == null) {
            return;
        }
        ConnectionResult result = this.result;
        boolean isSuccess = (result.b == 0);
        if (isSuccess) {
            connectionListener.signingIn = true;
            // Sign-in clients use the listener's signInClient and stored scopes, and return
            // without acting until signInClient is set.
            if (connectionListener.apiClient.requiresSignIn()) {
                if (connectionListener.signingIn) {
                    com.google.android.gms.common.internal.b_2 accountAccessor = connectionListener.signInClient;
                    if (accountAccessor != null) {
                        connectionListener.apiClient.getRemoteService(accountAccessor, connectionListener.scopes);
                        return;
                    }
                    return;
                }
                return;
            }
            try {
                // Without sign-in the service is fetched with no account and the client's own
                // scopes; a SecurityException disconnects the client and reports a new
                // ConnectionResult(10) to the record instead.
                connectionListener.apiClient.getRemoteService(null, connectionListener.apiClient.getScopes());
                return;
            } catch (SecurityException e1) {
                Log.e("GoogleApiManager", "Failed to get service from broker. ", e1);
                connectionListener.apiClient.disconnect("Failed to get service from broker.");
                clientRecord.notifyFailed(new ConnectionResult(10), null);
                return;
            }
        }
        clientRecord.notifyFailed(result, null);
    }

    public ResultDeliveryTask(ApiConnectionListener listener, ConnectionResult result) {
        this.listener = listener;
        this.result = result;
    }
}
