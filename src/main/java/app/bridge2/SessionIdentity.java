/*
 * Picks a random session id from 1000 to 1000999 at construction, with a mutable revision that
 * starts at 2.
 */
package app.bridge2;

public final class SessionIdentity {
    public final int sessionId;
    public int revision;

    public SessionIdentity() {
        this.sessionId = (int) ((Math.random() * 1000000.0d) + 1000.0d);
        this.revision = 2;
    }
}
