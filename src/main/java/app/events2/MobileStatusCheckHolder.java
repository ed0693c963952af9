/*
 * Holds a single MobileStatusCheck, created when this class is initialised.
 */
package app.events2;

public abstract class MobileStatusCheckHolder {
    public static final MobileStatusCheck mobileStatusCheck = new MobileStatusCheck();
}
