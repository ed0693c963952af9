/*
 * Converts an Agreement into one of two result shapes, with an integer fixed at construction
 * choosing the converter, so one class can stand in for two different mapping lambdas.
 */
package com.zenreno.smart.refactor.data.repo.userpreference;

import kotlin.jvm.functions.Function1;

import agreement.Agreement;

/**
 * Maps an agreement through one of two repository lambdas, chosen by {@code kind}.
 */
public final class AgreementInvoker implements Function1 {
    public final int kind;

    public AgreementInvoker(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Agreement agreement = (Agreement) obj;
        // Only kind 0 selects the plugin conversion; any other value, negatives included, goes to
        // the V1 conversion.
        switch (this.kind) {
            case 0:
                return UserPreferenceRepository$getPluginAgreements$2$1.toPluginAgreement(agreement);
            default:
                return UserPreferenceRepository$requestAgreementV1$2$1.toAgreementV1(agreement);
        }
    }
}
