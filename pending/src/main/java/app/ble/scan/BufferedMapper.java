/*
 * Acts as one of two RxJava functions chosen by type. Type 0 ignores its input and returns the
 * stream held in the DeviceCache. Any other type maps the incoming StreamSource with the cache's
 * mapper, then chains the cache's inner and tail functions onto the result. Both branches read
 * their collaborators from the shared cache, so those fields must be populated before apply runs.
 */
package app.ble.scan;

import mqtt.dedup.DeviceCache;

import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.o000OOo0_2;

import reactive.StreamDefaults;
import reactive.StreamSource;

public final class BufferedMapper implements Function {
    public final int type;
    public final DeviceCache cache;

    public BufferedMapper(DeviceCache deviceCache, int type) {
        this.type = type;
        this.cache = deviceCache;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return (o000OOo0_2) this.cache.stream;
            default:
                StreamSource source = (StreamSource) obj;
                StreamSource mapped = source.map((BufferedMapper) this.cache.mapper);
                int bufferSize = StreamDefaults.bufferSize;
                // verifyPositive throws if the shared default buffer size is zero or negative,
                // before any operator is built.
                ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                return new io.reactivex.internal.operators.observable.OooOO0O_2(source, mapped, bufferSize, 2)
                        .OooO0o((com.polidea.rxandroidble2.internal.connection.o000oOoO_2) this.cache.innerFunction,
                        Integer.MAX_VALUE)
                        .OooO0oo((com.polidea.rxandroidble2.internal.connection.o000oOoO_2) this.cache.tailFunction);
        }
    }
}
