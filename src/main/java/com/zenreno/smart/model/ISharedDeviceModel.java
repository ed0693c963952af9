/*
 * Package-private marker interface with no members, usable only inside this package.
 */
package com.zenreno.smart.model;

interface ISharedDeviceModel {
}
