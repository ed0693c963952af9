/*
 * Adds no methods to ILoading, so implementers supply only its members.
 */
package com.zenreno.smart.view;

public interface IDeviceListFragmentView extends ILoading {
}
