/*
 * Callback that delivers an RRUser on success or a numeric error.
 */
package com.zenreno.smart.sdk.api;

import com.zenreno.smart.sdk.bean.RRUser;

public interface ILoginCallback extends ICallback<RRUser> {

}
