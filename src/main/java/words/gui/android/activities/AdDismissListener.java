package words.gui.android.activities;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener that retries showing the interstitial through the activity once the ad has loaded.
 */
class AdDismissListener extends AdListener
{
    final BaseGameActivity activity;

    AdDismissListener(BaseGameActivity baseGameActivity)
    {
        this.activity = baseGameActivity;
    }

    /**
     * Retries the show. It only succeeds when the ad is loaded and the activity is resumed.
     */
    @Override
    public void onAdLoaded()
    {
        activity.showInterstitialIfReady();
    }
}
