/*
 * Keeps a breadcrumb source and an event logger that start as a no-op source and a LogBuffer built
 * with 24, and registers a handler on the deferred dependency. Both fields are volatile, so any
 * later write is seen by other threads without locking.
 */
package app.crashlytics;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.inject.Deferred;

import java.util.ArrayList;

import app.breadcrumbs.NoOpBreadcrumbSource;
import app.logging.LogBuffer;

/**
 * Starts with placeholder breadcrumb and logger instances and registers a handler that runs once
 * the deferred dependency becomes available.
 */
public final class DeferredAnalytics {

  public final Deferred analyticsDeferred;

  public volatile BreadcrumbSource breadcrumbSource;

  public final ArrayList pendingEvents;

  public volatile AnalyticsEventLogger analyticsLogger;

  public DeferredAnalytics(Deferred connectorDeferred) {
    BreadcrumbSource analyticsBreadcrumbSource = new NoOpBreadcrumbSource();
    AnalyticsEventLogger analyticsEventLogger = new LogBuffer(24);
    analyticsDeferred = connectorDeferred;
    breadcrumbSource = analyticsBreadcrumbSource;
    pendingEvents = new ArrayList<>();
    analyticsLogger = analyticsEventLogger;
    // Registering last means the handler gets an object whose fields are all assigned, which
    // matters because whenAvailable may run it at once if the dependency is already present.
    analyticsDeferred.whenAvailable(new DeferredRegistrationHandler(this));
  }
}
