/*
 * Runnable that passes one string to one of three static MallJsInterface handlers for denied
 * permissions or a disabled service, chosen by type.
 */
package com.zenreno.smart.container.web;

public final class MallJsStringTask implements Runnable {

    public final int type;
    public final MallJsInterface jsInterface;
    public final String value;

    public MallJsStringTask(
            MallJsInterface mallJsInterface,
            String str,
            int i) {
        this.type = i;
        this.jsInterface = mallJsInterface;
        this.value = str;
    }

    @Override
    public final void run() {
        // The numbering differs from MallJsCallTask. Here 1 means a denied permission request, and
        // any value other than 0 or 1 means a disabled system service.
        switch (this.type) {
            case 0:
                MallJsInterface.checkPermissionDenied(
                        this.jsInterface, this.value);
                return;
            case 1:
                MallJsInterface.requestPermissionDenied(
                        this.jsInterface, this.value);
                return;
            default:
                MallJsInterface.isSystemServiceDisabled(
                        this.jsInterface, this.value);
                return;
        }
    }
}
