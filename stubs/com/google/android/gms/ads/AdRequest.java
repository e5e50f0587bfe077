package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdRequest (no registry here serves the SDK): a request that carries
 * nothing, made by new AdRequest.Builder().build().
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
