package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdListener (no registry here serves the SDK): its callbacks do
 * nothing unless a subclass overrides them.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
