/*
 * Keeps one IUserPreferenceApi reference in a final field, set once by the constructor.
 */
package com.zenreno.smart.refactor.data.repo.discover;

import com.zenreno.smart.refactor.data.repo.userpreference.IUserPreferenceApi;

public final class UserPreferenceHolder {
    public final IUserPreferenceApi userPreferenceApi;

    public UserPreferenceHolder(IUserPreferenceApi iUserPreferenceApi) {
        this.userPreferenceApi = iUserPreferenceApi;
    }
}
