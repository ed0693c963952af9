package logging;

/**
 * Shared failure helper for generated protocol code: the argument is not valid here.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }
}
