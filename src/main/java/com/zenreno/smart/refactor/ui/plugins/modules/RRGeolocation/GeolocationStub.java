/*
 * Declares an empty final class with no members or behavior.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation;

public final class GeolocationStub {}
