/*
 * Hilt entry point installed in the fragment component. Its single method lets Hilt inject fields
 * into a NpsReasonDialogFragment.
 */
package com.zenreno.smart.theme.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = NpsReasonDialogFragment.class)
@GeneratedEntryPoint
public interface ApolloDialogNpsReason_GeneratedInjector {

    void injectNpsReasonDialogFragment(NpsReasonDialogFragment fragment);
}
