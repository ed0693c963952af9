// Stand-in for the messaging SDK's page-view event sink, which no registry serves.
package zendesk.android.internal.frontendevents.pageviewevents;

/** Where page-view events go; NO_OP drops them (no analytics in this build). */
public class PageViewEvents {
    public static final PageViewEvents NO_OP = new PageViewEvents();
}
