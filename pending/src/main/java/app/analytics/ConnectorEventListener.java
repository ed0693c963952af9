package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk$OnEventListener;

/** {@link AppMeasurementSdk$OnEventListener} that forwards events to the holder's connector. */
public final class ConnectorEventListener implements AppMeasurementSdk$OnEventListener {

  public final AnalyticsConnectorHolder holder;

  public ConnectorEventListener(AnalyticsConnectorHolder holder) {
    this.holder = holder;
  }

  /**
   * Forwards an event that has an origin and whose name is not in {@link
   * AnalyticsEventFilter#ALLOWED_EVENTS}, with its timestamp and parameters.
   */
  @Override
  public final void OooO00o(long timestampMillis, Bundle params, String origin, String eventName) {
    // Events with no origin are skipped, as are names in ALLOWED_EVENTS.
    if (origin != null && !AnalyticsEventFilter.ALLOWED_EVENTS.contains(eventName)) {
      Bundle eventBundle = new Bundle();
      eventBundle.putString("name", eventName);
      eventBundle.putLong("timestampInMillis", timestampMillis);
      eventBundle.putBundle("params", params);
      // Code 3 marks this full report with name, timestamp and params, unlike
      // FilteredEventListener's code 2.
      holder.connector.sendEvent(3, eventBundle);
    }
  }
}
