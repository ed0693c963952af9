/*
 * Callback that delivers a list of PluginVersion entries or an error.
 */
package com.zenreno.smart.sdk.api;

import com.zenreno.smart.sdk.bean.PluginVersion;

import java.util.List;

public interface IPluginVersionCallback extends ICallback<List<PluginVersion>> {
}
