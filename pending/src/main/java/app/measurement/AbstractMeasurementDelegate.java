package app.measurement;

import com.google.android.gms.measurement.internal.zzkk;

/**
 * Abstract base class for implementations of the zzkk interface.
 * <p>
 * Subclasses provide concrete implementations of the interface methods.
 * </p>
 */
public abstract class AbstractMeasurementDelegate implements zzkk {

}
