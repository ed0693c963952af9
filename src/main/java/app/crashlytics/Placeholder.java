/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package app.crashlytics;

public final class Placeholder {}
