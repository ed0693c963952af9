/*
 * Adds a single refreshInfo callback to the members of ILoading.
 */
package com.zenreno.smart.view;

public interface IPersonalInfoView extends ILoading {
  void refreshInfo();
}
