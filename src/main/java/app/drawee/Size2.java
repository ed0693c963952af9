/*
 * Mutable pair of int dimensions, both zero until assigned.
 */
package app.drawee;

public final class Size2 {
    public int width;
    public int height;
}
