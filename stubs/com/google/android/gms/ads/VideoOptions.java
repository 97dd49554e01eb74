// Stands in for the ad SDK's native video options; the stand-in's options hold nothing.
package com.google.android.gms.ads;

public class VideoOptions {

    public VideoOptions(Builder builder, Object unused) {
    }

    public static class Builder {
    }
}
