// Stands in for the ad SDK's app-install ad; the stand-in's ad is blank: no text, rating, video or pictures.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

import java.util.Collections;
import java.util.List;

public class NativeAppInstallAdImpl extends NativeAppInstallAd {
    public Texts texts = new Texts();
    // One entry without a picture, since the app shows the first when there is no video.
    public List<NativeAdImage> images = Collections.singletonList(new NativeAdImage());
    // Without a picture.
    public NativeAdImage icon = new NativeAdImage();
    public VideoController videoController = new VideoController();

    @Override
    public Double getStarRating() {
        return null;
    }

    @Override
    public VideoController getVideoController() {
        return videoController;
    }

    public static class Texts {
        public String getHeadline() throws RemoteException {
            return null;
        }

        public String getCallToAction() throws RemoteException {
            return null;
        }
    }
}
