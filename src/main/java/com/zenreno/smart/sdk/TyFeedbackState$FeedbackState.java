/*
 * Source-only annotation without elements, dropped at compile time.
 */
package com.zenreno.smart.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TyFeedbackState$FeedbackState {
}
