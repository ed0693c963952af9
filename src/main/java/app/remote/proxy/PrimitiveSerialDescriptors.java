package app.remote.proxy;

/**
 * Common base of the session and API holders (UserSession, ApiBase); it carries no state of its
 * own.
 */
public class PrimitiveSerialDescriptors {
    public PrimitiveSerialDescriptors() {
    }
}
