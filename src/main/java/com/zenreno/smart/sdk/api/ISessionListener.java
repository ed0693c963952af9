/*
 * Listener that ConversationsListConfig.invalidateSession calls, with no arguments, once per
 * registration.
 */
package com.zenreno.smart.sdk.api;

public interface ISessionListener {
    void onSessionInvalid();
}
