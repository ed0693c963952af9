/*
 * Wraps another zzkk and implements every interface method by calling the same method on it with
 * the same arguments and returning its result unchanged. The wrapper holds no state beyond the
 * delegate reference, so return values, nulls and exceptions all come from the wrapped object.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzkk;

import java.util.List;
import java.util.Map;

public final class ForwardingMeasurementDelegate extends AbstractMeasurementDelegate {

        public final zzkk delegate;

        /**
         * The delegate is stored without a null check; a null here makes each later forwarding
         * call fail with a NullPointerException.
         */
        public ForwardingMeasurementDelegate(zzkk delegate) {
            this.delegate = delegate;
        }

        @Override
        public final List OooO(String origin, String name) {
            return delegate.OooO(origin, name);
        }

        @Override
        public final String OooO00o() {
            return delegate.OooO00o();
        }

        @Override
        public final String OooO0O0() {
            return delegate.OooO0O0();
        }

        @Override
        public final void OooO0OO(String appId, String measurementName, Bundle bundle) {
            delegate.OooO0OO(appId, measurementName, bundle);
        }

        @Override
        public final void OooO0Oo(String measurementName) {
            delegate.OooO0Oo(measurementName);
        }

        @Override
        public final void OooO0o(String measurementName) {
            delegate.OooO0o(measurementName);
        }

        @Override
        public final void OooO0o0(String appId, String measurementName, Bundle bundle) {
            delegate.OooO0o0(appId, measurementName, bundle);
        }

        @Override
        public final Map OooO0oO(String appId, String measurementName, boolean fetchFromDb) {
            return delegate.OooO0oO(appId, measurementName, fetchFromDb);
        }

        @Override
        public final void OooO0oo(Bundle bundle) {
            delegate.OooO0oo(bundle);
        }

        /**
         * Two zza overloads exist: this one takes a String and returns an int, while the
         * no-argument one returns a long; each forwards to its own overload.
         */
        @Override
        public final int zza(String str) {
            return delegate.zza(str);
        }

        @Override
        public final String zzf() {
            return delegate.zzf();
        }

        @Override
        public final String zzg() {
            return delegate.zzg();
        }

        @Override
        public final long zza() {
            return delegate.zza();
        }
    }
