/*
 * Declares the Hilt fragment-component entry point that HiltReactFragment casts its generated
 * component to, so that it can inject MessageCenterFragment.
 */
package com.zenreno.smart.refactor.ui.inbox;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = MessageCenterFragment.class)
@GeneratedEntryPoint
public interface MessageCenterFragment_GeneratedInjector {

  void inject(MessageCenterFragment messageCenterFragment);
}
