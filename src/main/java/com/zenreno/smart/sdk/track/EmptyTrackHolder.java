package com.zenreno.smart.sdk.track;

/**
 * Declares an empty final class with no fields or methods.
 */
public final class EmptyTrackHolder {
}
