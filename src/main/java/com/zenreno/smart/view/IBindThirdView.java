package com.zenreno.smart.view;

/**
 * View contract that only combines IBaseAccountView and ILoading and adds no methods of its own.
 */
public interface IBindThirdView extends IBaseAccountView, ILoading {
}
