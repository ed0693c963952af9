/*
 * Common parcelable base type for the attestation and assertion responses.
 */
package app.webauthn.model;

import app.remote.proxy.AbstractSafeParcelable;

public abstract class AuthenticatorResponse extends AbstractSafeParcelable {
}
