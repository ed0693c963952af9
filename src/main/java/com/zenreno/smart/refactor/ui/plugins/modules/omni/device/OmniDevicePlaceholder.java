/*
 * An empty final class with no fields, methods or behavior.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device;

public final class OmniDevicePlaceholder {}
