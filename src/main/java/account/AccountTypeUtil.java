package account;

import android.content.Context;

import com.zenreno.smart.refactor.data.di.SingletonEntryPoint;
import com.zenreno.smart.refactor.data.models.Region;
import com.zenreno.smart.refactor.data.repo.AccountRepositoryAccountKt;

import java.util.List;

import entrypoint.EntryPointAccessor;

/**
 * The older account screens' account types by region: 0 a phone (the mainland, dialing code 86), 2 an email in Taiwan
 * (whose phones, type 3, type their dialing code), 1 an email elsewhere; and the countries of a dialing code.
 */
public final class AccountTypeUtil {
    private AccountTypeUtil() {
    }

    private static SingletonEntryPoint entryPoint(Context context) {
        return EntryPointAccessor.fromApplication(context.getApplicationContext(), SingletonEntryPoint.class);
    }

    /** The account type of the device's region. */
    public static int getDefaultType(Context context) {
        Region region = AccountRepositoryAccountKt.getDefaultRegion(entryPoint(context).getAccountRepository());
        String country = region.getDomainCode();
        if ("CN".equalsIgnoreCase(country)) {
            return 0;
        }
        return "TW".equalsIgnoreCase(country) ? 2 : 1;
    }

    public static int getAccountType(Context context) {
        return getDefaultType(context);
    }

    /** The countries (their codes, e.g. "CN") whose dialing code is the one given; empty for none. */
    public static List<String> getIsoCodes(String dialingCode) {
        return entryPoint(com.zenreno.smart.sdk.SdkUtils.appContext).getRegionRepository().getAbbrsByCode(dialingCode);
    }

    public static List<String> getCountryCodes(String dialingCode) {
        return getIsoCodes(dialingCode);
    }

    /** A dialing code as typed, without its plus sign and spaces ("+ 86" gives "86"). */
    public static String normalize(String dialingCode) {
        return dialingCode.replace("+", "").trim();
    }
}
