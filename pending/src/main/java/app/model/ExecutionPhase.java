/*
 * Declares the EXECUTE and INIT features, each with value 1L, and an array listing both in that
 * order.
 */
package app.model;

import app.gms.model.FeatureInfo2;

public abstract class ExecutionPhase {

    public static final FeatureInfo2 EXECUTE = new FeatureInfo2("EXECUTE", 1L);
    public static final FeatureInfo2 INIT = new FeatureInfo2("INIT", 1L);
    public static final FeatureInfo2[] phases = {EXECUTE, INIT};
}
