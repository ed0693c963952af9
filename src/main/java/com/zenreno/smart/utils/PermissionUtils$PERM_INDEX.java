/*
 * Marker annotation kept only in source, with no elements.
 */
package com.zenreno.smart.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface PermissionUtils$PERM_INDEX {
}
