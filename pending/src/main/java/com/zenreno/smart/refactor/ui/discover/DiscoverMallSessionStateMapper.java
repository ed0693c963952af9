/*
 * Builds the next DiscoverMallUiState from the current one after a successful mall load. It takes
 * the mall type, session list and token-load-failed flag from the result, and adds the chosen
 * session index, the reload flag and that session's load URL.
 */
package com.zenreno.smart.refactor.ui.discover;

import com.zenreno.smart.refactor.data.models.DiscoverMallLoadResult;
import com.zenreno.smart.refactor.data.models.DiscoverMallSession;

import java.util.List;

import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;

public final class DiscoverMallSessionStateMapper implements Function1 {
    public final boolean reload;
    public final DiscoverMallLoadResult result;
    public final int sessionIndex;

    public DiscoverMallSessionStateMapper(DiscoverMallLoadResult discoverMallLoadResult, int i, boolean z) {
        this.result = discoverMallLoadResult;
        this.sessionIndex = i;
        this.reload = z;
    }

    @Override
    public final Object invoke(Object obj) {
        DiscoverMallUiState discoverMallUiState = (DiscoverMallUiState) obj;
        discoverMallUiState.getClass();
        // The stored result must be a Success, because any other result type makes this cast throw
        // ClassCastException.
        DiscoverMallLoadResult.Success success = (DiscoverMallLoadResult.Success) this.result;
        String mallType = success.getMallType();
        List<DiscoverMallSession> sessions = success.getSessions();
        Boolean z = this.reload;
        EmptySet emptySet = EmptySet.INSTANCE;
        int i = this.sessionIndex;
        DiscoverMallSession discoverMallSession = (DiscoverMallSession) kotlin.collections.o00Ooo_2.Oooooo0(i, success.getSessions());
        String loadUrl = discoverMallSession != null ? discoverMallSession.getLoadUrl() : null;
        // When there is no session at that index, or its URL is null, the URL falls back to the
        // empty string, so the state never holds a null load URL.
        if (loadUrl == null) {
            loadUrl = "";
        }
        return DiscoverMallUiState.copy(discoverMallUiState, false, false, mallType, sessions, i, z, null, emptySet, false, false, "", loadUrl, success.getTokenLoadFailed(), 2);
    }
}
