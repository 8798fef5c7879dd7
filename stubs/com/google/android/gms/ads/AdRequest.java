// Stand-in for the ad service's request: the screens build one for each banner.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Gives an empty request; this builder lacks the real one's setters, such as addKeyword.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
