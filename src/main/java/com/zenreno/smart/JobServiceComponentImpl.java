/*
 * Fills a JobService's two dependency fields from the singleton component. The component keeps no
 * service-level state, only the singleton reference.
 */
package com.zenreno.smart;

import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository;
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo;
import com.zenreno.smart.service.JobService;
import com.zenreno.smart.service.JobService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class JobServiceComponentImpl implements JobService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    public final HiltSingletonComponentImpl singletonCImpl;

    public JobServiceComponentImpl(HiltSingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public final void inject(JobService instance) {
        HiltSingletonComponentImpl singleton = this.singletonCImpl;
        // Both values come from singleton providers, so the service sees whatever scoping those
        // providers apply rather than objects made here.
        instance.worker = (RnCardPluginFileRepo) singleton.rnCardPluginFileProvider.get();
        instance.pluginManager = (PluginResourceRepository) singleton.pluginsRepoProvider.get();
    }
}
