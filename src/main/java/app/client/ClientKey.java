/*
 * Map key whose hashCode and equals agree because both use the target's identity together with the
 * tag's content.
 */
package app.client;


/**
 * Key pairing a target, compared by identity, with a tag.
 */
public final class ClientKey {

    public final Object target;
    public final String tag;

    public ClientKey(Object observer, String tag) {
        this.target = observer;
        this.tag = tag;
    }

    @Override
    public final int hashCode() {
        // identityHashCode matches the == test in equals, so distinct but content-equal targets
        // give different keys. A null tag throws NullPointerException here.
        return (System.identityHashCode(this.target) * 31) + this.tag.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ClientKey) {
                ClientKey other = (ClientKey) obj;
                // Targets must be the very same object, and the tag strings must be equal by
                // value.
                if (this.target == other.target && this.tag.equals(other.tag)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
