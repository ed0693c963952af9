/*
 * Final class without fields or methods, so it holds no state.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

public final class PluginModuleBeta {
}
