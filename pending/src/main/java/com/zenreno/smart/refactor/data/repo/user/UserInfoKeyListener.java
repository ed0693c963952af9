/*
 * Filters storage change notifications down to one key. Only when the changed key equals
 * watchedKey does it pass the producer scope and a new
 * UserInfoRepository$getUserInfoFlow$1$1$listener$1$1 block to o000000_2.OooOo00. That block is
 * built from the scope, the repository and storageKey. Changes to any other key are ignored.
 */
package com.zenreno.smart.refactor.data.repo.user;

import com.zenreno.smart.sdk.storage.RREncryptedMMKVStorage$OnChangeListener;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.o000000_2;

public final class UserInfoKeyListener implements RREncryptedMMKVStorage$OnChangeListener {

    /**
     * Only this field is compared with each changed key; storageKey goes solely into the block.
     */
    public final String watchedKey;
    public final ProducerScope producerScope;
    public final UserInfoRepository repository;
    public final String storageKey;

    public UserInfoKeyListener(String str, ProducerScope producerScope, UserInfoRepository userInfoRepository, String str2) {
        this.watchedKey = str;
        this.producerScope = producerScope;
        this.repository = userInfoRepository;
        this.storageKey = str2;
    }

    @Override
    public final void onKeyChanged(String key) {
        // A null key throws NullPointerException here rather than counting as a mismatch.
        key.getClass();
        if (key.equals(this.watchedKey)) {
            UserInfoRepository userInfoRepository = this.repository;
            String str = this.storageKey;
            ProducerScope producerScope = this.producerScope;
            o000000_2.OooOo00(producerScope, null, null,
                    new UserInfoRepository$getUserInfoFlow$1$1$listener$1$1(producerScope, userInfoRepository, str, null), 3);
        }
    }
}
