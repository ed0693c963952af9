/*
 * A stateless class whose static field holds one eagerly created shared instance.
 */
package app.ui.util;

public final class SharedInstance {
    public static final SharedInstance instance = new SharedInstance();

    public SharedInstance() {
    }
}
