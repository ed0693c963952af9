// Stand-in for the cloud's third-party bindings (the vendor's servers can't be reached here): the sign-in platforms
// (GOOGLE, FACEBOOK, ...) each account has bound, which the signed-in user lists and unbinds; a third-party account is bound
// to an account with a code sent to it, or a new account is opened for it, and then signs that account in (the token
// names the third-party account here: the platforms can't be asked).
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class AccountLinks {
    /** The app server's error code for a platform that is not bound to the account. */
    public static final int NOT_BOUND = 2032;
    /** The app server's error code for a third-party account that is bound to no account. */
    public static final int NO_ACCOUNT_BOUND = 3009;

    private final CloudServer cloud;
    /** Each account's bound platforms, by the account's rruid. */
    public final Map<String, Set<String>> bound = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The account each third-party account was bound to: platform and token -> account. */
    private final Map<String, Accounts.Account> logins = Collections.synchronizedMap(new LinkedHashMap<>());

    AccountLinks(CloudServer cloud) {
        this.cloud = cloud;
    }

    /** Binds [platform]'s login to the account. */
    public void bind(Accounts.Account account, String platform) {
        bound.computeIfAbsent(account.rruid, k -> Collections.synchronizedSet(new LinkedHashSet<>())).add(platform);
    }

    /** Binds the third-party account of [platform] that [token] names to the account. */
    public void bind(Accounts.Account account, String platform, String token) {
        logins.put(platform + " " + token, account);
        bind(account, platform);
    }

    /** The binding paths; false for any other path. */
    boolean route(HttpExchange ex, String method, String path, Map<String, String> query, String body) throws IOException {
        switch (path) {
            case "/api/v1/third/bindinglist": {
                Accounts.Account a = cloud.accounts.session(ex);
                if (a == null) return true;
                JsonArray list = new JsonArray();
                bound.getOrDefault(a.rruid, Set.of()).forEach(list::add);
                cloud.json(ex, list);
                return true;
            }
            case "/api/v1/third/unbind": {
                Accounts.Account a = cloud.accounts.session(ex);
                if (a == null) return true;
                Set<String> platforms = bound.get(a.rruid);
                if (platforms == null || !platforms.remove(CloudServer.form(body).get("platform"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("code", NOT_BOUND);
                    o.addProperty("msg", "not bound");
                    CloudServer.send(ex, 200, "application/json", o.toString());
                } else {
                    cloud.json(ex, null);
                }
                return true;
            }
            case "/api/v1/third/login": {
                Map<String, String> f = CloudServer.form(body);
                Accounts.Account a = logins.get(f.get("platform") + " " + f.get("token"));
                // Still bound: neither unbound since nor deleted.
                if (a == null || !bound.getOrDefault(a.rruid, Set.of()).contains(f.get("platform"))) {
                    cloud.accounts.fail(ex, NO_ACCOUNT_BOUND, "third-party account not bound");
                } else {
                    cloud.json(ex, cloud.accounts.login(a));
                }
                return true;
            }
            case "/api/v1/third/bind": {
                Map<String, String> f = CloudServer.form(body);
                Accounts accounts = cloud.accounts;
                String account = f.getOrDefault("account", "");
                Accounts.Account a = accounts.find(f.get("area"), account);
                if (a == null) {
                    accounts.fail(ex, Accounts.NO_ACCOUNT, "account does not exist");
                } else if (!accounts.checkCode("connect", account.contains("@") ? account : "+" + a.dialingCode + " " + a.phone, f.get("verifycode"))) {
                    accounts.fail(ex, Accounts.WRONG_CODE, "verification code error");
                } else {
                    bind(a, f.get("platform"), f.get("token"));
                    cloud.json(ex, accounts.login(a));
                }
                return true;
            }
            case "/api/v1/third/register": {
                // The account's own email or phone comes with a code sent to it where the platform gives no email.
                Map<String, String> f = CloudServer.form(body);
                Accounts accounts = cloud.accounts;
                String account = f.get("account");
                if (account != null && accounts.find(f.get("area"), account) != null) {
                    accounts.fail(ex, Accounts.ACCOUNT_EXISTS, "account already exists");
                } else if (account != null && !accounts.checkCode("register", Accounts.recipient(f.get("area"), account), f.get("verifycode"))) {
                    accounts.fail(ex, Accounts.WRONG_CODE, "verification code error");
                } else {
                    boolean email = account != null && account.contains("@");
                    Accounts.Account a = accounts.add(email ? account : null, f.get("area"), email ? null : account, f.get("country"), f.get("password"));
                    bind(a, f.get("platform"), f.get("token"));
                    cloud.json(ex, accounts.login(a));
                }
                return true;
            }
            default:
                return false;
        }
    }
}
