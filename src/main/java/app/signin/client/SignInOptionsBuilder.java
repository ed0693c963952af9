/*
 * Mutable holder for sign-in option values: extensions, account, scopes, three request flags,
 * hosted domain and server client id.
 */
package app.signin.client;

import android.accounts.Account;

import java.util.HashMap;
import java.util.HashSet;

public final class SignInOptionsBuilder {
    public HashMap extensions;
    public Account account;
    public String accountName;
    public HashSet scopes;
    public boolean includeIdToken;
    public boolean includeServerAuthCode;
    public boolean forceCodeForRefreshToken;
    public String hostedDomain;
    public String serverClientId;
}
