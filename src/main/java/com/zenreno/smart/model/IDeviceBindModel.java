/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.zenreno.smart.model;

public interface IDeviceBindModel {
}
