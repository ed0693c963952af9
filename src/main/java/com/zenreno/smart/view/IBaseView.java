/*
 * Adds nothing to ILoading; implementers supply its showLoading and hideLoading.
 */
package com.zenreno.smart.view;

public interface IBaseView extends ILoading {


}
