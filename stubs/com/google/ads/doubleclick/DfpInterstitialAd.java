// Stand-in for the ad SDK's interstitial: it reaches no ad service. It always has an ad, so
// loadAd hands the listener onReceiveAd at once; show presents nothing and touches no window.
package com.google.ads.doubleclick;

import android.app.Activity;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

public class DfpInterstitialAd implements Ad {
    private AdListener listener;

    public DfpInterstitialAd(Activity activity, String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onReceiveAd(this);
        }
    }

    public void show() {
    }
}
