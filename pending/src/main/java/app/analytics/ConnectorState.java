package app.analytics;

import com.google.firebase.analytics.connector.internal.zza;

import java.util.HashSet;

import app.crashlytics.AnalyticsConnector;

/** Holds the subscribed event names and the connector that receives them. */
public final class ConnectorState implements zza {

  public AnalyticsConnector connector;

  /**
   * Raw set of event names; FilteredEventListener drops events not in it.
   */
  public HashSet allowedEvents;
}
