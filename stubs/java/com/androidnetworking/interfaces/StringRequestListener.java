/* Stand-in for Fast Android Networking: receives a request's body text or its error, on the main thread. */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {

    void onResponse(String response);

    void onError(ANError anError);
}
