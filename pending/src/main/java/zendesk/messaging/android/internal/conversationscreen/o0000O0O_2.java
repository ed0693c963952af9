/*
 * Holds a set of replaceable callbacks and handlers, each a public mutable field that starts at a
 * default. The defaults come from shared constants in MessageLogDefaults, the two URI handlers
 * held by OooOo00_2, or dispatch objects created fresh for each holder, so two holders never share
 * those last ones.
 */
package zendesk.messaging.android.internal.conversationscreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.zenreno.smart.sdk.bean.DependencyFactory;
import fenrabex.CaseDispatchFunction1;
import app.messagelog.MessageLogDefaults;
import zendesk.messaging.android.internal.OooOo00_2;
import zendesk.messaging.android.internal.UriHandler;
import zendesk.messaging.android.internal.WebViewUriHandler;

public final class o0000O0O_2 {
    /**
     * Each Function1 default built here uses its own CaseDispatchFunction1 tag, except the two
     * fields further down that both use tag 21.
     */
    public Function1 OooO00o = new CaseDispatchFunction1(20);
    public Function0 OooO0O0 = new DependencyFactory(10);
    public Function1 OooO0OO = new CaseDispatchFunction1(22);
    public Function1 OooO0Oo = new CaseDispatchFunction1(23);
    public UriHandler OooO0o0 = OooOo00_2.OooO00o;
    public WebViewUriHandler OooO0o = OooOo00_2.OooO0O0;
    public Function1 OooO0oO = MessageLogDefaults.defaultOnAuthorClick;
    public Function1 OooO0oo = MessageLogDefaults.defaultOnLinkClick;
    public Function1 OooO = MessageLogDefaults.defaultOnFormFieldChanged;
    public Function0 OooOO0 = MessageLogDefaults.defaultOnSubmitClick;
    public Function2 OooOO0O = MessageLogDefaults.defaultOnPostbackClick;
    public Function0 OooOO0o = new DependencyFactory(10);
    public Function1 OooOOO0 = new CaseDispatchFunction1(24);
    public Function0 OooOOO = new DependencyFactory(10);
    public Function0 OooOOOO = new DependencyFactory(10);
    public o000O000_2 OooOOOo = new o000O000_2(null, null, null, null, false, null, null, 134217727);
    public Function2 OooOOo0 = new kotlin.coroutines.OooO0o_2(23);
    /**
     * This field and the next share tag 21 but are separate instances, so replacing one leaves the
     * other at its default.
     */
    public Function1 OooOOo = new CaseDispatchFunction1(21);
    public Function1 OooOOoo = new CaseDispatchFunction1(21);
    public Function0 OooOo00 = new DependencyFactory(10);
    public Function0 OooOo0 = new DependencyFactory(10);
    public Function2 OooOo0O = MessageLogDefaults.defaultOnFieldSubmit;
    public Function0 OooOo0o = new DependencyFactory(10);
    public Function1 OooOo = MessageLogDefaults.defaultOnBottomSheetDismiss;
    public Function1 OooOoO0 = MessageLogDefaults.defaultOnScrollChanged;
}
