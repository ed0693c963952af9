package com.zenreno.smart.theme.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the fragment component that injects fields into ApolloDialogForceBindPhone.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ApolloDialogForceBindPhone.class)
@GeneratedEntryPoint
public interface ApolloDialogForceBindPhone_GeneratedInjector {

    void injectForceBindPhone(ApolloDialogForceBindPhone fragment);
}
