/*
 * Declares an empty interface, so implementers take on no methods.
 */
package com.zenreno.internal.common.user;

public interface IUserStorage {
}
