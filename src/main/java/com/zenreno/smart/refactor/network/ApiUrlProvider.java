/*
 * Picks the base URL for API calls and exposes a coroutine scope that delegates to the injected
 * holder. serverUrls holds two groups: the production region URLs at index 0 and a single test URL
 * at index 1. With selectedIndex at its default of 0, getServerUrl picks a hard-coded URL by data
 * center type. With a higher index it uses the first URL of that group. Either result goes through
 * ServerUrlProvider.pointed.
 */
package com.zenreno.smart.refactor.network;

import com.zenreno.smart.sdk.ServerUrlProvider;
import android.content.Context;

import androidx.recyclerview.widget.WhenBranches;

import com.zenreno.sdk.network.DataCenterType;
import com.zenreno.smart.refactor.data.repo.AccountRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class ApiUrlProvider implements CoroutineScope {
    @NotNull
    public static final List serverUrls = kotlin.collections.CollectionsKt.listOf(new List[]{
            kotlin.collections.CollectionsKt.listOf(new String[]{"https://cniot.api.example", "https://usiot.api.example", "https://euiot.api.example"}),
            kotlin.collections.CollectionsKt.listOf("https://test-cniot.api.example")
    });

    @NotNull
    public final kotlinx.coroutines.CoroutineScope coroutineHolder;
    public final Context context;
    public final AccountRepository repo;
    public final SingleApiProvider apiProvider;
    /**
     * 0 means "choose by data center"; any higher value must be a valid group index (only 1 here),
     * or getServerUrl throws IndexOutOfBoundsException.
     */
    public int selectedIndex;

    public ApiUrlProvider(
            Context context, kotlinx.coroutines.CoroutineDispatcher coroutineSupervisor,
            AccountRepository repo,
            SingleApiProvider apiProvider,
            @NotNull kotlinx.coroutines.CoroutineScope coroutineHolder

    ) {
        this.context = context;
        this.repo = repo;
        this.apiProvider = apiProvider;
        this.coroutineHolder = coroutineHolder;

        // first URL of every server group; the list is not used afterwards
        ArrayList<String> firstUrls = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(serverUrls, 10));
        for (Object group : serverUrls) {
            firstUrls.add((String) ((List) group).get(0));
        }

        // 选中默认的服务器
        this.selectedIndex = 0;
    }

    @Override
    @NotNull
    public CoroutineContext getCoroutineContext() {
        // Coroutines launched on this scope share the holder's context, so cancelling the holder
        // cancels them too.
        return this.coroutineHolder.getCoroutineContext();
    }

    @NotNull
    public String getServerUrl(@NotNull DataCenterType dataCenterType) {
        String server;
        // selectedIndex 1 returns the test URL no matter what dataCenterType is.
        if (this.selectedIndex > 0) {
            server = (String) ((List) serverUrls.get(this.selectedIndex)).get(0);
            return ServerUrlProvider.pointed(server);
        } else {
            String url;
            switch (dataCenterType) {
                case CN:
                    url = "https://cniot.api.example";
                    return ServerUrlProvider.pointed(url);
                case US:
                    url = "https://usiot.api.example";
                    return ServerUrlProvider.pointed(url);
                case EU:
                    url = "https://euiot.api.example";
                    return ServerUrlProvider.pointed(url);
                // RU has its own URL, which is not listed in serverUrls.
                case RU:
                    url = "https://ruiot.api.example";
                    return ServerUrlProvider.pointed(url);
                default:
                    // Values with no case go to WhenBranches.noneMatched; null comes back only if
                    // that call returns normally.
                    WhenBranches.noneMatched();
                    return null;
            }
        }
    }
}
