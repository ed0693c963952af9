/*
 * Builds an Account from an account string plus either a region abbreviation or a calling code,
 * filling in the missing region details from the RegionRepository. The constructor stores its
 * collaborators and creates a preference key named "account"; createAccount only reads from the
 * region repository.
 */
package com.zenreno.smart.refactor.data.repo;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.zenreno.smart.refactor.data.models.Account;
import com.zenreno.smart.refactor.data.models.Region;
import com.zenreno.smart.refactor.data.repo.region.RegionRepository;

import java.util.List;

import kotlinx.coroutines.oo000o_2;

public final class AccountRepositoryScoped {
    
    public final DataStore store;
    
    public final Context context;
    
    public final RegionRepository regionRepo;
    
    public final oo000o_2 scope;
    
    public final kotlinx.coroutines.internal.OooO0o_2 dispatcher;
    
    public final androidx.datastore.preferences.core.OooO0o_2 accountKey;

    public AccountRepositoryScoped(DataStore dataStore, Context context, RegionRepository regionRepository, oo000o_2 scope, kotlinx.coroutines.internal.OooO0o_2 dispatcher) {
        // getClass() on a null reference throws NullPointerException, so a null DataStore or
        // RegionRepository fails at construction.
        dataStore.getClass();
        regionRepository.getClass();
        this.store = dataStore;
        this.context = context;
        this.regionRepo = regionRepository;
        this.scope = scope;
        this.dispatcher = dispatcher;
        this.accountKey = new androidx.datastore.preferences.core.OooO0o_2("account");
    }

    public final Account createAccount(String account, String c_code, String country) {
        Region region;
        c_code.getClass();
        country.getClass();
        // A non-empty country wins, and c_code is ignored: both the code and the name come from
        // the abbreviation. With an empty country, the first abbreviation listed for c_code is
        // used; for example, abbreviations [X, Y] give Region(c_code, X, name of X). The result is
        // null only when country is empty and c_code has no abbreviations.
        if (country.length() > 0) {
            String nameByAbbr = this.regionRepo.getNameByAbbr(country);
            String codeByAbbr = this.regionRepo.getCodeByAbbr(country);
            region = new Region(codeByAbbr, country, nameByAbbr);
        } else {
            List<String> abbrsByCode = this.regionRepo.getAbbrsByCode(c_code);
            if (abbrsByCode.isEmpty()) {
                region = null;
            } else {
                String abbr = abbrsByCode.get(0);
                String nameByAbbr2 = this.regionRepo.getNameByAbbr(abbr);
                region = new Region(c_code, abbr, nameByAbbr2);
            }
        }
        if (region == null) {
            return null;
        }
        return new Account(account, region);
    }
}
