/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.zenreno.smart.refactor.data.repo.plugins;

public final class PluginDefaults {
}
