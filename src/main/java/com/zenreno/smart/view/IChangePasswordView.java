/*
 * Declares no methods and extends nothing, unlike the account views here.
 */
package com.zenreno.smart.view;

public interface IChangePasswordView  {

}
