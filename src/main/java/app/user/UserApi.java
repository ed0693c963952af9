/*
 * Declares UserApi as a plain ApiBase subclass with no members of its own.
 */
package app.user;

import com.zenreno.internal.common.network.api.ApiBase;

public final class UserApi extends ApiBase {
}
