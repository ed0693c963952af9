/*
 * Declares an empty final class with only the implicit default constructor.
 */
package zendesk.analyticskit.android.internal.di;

public final class OooO0o_2 {}
