/*
 * Hilt entry point installed in the fragment component. Its single method lets Hilt inject fields
 * into an NpsDialogFragment.
 */
package com.zenreno.smart.theme.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = NpsDialogFragment.class)
@GeneratedEntryPoint
public interface ApolloDialogNps_GeneratedInjector {

    void injectNpsDialogFragment(NpsDialogFragment fragment);
}
