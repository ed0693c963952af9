/*
 * Builds Account values from an account string and either a region abbreviation or a calling code,
 * resolving the rest through the RegionRepository. The constructor keeps the DataStore and
 * Context, creates a string preference key named "account", and builds an AccountApiProvider from
 * the context. Each instance also creates its own AccountAuthService.
 */
package com.zenreno.smart.refactor.data.repo;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.zenreno.smart.refactor.data.models.Account;
import com.zenreno.smart.refactor.data.models.Region;
import com.zenreno.smart.refactor.data.repo.region.RegionRepository;

import java.util.List;

public final class AccountRepository {
    public final RegionRepository regionRepository;
    public final DataStore store;
    public final Context context;
    public final androidx.datastore.preferences.core.Preferences.Key<String> accountKey;
    public final com.zenreno.smart.refactor.network.AccountApiProvider apiProvider;
    public final com.zenreno.smart.refactor.network.AccountAuthService authService = new com.zenreno.smart.refactor.network.AccountAuthService();

    public AccountRepository(DataStore dataStore, Context context, kotlinx.coroutines.CoroutineScope scope, RegionRepository regionRepository) {
        this.store = dataStore;
        this.context = context;
        this.regionRepository = regionRepository;
        this.accountKey = androidx.datastore.preferences.core.PreferencesKeys.stringKey("account");
        this.apiProvider = new com.zenreno.smart.refactor.network.AccountApiProvider(context);
    }

    /**
     * A non-empty country decides the result: its code and name are looked up from that
     * abbreviation. With an empty country, c_code is mapped to its abbreviations and the first is
     * used; for example, [A, B] gives Region(c_code, A, name of A). Null is returned only when
     * country is empty and c_code has no abbreviations.
     */
    public final Account createAccount(String account, String c_code, String country) {
        Region region;
        c_code.getClass();
        country.getClass();
        if (country.length() > 0) {
            String nameByAbbr = this.regionRepository.getNameByAbbr(country);
            String codeByAbbr = this.regionRepository.getCodeByAbbr(country);
            region = new Region(codeByAbbr, country, nameByAbbr);
        } else {
            List<String> abbrsByCode = this.regionRepository.getAbbrsByCode(c_code);
            if (abbrsByCode.isEmpty()) {
                region = null;
            } else {
                String str = abbrsByCode.get(0);
                String nameByAbbr2 = this.regionRepository.getNameByAbbr(str);
                region = new Region(c_code, str, nameByAbbr2);
            }
        }
        if (region == null) {
            return null;
        }
        return new Account(account, region);
    }
}
