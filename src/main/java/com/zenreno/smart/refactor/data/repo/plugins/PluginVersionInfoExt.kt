package com.zenreno.smart.refactor.data.repo.plugins

/**
 * A stored plugin version counts only when it exists and is above 0; 0/0 is what the stores hold
 * when nothing was installed.
 */
fun PluginVersionInfo?.isVersionValid(): Boolean = this != null && this.version > 0
