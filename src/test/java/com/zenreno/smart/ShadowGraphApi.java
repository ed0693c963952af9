package com.zenreno.smart;

import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

import standin.facebook.FacebookLogin;

/** The Facebook SDK's Graph requests are answered by the Graph API's stand-in (Facebook's servers can't be reached here). */
@Implements(className = "com.facebook.GraphRequest$Companion")
public class ShadowGraphApi {
    @Implementation
    protected List<GraphResponse> executeBatchAndWait(GraphRequestBatch requests) throws Exception {
        List<GraphResponse> responses = GraphResponse.Companion.createResponsesFromString$facebook_core_release(
                FacebookLogin.answer(requests.getRequests()), null, requests);
        GraphRequest.Companion.runCallbacks$facebook_core_release(requests, responses);
        return responses;
    }
}
