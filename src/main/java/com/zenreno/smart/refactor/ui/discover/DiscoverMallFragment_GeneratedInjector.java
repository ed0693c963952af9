/*
 * Empty Hilt entry-point interface, installed in the fragment component and tied to
 * DiscoverMallFragment, with no methods of its own.
 */
package com.zenreno.smart.refactor.ui.discover;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = DiscoverMallFragment.class)
public interface DiscoverMallFragment_GeneratedInjector {
}
