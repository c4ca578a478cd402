package com.belnerel.playeriptvsolutions.Listener;

/**
 * Interface to listen to the response from a volley request.
 */
public  interface VolleyCallBack {
    /**
     * This takes no arguments, so results must reach the caller some other way, such as shared
     * state.
     */
    void onSuccess();
}
