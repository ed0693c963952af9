/*
 * Supplies a zero-valued flag, used when the proxy writes Bundles into parcels.
 */
package inappreview;

public abstract class ReviewConstants {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        Class constantsClass = ReviewConstants.class;
        constantsClass.getClassLoader();
    }
}
