/*
 * Wraps a path and a parent in a DelegateLastClassLoader, which checks the path before the parent;
 * preload is empty.
 */
package app.remote.proxy;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaderFactory {
    public static DelegateLastClassLoader createClassLoader(ClassLoader classLoader, String str) {
        return new DelegateLastClassLoader(str, classLoader);
    }

    public static void preload() {
    }
}
