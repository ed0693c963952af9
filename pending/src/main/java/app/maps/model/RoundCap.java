/*
 * A Cap built with type code 2 and both other Cap arguments null, printed as [RoundCap].
 */
package app.maps.model;

public final class RoundCap extends Cap {
    public RoundCap() {
        super(2, null, null);
    }

    @Override
    public final String toString() {
        return "[RoundCap]";
    }
}
