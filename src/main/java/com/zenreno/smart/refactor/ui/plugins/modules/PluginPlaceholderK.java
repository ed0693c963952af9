/*
 * Empty final class; it declares no fields and no methods.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

public final class PluginPlaceholderK {}
