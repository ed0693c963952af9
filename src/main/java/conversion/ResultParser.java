package conversion;

/** An advice's result read as a yes or no: only Boolean.TRUE is yes (null when the advice skipped the method). */
public final class ResultParser {
    private ResultParser() {
    }

    public static boolean toBoolean(Object result) {
        return Boolean.TRUE.equals(result);
    }
}
