/*
 * Declares the CLIENT_TELEMETRY feature with value 1L and a one-element array holding it.
 */
package app.client2;

import app.gms.model.FeatureInfo2;

public abstract class TelemetryFeature {

    public static final FeatureInfo2 CLIENT_TELEMETRY = new FeatureInfo2("CLIENT_TELEMETRY", 1L);
    public static final FeatureInfo2[] FEATURES = {CLIENT_TELEMETRY};
}
