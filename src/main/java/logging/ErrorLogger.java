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

    /** Logs a failure under [tag]: the message begun in [message], then the error's own. */
    public static void error(Throwable e, StringBuilder message, String tag) {
        app.logging.Logger2.error(tag, message.append(e.getMessage()).toString());
    }
}
