/*
 * Declares an empty final class; di.OooO0O0_2 accepts one as a constructor argument it never
 * stores.
 */
package zendesk.analyticskit.android.internal.di;

public final class OooO00o_2 {}
