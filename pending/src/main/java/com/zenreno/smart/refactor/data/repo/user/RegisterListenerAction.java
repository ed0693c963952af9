/*
 * Defers registration of a change listener. Invoking the action registers the stored listener for
 * the stored key on the repository's miscPrefs storage and returns Unit. Nothing is registered at
 * construction, and each invocation repeats the registration call.
 */
package com.zenreno.smart.refactor.data.repo.user;

import com.zenreno.smart.sdk.storage.RREncryptedMMKVStorage$OnChangeListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RegisterListenerAction implements Function0 {
    public final UserInfoRepository repository;
    public final String key;
    public final RREncryptedMMKVStorage$OnChangeListener listener;
    @Override
    public final Object invoke() {
        this.repository.miscPrefs.registerOnChangeListener(this.key, this.listener);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
    public RegisterListenerAction(UserInfoRepository userInfoRepository, String key, RREncryptedMMKVStorage$OnChangeListener listener) {
        this.repository = userInfoRepository;
        this.key = key;
        this.listener = listener;
    }
}
