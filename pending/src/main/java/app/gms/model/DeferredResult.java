/*
 * Failure result whose message is computed anew on each getErrorMessage call by running the
 * callable. Any exception, including a ClassCastException from a non-String value, is logged and
 * yields null.
 */
package app.gms.model;

import app.logging.Logger2;

public final class DeferredResult extends TaskResult {
    public final ValueCallable callable;

    public DeferredResult(ValueCallable callable) {
        super(false, null, null);
        this.callable = callable;
    }

    @Override
    public final String getErrorMessage(){
        try {
            return (String)callable.call();
        } catch (Exception e) {
            Logger2.logException(e);
            return null;
        }
    }
}
