package com.zenreno.smart.view;

/**
 * View contract that only combines ILoading and IBaseAccountView and adds no methods of its own.
 */
public interface IBindThirdRegisterView extends ILoading, IBaseAccountView {
}
