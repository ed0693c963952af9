/*
 * Declares no methods; account view interfaces such as ILoginView extend it as a common type.
 */
package com.zenreno.smart.view;

public interface IBaseAccountView {

}
