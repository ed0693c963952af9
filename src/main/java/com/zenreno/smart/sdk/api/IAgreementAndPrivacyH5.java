/*
 * Callback whose success value maps string keys to H5Info entries.
 */
package com.zenreno.smart.sdk.api;

import com.zenreno.smart.sdk.bean.H5Info;

import java.util.Map;

public interface IAgreementAndPrivacyH5 extends ICallback<Map<String, H5Info>> {
}
