/*
 * Launcher activity: onCreate flags the launch in MainParams, creates the one shared interstitial
 * and requests an ad, and the play button opens MainLevels; loading and showing always go through
 * that static ad.
 */
package good.storyapps.football_qiuz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Launcher screen. The other screens hold a new Preloader() and call loadInterstitial and
 * showInterstitial on it, so those two touch static state only.
 */
public class Preloader extends Activity {
    /**
     * Static so that instances made with new, which never run onCreate, reach the ad created here;
     * it is null until a Preloader is created.
     */
    public static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preloader);
        MainParams.a_preload = 1;
        mInterstitialAd = new InterstitialAd(this);
        loadInterstitial();
    }

    public void go_play(View v) {
        startActivity(new Intent(this, MainLevels.class));
    }

    /**
     * Asks for a new interstitial when none is loaded.
     */
    public void loadInterstitial() {
        if (!mInterstitialAd.isLoaded()) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows a loaded interstitial, marks it shown so the next screen skips one, and asks for the
     * next.
     */
    public void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            MainParams.ads_was_show = 1;
            mInterstitialAd.show();
            // show() uses the ad up, so this request is what lets a later screen show one again.
            loadInterstitial();
        }
    }
}
