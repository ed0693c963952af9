/*
 * Wraps a manager, a scanner view and a type code as a no-argument Kotlin function; calling it
 * runs one of two static manager tasks on that view.
 */
package com.zenreno.smart.react.view;

import com.zenreno.smart.widget.qrcodescan.ZXingView;

import kotlin.jvm.functions.Function0;

public final class ScanCodeFunction
    implements Function0 {
    public final int type;
    public final RRScanCodeNativeManager manager;
    public final ZXingView view;

    public ScanCodeFunction(RRScanCodeNativeManager manager, ZXingView view, int type) {
        this.type = type;
        this.manager = manager;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Type 0 picks the primary task; every other value, negative ones included, falls to the
        // secondary task.
        switch (this.type) {
            case 0:
                return RRScanCodeNativeManager.runPrimaryViewTask(manager, view);
            default:
                return RRScanCodeNativeManager.runSecondaryViewTask(manager, view);
        }
    }
}
