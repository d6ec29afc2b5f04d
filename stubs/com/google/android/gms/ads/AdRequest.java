/*
 * Stand-in for the ad SDK's AdRequest (the SDK is not served here): a request with no settings.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
