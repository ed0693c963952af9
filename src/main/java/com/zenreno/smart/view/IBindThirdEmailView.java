/*
 * An empty view contract; only its IBaseAccountView type is inherited.
 */
package com.zenreno.smart.view;

public interface IBindThirdEmailView extends IBaseAccountView {

}
