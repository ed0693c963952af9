/*
 * Stateless class whose static INSTANCE field holds one ready-made shared instance.
 */
package app.util.holder;

public final class SharedHolder {
    public static final SharedHolder INSTANCE = new SharedHolder();
}
