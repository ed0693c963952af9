package com.zenreno.smart;

/**
 * Build flags that an Android Gradle build would generate; the Maven build keeps them here.
 */
public final class BuildConfig {
    /** Automatic SDK debugging; off in a release build. */
    public static final boolean AUTO_DEBUG_FOR_SDK = false;

    private BuildConfig() {
    }
}
