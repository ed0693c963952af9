/*
 * Holds a zero flags value; loading the class runs the static block, which calls getClassLoader.
 */
package app.adid;

public abstract class AdvertisingIdConstants {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
        AdvertisingIdConstants.class.getClassLoader();
    }
}
