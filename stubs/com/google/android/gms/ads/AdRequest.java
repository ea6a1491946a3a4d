/*
 * Stand-in for the ad service's request: the ad service is not rebuilt here. Only the members
 * that LeaderBoardScreen uses.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
