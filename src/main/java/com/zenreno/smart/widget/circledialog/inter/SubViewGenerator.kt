/*
 * Declares an interface with no members, so any class can implement it without extra methods.
 */
package com.zenreno.smart.widget.circledialog.inter

interface SubViewGenerator {

}
