/*
 * Hilt entry point for MallFragment in the fragment component; InjectableBaseFragment casts the
 * generated component to it on first attach.
 */
package com.zenreno.smart.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MallFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface MallFragment_GeneratedInjector {
}
