/*
 * Empty base type for AP configuration payloads such as ApConfigDevicePayload.
 */
package com.zenreno.internal.common.activator;

public abstract class ApConfigPayload {
}
