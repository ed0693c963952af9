/*
 * Serializable holder for one label, built through a constructor that takes a bitmask of the
 * fields seen while decoding.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import serialsupport.SerialChecks;

@Serializable
public final class PluginModuleConfig {
    public static final @NotNull PluginModuleConfigCompanion Companion = new PluginModuleConfigCompanion();
    public final String label;

    public PluginModuleConfig(int seenFields, String label) {
        // Bit 0 marks label as present: masks 1 or 3 set it, 0 or 2 fail.
        if ((seenFields & 1) == 1) {
            this.label = label;
        } else {
            SerialChecks.throwMissingFieldException(seenFields, 1, PluginModuleConfigSerializer.INSTANCE.getDescriptor());
            // Ends the branch abruptly, so the final label needs no assignment here.
            throw null;
        }
    }
}
