/*
 * Abstract ApiTask whose subclasses report, per ClientRecord, the features they require and
 * whether those are available.
 */
package api.manager;

import com.google.android.gms.common.Feature;

public abstract class FeatureCheckTask extends ApiTask {
    public abstract Feature[] getRequiredFeatures(ClientRecord client);
    public abstract boolean isFeatureAvailable(ClientRecord client);

    public FeatureCheckTask(int featureId) {
        super(featureId);
    }
}
