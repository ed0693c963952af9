/*
 * Receives red-box errors for the worker context and handles them only by logging the formatted
 * stack trace through Logger2, and only while the owning ReactContextManager has dev support
 * enabled. Reporting is enabled exactly when dev support is.
 */
package com.zenreno.smart.react.worker;

import android.content.Context;

import com.facebook.react.devsupport.StackTraceHelper;
import com.facebook.react.devsupport.interfaces.ErrorType;
import com.facebook.react.devsupport.interfaces.RedBoxHandler;
import com.facebook.react.devsupport.interfaces.StackFrame;

import app.logging.Logger2;

public final class RedBoxController implements RedBoxHandler {

    public final ReactContextManager contextManager;

    public RedBoxController(ReactContextManager contextManager) {
        this.contextManager = contextManager;
    }

    @Override
    public boolean isReportEnabled() {
        ReactContextManager manager = contextManager;
        return manager.devSupportEnabled;
    }

    @Override
    public void reportRedbox(Context context, String message, StackFrame[] stack, String reportURL, ReportCompletedListener reportCompletedListener) {

    }

    @Override
    public void handleRedbox(String message, StackFrame[] stack, ErrorType errorType) {
        // With dev support off, the error is dropped without any log.
        if (contextManager.devSupportEnabled) {
            Logger2.log("ReactNative", StackTraceHelper.formatStackTrace(message, stack));
        }

    }
}
