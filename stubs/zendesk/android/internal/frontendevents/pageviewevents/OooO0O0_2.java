// Stand-in for the messaging SDK's page-view event sink (R8 name ...frontendevents.pageviewevents.OooO0O0_2), which no registry serves.
package zendesk.android.internal.frontendevents.pageviewevents;

/** Where page-view events go; OooO00o drops them (no analytics in this build). */
public class OooO0O0_2 {
    public static final OooO0O0_2 OooO00o = new OooO0O0_2();
}
