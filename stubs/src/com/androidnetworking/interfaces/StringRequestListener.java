// Stand-in for Fast Android Networking (com.androidnetworking): receives a request's reply as text,
// on the main thread.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {

    void onResponse(String response);

    void onError(ANError anError);
}
