/*
 * Serves several uses through two untyped slots. As an OkHttp Callback, first holds a
 * retrofit2.Callback and second its OkHttpCall, and each response is parsed before it is relayed.
 * As a PendingPost queue, first is the head and second the tail of a linked list guarded by this
 * object's monitor. The int constructor seeds the slots with initial values that holders such as
 * ActionHolder read.
 */
package app.imageviewer;

import com.zenreno.smart.sdk.bean.DependencyFactory;

import java.io.IOException;

import kotlin.collections.EmptyList;

import app.list.ListState;

import app.callback.FileState;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.bouncycastle.crypto.Digest;
import org.greenrobot.eventbus.PendingPost;

import retrofit2.OkHttpCall;
import retrofit2.Utils;

// Shared holder: a retrofit callback bridge, a pending-post queue, or a pair of initial values, depending on the constructor.
public final class ResponseCallback implements Callback {

    public Object first;

    public Object second;

    public ResponseCallback(int kind) {
        // Kind 1 sets only second, to an empty ListState, and leaves first null. Kind 2 pairs a
        // DependencyFactory with an empty FileState. Any other kind pairs one with an empty
        // ImageViewerState.
        if (kind != 1) {
            if (kind != 2) {
                this.first = new DependencyFactory(10);
                this.second = new ImageViewerState(null, "", null, null, null, null, null);
                return;
            }
            this.first = new DependencyFactory(10);
            this.second = new FileState("", 0L, 0, 0, 0, null);
            return;
        }
        this.second = new ListState(0, 0, EmptyList.INSTANCE);
    }

    // Removes the first hyphen from the algorithm name, except for SHA3 names.
    public static String getDigestName(Digest digest) {
        String algorithmName = digest.getAlgorithmName();
        int indexOf = algorithmName.indexOf(45);
        // The separator must come after the first character, and only its first occurrence is
        // dropped. Names starting with SHA3, and names without a separator, come back unchanged.
        if (indexOf > 0 && !algorithmName.startsWith("SHA3")) {
            StringBuilder sb = new StringBuilder();
            sb.append(algorithmName.substring(0, indexOf));
            sb.append(algorithmName.substring(indexOf + 1));
            return sb.toString();
        }
        return algorithmName;
    }

    public synchronized void enqueue(PendingPost pendingPost) {
        PendingPost tail = (PendingPost) this.second;
        // Head and tail must be both null or both set; a head without a tail breaks that rule and
        // throws.
        if (tail != null) {
            tail.next = pendingPost;
            this.second = pendingPost;
        } else if (((PendingPost) this.first) == null) {
            this.second = pendingPost;
            this.first = pendingPost;
        } else {
            throw new IllegalStateException("Head present, but no tail");
        }
        // Wakes the threads waiting on this monitor once a post is available.
        notifyAll();
    }

    public synchronized PendingPost dequeue() {
        PendingPost pendingPost;
        pendingPost = (PendingPost) this.first;
        if (pendingPost != null) {
            PendingPost next = pendingPost.next;
            this.first = next;
            // Clearing the tail when the last post leaves keeps the both-null rule, so the next
            // enqueue starts a new list. Example: enqueueing A then B gives head A and tail B; two
            // dequeues return A then B and leave both slots null, and a third returns null.
            if (next == null) {
                this.second = null;
            }
        }
        return pendingPost;
    }

    /**
     * Both slots start null, which is the empty state the queue methods expect.
     */
    public ResponseCallback() {
    }

    public ResponseCallback(Cloneable cloneable, Object obj) {
        this.first = cloneable;
        this.second = obj;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Any exception thrown by the retrofit callback goes to Utils.throwIfFatal and is printed
        // if not rethrown, so it does not escape into OkHttp.
        try {
            ((retrofit2.Callback) this.first).onFailure((OkHttpCall) this.second, e);
        } catch (Throwable th) {
            Utils.throwIfFatal(th);
            th.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        retrofit2.Callback callback = (retrofit2.Callback) this.first;
        OkHttpCall okHttpCall = (OkHttpCall) this.second;
        retrofit2.Response parsedResponse;
        try {
            // A parse failure is reported through onFailure and the method returns, so onResponse
            // is never called for that response.
            parsedResponse = okHttpCall.parseResponse(response);
        } catch (Throwable th) {
            Utils.throwIfFatal(th);
            try {
                callback.onFailure(okHttpCall, th);
            } catch (Throwable th2) {
                Utils.throwIfFatal(th2);
                th2.printStackTrace();
            }
            return;
        }
        // Kept in its own try so that an exception from onResponse is printed rather than reported
        // to the same callback as a failure.
        try {
            callback.onResponse(okHttpCall, parsedResponse);
        } catch (Throwable th) {
            Utils.throwIfFatal(th);
            th.printStackTrace();
        }
    }
}
