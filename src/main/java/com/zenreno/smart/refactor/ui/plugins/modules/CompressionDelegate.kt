package com.zenreno.smart.refactor.ui.plugins.modules

/**
 * Scope for the compression module's work; created on first use so the module costs nothing until
 * JS asks for a compression.
 */
internal class CompressionDelegate
