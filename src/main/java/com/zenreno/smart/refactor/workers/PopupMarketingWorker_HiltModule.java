/*
 * Empty Dagger module installed in the singleton component and marked as originating from
 * PopupMarketingWorker.
 */
package com.zenreno.smart.refactor.workers;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = PopupMarketingWorker.class
)
public interface PopupMarketingWorker_HiltModule {
}
