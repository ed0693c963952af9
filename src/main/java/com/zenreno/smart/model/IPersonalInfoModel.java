/*
 * Declares an empty interface, with no methods for implementors to provide.
 */
package com.zenreno.smart.model;

public interface IPersonalInfoModel {}
