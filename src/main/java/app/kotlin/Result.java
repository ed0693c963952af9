package app.kotlin;

/**
 * Kotlin's Result as Java code handles it: a success is the value itself, a failure is the boxed
 * kotlin.Result.Failure holding the exception (what ResultKt.createFailure makes).
 */
public final class Result {
    private Result() {
    }

    /** A successful result holding value. */
    public static Object constructor_impl(Object value) {
        return value;
    }

    public static boolean isFailure_impl(Object result) {
        return result instanceof kotlin.Result.Failure;
    }

    public static Throwable exceptionOrNull_impl(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
