/*
 * Converts between the banner's typed config, two click callbacks and a state, and a generic
 * three-slot DilithiumPolyCodec holder.
 */
package app.velrira;

import app.crypto2.DilithiumPolyCodec;

import kotlin.jvm.functions.Function0;

public final class VelriRaConfig {
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final VelriRaData state;

    public VelriRaConfig(DilithiumPolyCodec holder) {
        this.onPrimaryClick = (Function0) holder.first;
        this.onSecondaryClick = (Function0) holder.second;
        this.state = (VelriRaData) holder.third;
    }

    /**
     * Builds a new holder and fills first, second and third in the order the constructor reads
     * them, so new VelriRaConfig(c.toConfigData()) gives the same field values.
     */
    public final DilithiumPolyCodec toConfigData() {
        DilithiumPolyCodec holder = new DilithiumPolyCodec(15);
        holder.first = this.onPrimaryClick;
        holder.second = this.onSecondaryClick;
        holder.third = this.state;
        return holder;
    }
}
