/*
 * Base for API calls that supply a feature array and a report decision for a given runner; the int
 * goes unchanged to BaseApiCall.
 */
package app.client;

import app.gms.model.FeatureInfo2;

public abstract class FeatureProvider extends BaseApiCall {

    public abstract FeatureInfo2[] getFeatures(ScanPayloadRunnable runner);

    public abstract boolean shouldReport(ScanPayloadRunnable runner);

    public FeatureProvider(int i) {
        super(i);
    }
}
