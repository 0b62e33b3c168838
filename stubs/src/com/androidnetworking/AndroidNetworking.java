// Stand-in for Fast Android Networking (com.androidnetworking): a small replacement over OkHttp 3 with
// only the calls the app makes. Requests run on OkHttp's background threads and the listeners are
// called on the main thread.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    private AndroidNetworking() {
    }

    /** Starts building a POST to the given URL. */
    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
