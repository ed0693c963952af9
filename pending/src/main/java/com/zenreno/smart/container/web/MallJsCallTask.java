/*
 * Runnable that hands a method name and an int argument to one of three static MallJsInterface
 * callbacks. The call can then be given to anything that runs a Runnable and takes effect only
 * when run is called.
 */
package com.zenreno.smart.container.web;

public final class MallJsCallTask implements Runnable {

    public final int type;
    public final MallJsInterface jsInterface;
    public final String methodName;
    public final int argument;

    public MallJsCallTask(MallJsInterface mallJsInterface, String str, int i, int i2) {
        this.type = i2;
        this.jsInterface = mallJsInterface;
        this.methodName = str;
        this.argument = i;
    }

    @Override
    public final void run() {
        // Type 0 routes to the permission check callback and 1 to the system service callback.
        // Every other value goes to the permission request callback.
        switch (this.type) {
            case 0:
                MallJsInterface.checkPermissionCallback(
                        this.jsInterface, this.methodName, this.argument);
                return;
            case 1:
                MallJsInterface.isSystemServiceCallback(
                        this.jsInterface, this.methodName, this.argument);
                return;
            default:
                MallJsInterface.requestPermissionCallback(
                        this.jsInterface, this.methodName, this.argument);
                return;
        }
    }
}
