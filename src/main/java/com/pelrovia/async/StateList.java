/*
 * Holds a Context passed at construction and has no other behavior.
 */
package com.pelrovia.async;

import android.content.Context;

public class StateList {
    private Context context;
    public StateList(Context context){
        this.context = context;
    }
}
