// Stand-in for AdMob's RewardedAd: there is no ad service here, so a test ad finishes loading on the
// main looper's next turn, and showing it opens it, earns the reward and closes it.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private final String m_adUnitId;
    private boolean m_loaded = false;

    public RewardedAd(Context context, String adUnitId) {
        m_adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("RewardedAd", "test ad loaded for " + m_adUnitId);
            m_loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    public boolean isLoaded() {
        return m_loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        // Shows even when no ad is loaded; the SDK reports a failure to show instead.
        m_loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem("reward", 1));
        callback.onRewardedAdClosed();
    }
}
