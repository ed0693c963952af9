/*
 * Turns an exception into a readable message for a ReactDevSupportManager. The messages of the
 * exception and each of its causes are joined together. JS exceptions are logged with their JS
 * stack appended, and any other exception goes to the owner's showNewJavaError.
 */
package com.zenreno.smart.react.worker;

import android.util.Log;

import com.facebook.react.devsupport.JSException;
import com.facebook.react.devsupport.interfaces.ErrorType;
import com.facebook.react.devsupport.interfaces.StackFrame;

public final class JsExceptionLogger implements DevSupportManagerImpl$ExceptionLogger {
    public final ReactDevSupportManager owner;

    public JsExceptionLogger(ReactDevSupportManager reactDevSupportManager) {
        this.owner = reactDevSupportManager;
    }

    @Override
    public final void logException(Exception exc) {
        // String.valueOf turns a null message into the text "null", so building the message never
        // fails.
        StringBuilder sb = new StringBuilder(String.valueOf(exc.getMessage()));
        Throwable cause = exc.getCause();
        // Each pass appends one cause and steps down the chain; for A caused by B caused by C, the
        // text is A, a blank line, B, a blank line, C.
        while (true) {
            Throwable th = cause;
            if (th != null) {
                sb.append("\n\n").append(th.getMessage());
                Throwable cause2 = th.getCause();
                cause = cause2;
            } else if (exc instanceof JSException) {
                Log.e("ReactNative", "Exception in native call from JS", exc);
                // For JS exceptions, the JS stack is appended after a blank line.
                String message = sb.append("\n\n").append(((JSException) exc).getStack()).toString();
                StackFrame[] frames = new StackFrame[0];
                ErrorType type = ErrorType.JS;
                RedBoxController redBoxHandler = this.owner.redBoxHandler;
                if (redBoxHandler != null && type == ErrorType.NATIVE) {
                    redBoxHandler.handleRedbox(message, frames, ErrorType.NATIVE);
                }
                return;
            } else {
                this.owner.showNewJavaError(sb.toString(), exc);
                return;
            }
        }
    }
}
