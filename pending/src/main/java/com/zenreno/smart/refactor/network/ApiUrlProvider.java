package com.zenreno.smart.refactor.network;

import android.content.Context;

import androidx.recyclerview.widget.o000O00_2;

import com.badlogic.gdx.utils.OooOOOO_2;
import com.zenreno.sdk.network.DataCenterType;
import com.zenreno.smart.refactor.data.repo.AccountRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class ApiUrlProvider implements CoroutineScope {
    /**
     * Index 0 holds the CN, US and EU production URLs; index 1 holds only the test URL.
     * selectedIndex points into this list.
     */
    @NotNull
    public static final List serverUrls = OooOOOO_2.OooOOo0(new List[]{
            OooOOOO_2.OooOOo0(new String[]{"https://cniot.api.example", "https://usiot.api.example", "https://euiot.api.example"}),
            OooOOOO_2.OooOOOo("https://test-cniot.api.example")
    });

    @NotNull
    public final kotlinx.coroutines.internal.OooO0o_2 coroutineHolder;
    public final Context context;
    public final AccountRepository repo;
    public final SingleApiProvider apiProvider;
    public int selectedIndex;

    public ApiUrlProvider(
            Context context, kotlinx.coroutines.oo000o_2 coroutineSupervisor,
            AccountRepository repo,
            SingleApiProvider apiProvider,
            @NotNull kotlinx.coroutines.internal.OooO0o_2 coroutineHolder

    ) {
        this.context = context;
        this.repo = repo;
        this.apiProvider = apiProvider;
        this.coroutineHolder = coroutineHolder;

        // first URL of every server group; the list is not used afterwards
        ArrayList<String> firstUrls = new ArrayList<>(kotlin.collections.oo000o_2.Oooo0(serverUrls, 10));
        for (Object group : serverUrls) {
            firstUrls.add((String) ((List) group).get(0));
        }

        // 选中默认的服务器
        this.selectedIndex = 0;
    }

    /**
     * Coroutines launched in this scope run in the context held by the injected coroutineHolder.
     */
    @Override
    @NotNull
    public CoroutineContext getCoroutineContext() {
        return this.coroutineHolder.Ooooooo;
    }

    @NotNull
    public String getServerUrl(@NotNull DataCenterType dataCenterType) {
        String server;
        // A selected index above 0 overrides the data center and returns the first URL of that
        // group, so index 1 gives the test URL. At index 0 the list is not consulted, which is why
        // RU still resolves without an entry there.
        if (this.selectedIndex > 0) {
            server = (String) ((List) serverUrls.get(this.selectedIndex)).get(0);
            return server;
        } else {
            String url;
            switch (dataCenterType) {
                case CN:
                    url = "https://cniot.api.example";
                    return url;
                case US:
                    url = "https://usiot.api.example";
                    return url;
                case EU:
                    url = "https://euiot.api.example";
                    return url;
                case RU:
                    url = "https://ruiot.api.example";
                    return url;
                default:
                    o000O00_2.OooO0Oo();
                    return null;
            }
        }
    }
}
