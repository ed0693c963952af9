package com.zenreno.smart.react;

/**
 * Marker interface with no members. It only tags implementing types.
 */
public interface PluginSDK {
}
