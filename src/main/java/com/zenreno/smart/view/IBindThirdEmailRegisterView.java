/*
 * Declares no methods of its own beyond the empty IBaseAccountView type.
 */
package com.zenreno.smart.view;

public interface IBindThirdEmailRegisterView extends IBaseAccountView {

}
