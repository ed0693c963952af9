/*
 * Empty final class; only the implicit public no-argument constructor exists.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

public final class PluginModuleAlpha {
}
