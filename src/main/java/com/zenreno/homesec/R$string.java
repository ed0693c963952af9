/*
 * Empty resource-string holder that declares no members.
 */
package com.zenreno.homesec;

public final class R$string {}
