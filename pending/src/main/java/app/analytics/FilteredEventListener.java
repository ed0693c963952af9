package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk$OnEventListener;
import com.google.android.gms.measurement.internal.o00O0O0_2;
import com.google.common.collect.ImmutableSet;

/** Listener that reports selected analytics events to the owner's connector. */
public final class FilteredEventListener implements AppMeasurementSdk$OnEventListener {

  public final ConnectorState owner;

  public FilteredEventListener(ConnectorState owner) {
    this.owner = owner;
  }

  /**
   * Reports an event whose name is in the owner's set, translated through the measurement name
   * tables when a translation exists, under the {@code "events"} key.
   */
  @Override
  public final void OooO00o(long timestampMillis, Bundle params, String origin, String eventName) {
    ConnectorState state = owner;
    // Names outside the owner's set are dropped without any report.
    if (!state.allowedEvents.contains(eventName)) return;

    Bundle eventBundle = new Bundle();
    // The value is not used.
    ImmutableSet set = AnalyticsEventFilter.ALLOWED_EVENTS;
    // A null lookup result means no translation, so the original name is sent.
    String mappedName = o00O0O0_2.OooO0OO(eventName, o00O0O0_2.OooO0OO, o00O0O0_2.OooO00o);
    eventBundle.putString("events", mappedName != null ? mappedName : eventName);
    // Sent with code 2; ConnectorEventListener sends its full event reports with code 3.
    state.connector.sendEvent(2, eventBundle);
  }
}
