/*
 * Holds one PushRegisterManager2 instance, fixed at construction in a final field.
 */
package com.zenreno.smart.refactor.data.di;

import com.zenreno.smart.msg.PushRegisterManager2;

public final class MessageHolder {
    public final PushRegisterManager2 messageSource;
    public MessageHolder(PushRegisterManager2 messageSource) {
        this.messageSource = messageSource;
    }
}
