package com.zenreno.smart.view;

/**
 * Adds nothing; implementers must still supply showLoading and hideLoading.
 */
public interface IAccountConfirmView extends ILoading, IBaseAccountView {

}
