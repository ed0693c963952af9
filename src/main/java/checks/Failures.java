package checks;

/**
 * Throws for a state the caller cannot go on from; the message says which.
 */
public final class Failures {

    private Failures() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
