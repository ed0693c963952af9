/*
 * Callback that delivers the user bean on success or an integer error code.
 */
package com.zenreno.smart.sdk.api;

import com.zenreno.smart.sdk.bean.TuYaUser;

public interface ITuYaUserCallback extends ICallback<TuYaUser> {
}
