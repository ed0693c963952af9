/*
 * Abstract subcomponent type that serves both the view and the view-with-fragment builder modules,
 * and is the injector for IntelligentRNBoxView.
 */
package com.zenreno.smart;

import com.zenreno.smart.refactor.ui.plugins.views.IntelligentRNBoxView_GeneratedInjector;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewSubcomponent implements IntelligentRNBoxView_GeneratedInjector, ViewComponent, GeneratedComponent, ViewWithFragmentComponent {
}
