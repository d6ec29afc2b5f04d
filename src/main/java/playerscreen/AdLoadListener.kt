/*
 * The ad is stored on the fragment before it is shown, and it is shown only while the fragment has
 * an activity. Once the fragment is detached, the ad stays stored but unshown.
 */
package playerscreen

import com.app.linkplayer.ui.player.PlayerFragment
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Keeps the loaded interstitial in the player fragment and shows it over the fragment's activity.
 */
class AdLoadListener(private val fragment: PlayerFragment) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        fragment.interstitialAd = ad
        fragment.activity?.let { ad.show(it) }
    }
}
