package app.analytics;

import com.google.firebase.analytics.connector.internal.zza;

import app.crashlytics.AnalyticsConnector;

/** Holds the connector that receives forwarded events. */
public final class AnalyticsConnectorHolder implements zza {

  /**
   * Read on every forwarded event, so it must be set before events arrive.
   */
  public AnalyticsConnector connector;
}
