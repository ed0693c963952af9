/*
 * Empty final class with no members.
 */
package com.zenreno.smart.container.web;

public final class WebContainerStub {
}
