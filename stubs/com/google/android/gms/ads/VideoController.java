// Stands in for the ad SDK's video controller; the stand-in's blank ad has no video.
package com.google.android.gms.ads;

public class VideoController {
    public VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public boolean hasVideoContent() {
        return false;
    }

    // Video events; none come from a blank ad.
    public static abstract class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
