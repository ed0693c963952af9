/*
 * An IOException with no fields of its own, so any IOException handler also catches it.
 */
package com.zenreno.internal.common.network.exception;

import java.io.IOException;

public class AuthException extends IOException {
}
