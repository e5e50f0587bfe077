/*
 * Start screen that loads saved progress, draws the four level-group tiles and runs the coin-offer
 * panel. onCreate fills the static fields (lSettings, coin total, levels_open, level_open,
 * intents, player) that Functions and SelectLevel read later, so it must run before either.
 * Tapping a tile stores its index in num_levels and opens SelectLevel. The coin panel opens an
 * outside page and adds coins 1.5 seconds later. Two flags gate taps: input_on blocks repeat taps,
 * and offers_on lets view_ act only while the panel is open.
 */
package good.storyapps.football_qiuz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainLevels extends Activity {
    /**
     * Key for the coin total, stored as a decimal string; it is a different key from LEVELS_OPEN_
     * ("levels_open_c").
     */
    public static final String COINS_OPEN_ = "levels_open";
    public static final String DOWN_1_OPEN_ = "down_1_open_";
    public static final String LEVELS_ = "levels_params";
    /**
     * Holds the number of finished groups; the group at that index is the one in progress.
     */
    public static final String LEVELS_OPEN_ = "levels_open_c";
    /**
     * Holds how many levels of the current group are done, out of 25.
     */
    public static final String LEVEL_OPEN_ = "level_open";
    public static final String VIEWAPPS_OPEN_ = "vieapps_open";
    public static final String VIEWYOUTUBE_OPEN_ = "vieyoutube_open";
    public static Intent go_down_1 = null;
    public static Intent go_gp = null;
    public static Intent go_gp_app = null;
    public static Intent go_youtube = null;
    /**
     * Shared with Functions and SelectLevel; it stays null until onCreate assigns it.
     */
    public static SharedPreferences lSettings = null;
    public static Integer level_open = null;
    public static Intent level_select = null;
    public static Integer levels_open = null;
    public static Integer num_coins_main = null;
    /**
     * Index of the tapped group, set by level_select; SelectLevel treats null as not having come
     * through this screen.
     */
    public static Integer num_levels = null;
    public static String num_levels_s = "";
    /**
     * num_levels plus one, a 1-based group number.
     */
    public static Integer num_levels_m = 0;
    public static MediaPlayer player;
    Handler handler;
    private AdView mAdView;
    AlertDialog.Builder adb;
    LinearLayout down_1_coin;
    LinearLayout plus_coins_a;
    LinearLayout viewads_coin;
    LinearLayout viewapps_coin;
    LinearLayout viewyoutube_coin;
    public static DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Reward chosen in view_ and read by the delayed credit runnable: 150 for the down_1 row, 100
     * for the other two.
     */
    public static int coins = 0;
    public static Preloader preloader = new Preloader();
    Integer oldStreamVolume;
    TextView num_coins;
    Boolean input_on = false;
    Boolean _isInternetPresent = false;
    Boolean offers_on = false;
    ConnectionDetector _cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_levels);
        // While a_preload is 0 the preloader screen is started instead of the ads, and the rest of
        // onCreate still runs. Otherwise the banner loads, and an interstitial shows unless
        // ads_was_show marks one as just shown; in that case the mark is reset, so the next visit
        // shows one.
        if (MainParams.a_preload == 0) {
            Intent go_back = new Intent(this, Preloader.class);
            startActivity(go_back);
        } else {
            this.mAdView = (AdView) findViewById(R.id.adView);
            this.mAdView.setAdListener(new ToastAdListener(this));
            this.mAdView.loadAd(new AdRequest.Builder().build());
            if (MainParams.ads_was_show == 0) {
                preloader.showInterstitial();
            } else {
                MainParams.ads_was_show = 0;
            }
        }
        this.num_coins = (TextView) findViewById(R.id.num_coins);
        this.plus_coins_a = (LinearLayout) findViewById(R.id.plus_coins_a);
        this.viewapps_coin = (LinearLayout) findViewById(R.id.viewapps_coin);
        this.viewyoutube_coin = (LinearLayout) findViewById(R.id.viewyoutube_coin);
        this.viewads_coin = (LinearLayout) findViewById(R.id.viewads_coin);
        this.down_1_coin = (LinearLayout) findViewById(R.id.down_1_coin);
        go_gp = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExamplePublisher"));
        go_gp_app = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=good.storyapps.football_qiuz"));
        go_youtube = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UCexamplechannel0000000000"));
        go_down_1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.countries_quiz"));
        // Must be set before the progress reads below and before any Functions call.
        lSettings = getSharedPreferences(LEVELS_, MODE_PRIVATE);
        this._cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is checked only once here; view_ uses this stored value.
        this._isInternetPresent = this._cd.isConnectingToInternet();
        // The coin key marks an existing save, so all three values are read back. A first run
        // saves 100 coins and zero progress, then reads them back the same way, so both branches
        // leave the three Integers set.
        if (lSettings.contains(COINS_OPEN_)) {
            num_coins_main = Integer.valueOf(lSettings.getString(COINS_OPEN_, ""));
            levels_open = Integer.valueOf(lSettings.getString(LEVELS_OPEN_, ""));
            level_open = Integer.valueOf(lSettings.getString(LEVEL_OPEN_, ""));
        } else {
            SharedPreferences.Editor ed = lSettings.edit();
            ed.putString(COINS_OPEN_, "100");
            ed.putString(LEVEL_OPEN_, "0");
            ed.putString(LEVELS_OPEN_, "0");
            ed.apply();
            levels_open = Integer.valueOf(lSettings.getString(LEVELS_OPEN_, ""));
            level_open = Integer.valueOf(lSettings.getString(LEVEL_OPEN_, ""));
            num_coins_main = Integer.valueOf(lSettings.getString(COINS_OPEN_, ""));
        }
        level_select = new Intent(this, SelectLevel.class);
        this.num_coins.setText("" + num_coins_main);
        num_levels_s = "2131099655";
        // Zero delay runs the tile update after onCreate returns. Ids are built as levels_c_0..3
        // and levels_t_0..3. For example, with levels_open 2 and level_open 7, groups 0 and 1 show
        // 25 / 25, group 2 shows 7 / 25, and group 3 is disabled at 0 / 25.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 4; i++) {
                    if (i < MainLevels.levels_open) {
                        MainLevels.this.findViewById(MainLevels.this.getResources().getIdentifier("levels_c_" + i, "id", MainLevels.this.getPackageName())).setBackgroundResource(R.drawable.levels_complet);
                        ((TextView) MainLevels.this.findViewById(MainLevels.this.getResources().getIdentifier("levels_t_" + i, "id", MainLevels.this.getPackageName()))).setText("25 / 25");
                    } else if (i == MainLevels.levels_open) {
                        MainLevels.this.findViewById(MainLevels.this.getResources().getIdentifier("levels_c_" + i, "id", MainLevels.this.getPackageName())).setBackgroundResource(R.drawable.view_levels);
                        ((TextView) MainLevels.this.findViewById(MainLevels.this.getResources().getIdentifier("levels_t_" + i, "id", MainLevels.this.getPackageName()))).setText(MainLevels.level_open + " / 25");
                    } else {
                        MainLevels.this.findViewById(MainLevels.this.getResources().getIdentifier("levels_c_" + i, "id", MainLevels.this.getPackageName())).setEnabled(false);
                        ((TextView) MainLevels.this.findViewById(MainLevels.this.getResources().getIdentifier("levels_t_" + i, "id", MainLevels.this.getPackageName()))).setText("0 / 25");
                    }
                }
            }
        }, 0L);
        // Releases the previous player before replacing the shared one, since other screens play
        // MainLevels.player.
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(this, R.raw.remove);
        // Taps count only after setup. Each handler clears this flag to block repeat taps until
        // to_idle or a new onCreate sets it again.
        this.input_on = true;
    }

    public void level_select(View v) {
        if (this.input_on) {
            this.input_on = false;
            // level index follows the 9-character id prefix "levels_c_"
            num_levels_s = v.getResources().getResourceEntryName(v.getId());
            // e.g. id levels_c_3 gives num_levels 3 and num_levels_m 4.
            num_levels = Integer.valueOf(num_levels_s.substring(9));
            num_levels_m = num_levels + 1;
            player.start();
            startActivity(level_select);
        }
    }

    /**
     * Opens the coin panel and arms offers_on, so view_ responds only while the panel is open.
     */
    public void coin_hand(View v) {
        if (this.input_on) {
            this.input_on = false;
            Functions.coin_hand(this.viewapps_coin, this.viewyoutube_coin, this.plus_coins_a, this.down_1_coin);
            this.offers_on = true;
        }
    }

    /**
     * Closes the panel without claiming an offer and lets taps through again.
     */
    public void coin_hand_invis(View v) {
        player.start();
        to_idle();
        Functions.gone_plus(this.plus_coins_a, 2);
    }

    /**
     * Button handler of the no-internet dialog; it resets both flags so the screen takes taps
     * again.
     */
    DialogInterface.OnClickListener back_on = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            MainLevels.this.to_idle();
            dialog.dismiss();
        }
    };

    /**
     * Clears both flags before launching, so a second tap on another row is ignored. The row's
     * marker is saved at once through set_view, so coin_hand hides that row next time. The coins
     * are added 1.5 s later on this screen's thread.
     */
    public void view_(View v) {
        if (this.offers_on) {
            player.start();
            if (this._isInternetPresent) {
                to_idle();
                switch (v.getId()) {
                    case R.id.down_1_coin:
                        startActivity(go_down_1);
                        Functions.set_view(3);
                        this.handler = new Handler();
                        coins = 150;
                        break;
                    case R.id.viewapps_coin:
                        startActivity(go_gp);
                        Functions.set_view(1);
                        this.handler = new Handler();
                        coins = 100;
                        break;
                    case R.id.viewyoutube_coin:
                        startActivity(go_youtube);
                        Functions.set_view(2);
                        this.handler = new Handler();
                        coins = 100;
                        break;
                }
                // An id outside the three rows leaves handler as it was; while it is still null
                // nothing is added.
                if (this.handler != null) {
                    this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Functions.coins_plus(MainLevels.coins, MainLevels.this.num_coins);
                            Functions.gone_plus(MainLevels.this.plus_coins_a, 2);
                        }
                    }, 1500L);
                    return;
                }
                return;
            }
            // Offline: the panel is hidden and a non-cancelable dialog stays open until its button
            // calls to_idle.
            no_internet_func();
        }
    }

    private void no_internet_func() {
        Functions.gone_plus(this.plus_coins_a, 2);
        this.adb = new AlertDialog.Builder(this);
        this.adb.setTitle(R.string.no_internet);
        this.adb.setMessage(R.string.try_later);
        this.adb.setPositiveButton(R.string.back_on, this.back_on);
        this.adb.setCancelable(false);
        this.adb.create().show();
    }

    /**
     * Lets taps through again and closes the offer gate; view_ and the dialog button call it.
     */
    public void to_idle() {
        this.input_on = true;
        this.offers_on = false;
    }

    public void go_gp_all(View v) {
        player.start();
        startActivity(go_gp);
    }

    @Override
    public void onBackPressed() {
        // Back opens the preloader screen instead of finishing this activity.
        Intent go_back = new Intent(this, Preloader.class);
        startActivity(go_back);
    }
}
