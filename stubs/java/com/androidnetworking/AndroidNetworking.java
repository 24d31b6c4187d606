/* Stand-in for Fast Android Networking: entry point that starts a form POST request builder. */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {

    private AndroidNetworking() {
    }

    public static ANRequest.PostRequestBuilder<?> post(String url) {
        return new ANRequest.PostRequestBuilder<>(url);
    }
}
