/*
 * Callback that delivers an AppVersion result or an integer error code.
 */
package com.zenreno.smart.sdk.api;

import com.zenreno.smart.sdk.bean.AppVersion;

public interface IAppVersionCallback extends ICallback<AppVersion> {
}
