/*
 * Closeable whose close does nothing, with a shared INSTANCE.
 */
package app.util4;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {

    public static final NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override
    public final void close() {
    }
}
