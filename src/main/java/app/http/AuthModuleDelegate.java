package app.http;

import app.container.AppContainer;
import app.network.UserSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Signs the app server's requests with the signed-in user's token; before sign-in they go out as they are. */
public final class AuthModuleDelegate implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        UserSession session = (UserSession) AppContainer.getInstance().session;
        String token = session == null || session.getUser() == null ? null : session.getUser().getToken();
        if (token == null || token.isEmpty() || request.header("Authorization") != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("Authorization", token).build());
    }
}
