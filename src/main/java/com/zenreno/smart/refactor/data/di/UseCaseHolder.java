/*
 * Wraps a single NetworkHelper, stored in a final field at construction time.
 */
package com.zenreno.smart.refactor.data.di;

import com.zenreno.smart.refactor.usecase.NetworkHelper;

public final class UseCaseHolder {
    public final NetworkHelper useCase;

    public UseCaseHolder(NetworkHelper useCase) {
        this.useCase = useCase;
    }
}
