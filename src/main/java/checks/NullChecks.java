package checks;

public final class NullChecks {
    private NullChecks() {
    }

    /** Throws a NullPointerException naming the value when it is null. */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
