/*
 * Accumulates text in one StringBuilder seeded with the start string; append returns the same
 * builder so calls chain, and toString reads the text so far.
 */
package strings;

/** Builds a text from parts. */
public final class LogTextBuilder {
    private final StringBuilder text;

    private LogTextBuilder(String start) {
        text = new StringBuilder(start);
    }

    public static LogTextBuilder create(String start) {
        return new LogTextBuilder(start);
    }

    public LogTextBuilder append(String part) {
        text.append(part);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
