package com.zenreno.smart;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;

/**
 * Service component builder handed out by the singleton component (JobService is the only
 * injected service).
 */
public final class ServiceCBuilder implements SmartApp_HiltComponents$ServiceC$Builder {
    public final HiltSingletonComponentImpl singletonCImpl;
    public Service service;

    public ServiceCBuilder(HiltSingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
        this.service = service;
        return this;
    }

    @Override
    public ServiceComponent build() {
        return new JobServiceComponentImpl(singletonCImpl);
    }
}
