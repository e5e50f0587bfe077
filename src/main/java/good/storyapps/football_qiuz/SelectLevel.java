/*
 * Level grid for one group: it shows the 25 levels of the group picked in MainLevels, marks each
 * one finished, current or locked, and opens the game for a tapped level. It reads state that
 * MainLevels.onCreate sets (num_levels, levels_open, level_open, coin total, player, intents) and
 * goes back there if num_levels is null. Its coin panel works like the one in MainLevels, through
 * the same Functions helpers and MainLevels.coins. input_on gates taps and is set again by
 * onRestart, by to_idle, or when grid setup finishes.
 */
package good.storyapps.football_qiuz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SelectLevel extends Activity {
    public static DisplayMetrics metrics = new DisplayMetrics();
    public static String num_level_s = "";
    Handler handler;
    private AdView mAdView;
    AlertDialog.Builder adb;
    LinearLayout down_1_coin;
    Intent levels_back;
    LinearLayout plus_coins_a;
    Intent play_level;
    TextView num_coins;
    LinearLayout viewapps_coin;
    LinearLayout viewyoutube_coin;
    public static Preloader preloader = new Preloader();
    public static Integer num_level = 0;
    Boolean input_on = false;
    Boolean offers_on = false;
    Boolean _isInternetPresent = false;
    ConnectionDetector _cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_level);
        // Only a group tap sets num_levels, so null means this screen opened without that step; it
        // starts MainLevels and returns before reading anything else.
        if (MainLevels.num_levels == null) {
            Intent main_menu = new Intent(this, MainLevels.class);
            main_menu.addCategory(Intent.CATEGORY_HOME);
            main_menu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(main_menu);
            return;
        }
        // Same ad and preloader handling as MainLevels.onCreate.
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
        // Screen width is read here to size the grid rows in set_levels and all_open.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.levels_back = new Intent(this, MainLevels.class);
        this.play_level = new Intent(this, Game.class);
        this.num_coins = (TextView) findViewById(R.id.num_coins_lvl);
        this.num_coins.setText("" + MainLevels.num_coins_main);
        this.plus_coins_a = (LinearLayout) findViewById(R.id.plus_coins_a);
        this.viewapps_coin = (LinearLayout) findViewById(R.id.viewapps_coin);
        this.viewyoutube_coin = (LinearLayout) findViewById(R.id.viewyoutube_coin);
        this.down_1_coin = (LinearLayout) findViewById(R.id.down_1_coin);
        this._cd = new ConnectionDetector(getApplicationContext());
        this._isInternetPresent = this._cd.isConnectingToInternet();
        // A group below levels_open is fully done, so all its levels show as complete. For
        // example, with levels_open 2, num_levels 1 uses all_open and num_levels 2 uses set_levels
        // with level_open.
        if (MainLevels.num_levels < MainLevels.levels_open) {
            Handler handler = new Handler();
            // Zero delay lets the layout build first. input_on is set only when drawing ends, so
            // earlier taps are ignored.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SelectLevel.this.all_open();
                }
            }, 0L);
            return;
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SelectLevel.this.set_levels();
            }
        }, 0L);
    }

    /**
     * Coming back from the game or an opened page lets taps through again, since the tap that left
     * cleared input_on.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        this.input_on = true;
    }

    /**
     * Builds ids line0..line4 and let0..let24. Each row is widthPixels/7 high and five times that
     * wide; e.g. 1080 px gives 154 high and 770 wide. With level_open 7, let0..let6 show complete,
     * let7 shows current, and let8 onward are hidden and disabled.
     */
    private void set_levels() {
        for (int i = 0; i < 25; i++) {
            if (i < 5) {
                findViewById(getResources().getIdentifier("line" + i, "id", getPackageName())).getLayoutParams().height = metrics.widthPixels / 7;
                findViewById(getResources().getIdentifier("line" + i, "id", getPackageName())).getLayoutParams().width = (metrics.widthPixels / 7) * 5;
            }
            if (i < MainLevels.level_open) {
                findViewById(getResources().getIdentifier("let" + i, "id", getPackageName())).setBackgroundResource(R.drawable.bg_mg_complet);
            }
            if (i == MainLevels.level_open) {
                findViewById(getResources().getIdentifier("let" + i, "id", getPackageName())).setBackgroundResource(R.drawable.bg_mg_2);
            }
            if (i > MainLevels.level_open) {
                findViewById(getResources().getIdentifier("let" + i, "id", getPackageName())).setBackgroundResource(R.drawable.invis_small);
                findViewById(getResources().getIdentifier("let" + i, "id", getPackageName())).setEnabled(false);
            }
        }
        this.input_on = true;
    }

    /**
     * Same row sizing as set_levels, but every level stays enabled and shows complete, so any
     * level of a finished group can be opened.
     */
    private void all_open() {
        for (int i = 0; i < 25; i++) {
            if (i < 5) {
                findViewById(getResources().getIdentifier("line" + i, "id", getPackageName())).getLayoutParams().height = metrics.widthPixels / 7;
                findViewById(getResources().getIdentifier("line" + i, "id", getPackageName())).getLayoutParams().width = (metrics.widthPixels / 7) * 5;
            }
            findViewById(getResources().getIdentifier("let" + i, "id", getPackageName())).setBackgroundResource(R.drawable.bg_mg_complet);
        }
        this.input_on = true;
    }

    /**
     * Same panel opening as MainLevels.coin_hand; offers_on arms view_.
     */
    public void coin_hand(View v) {
        if (this.input_on) {
            this.input_on = false;
            Functions.coin_hand(this.viewapps_coin, this.viewyoutube_coin, this.plus_coins_a, this.down_1_coin);
            this.offers_on = true;
        }
    }

    /**
     * Adds coins through the same shared reward value and delayed runnable as MainLevels.view_,
     * but updates this screen's num_coins_lvl text.
     */
    public void view_(View v) {
        if (this.offers_on) {
            MainLevels.player.start();
            if (this._isInternetPresent) {
                to_idle();
                switch (v.getId()) {
                    case R.id.down_1_coin:
                        startActivity(MainLevels.go_down_1);
                        Functions.set_view(3);
                        this.handler = new Handler();
                        MainLevels.coins = 150;
                        break;
                    case R.id.viewapps_coin:
                        startActivity(MainLevels.go_gp);
                        Functions.set_view(1);
                        this.handler = new Handler();
                        MainLevels.coins = 100;
                        break;
                    case R.id.viewyoutube_coin:
                        startActivity(MainLevels.go_youtube);
                        Functions.set_view(2);
                        this.handler = new Handler();
                        MainLevels.coins = 100;
                        break;
                }
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Functions.coins_plus(MainLevels.coins, SelectLevel.this.num_coins);
                        Functions.gone_plus(SelectLevel.this.plus_coins_a, 2);
                    }
                }, 1500L);
                return;
            }
            no_internet_func();
        }
    }

    /**
     * Offline path: hides the panel and shows a dialog that closes only through back_on.
     */
    private void no_internet_func() {
        this.plus_coins_a.setVisibility(View.GONE);
        this.adb = new AlertDialog.Builder(this);
        this.adb.setTitle(R.string.no_internet);
        this.adb.setMessage(R.string.try_later);
        this.adb.setPositiveButton(R.string.back_on, this.back_on);
        this.adb.setCancelable(false);
        this.adb.create().show();
    }

    DialogInterface.OnClickListener back_on = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            SelectLevel.this.to_idle();
            dialog.dismiss();
        }
    };

    /**
     * Closes the panel without claiming an offer.
     */
    public void coin_hand_invis(View v) {
        MainLevels.player.start();
        to_idle();
        this.plus_coins_a.setVisibility(View.GONE);
    }

    /**
     * e.g. id let12 gives num_level 12, kept in the static field before Game starts.
     */
    public void select_level(View v) {
        if (this.input_on) {
            MainLevels.player.start();
            this.input_on = false;
            // level index follows the id prefix "let"
            num_level_s = v.getResources().getResourceEntryName(v.getId());
            num_level = Integer.valueOf(num_level_s.substring(3));
            startActivity(this.play_level);
        }
    }

    public void to_idle() {
        this.input_on = true;
        this.offers_on = false;
    }

    /**
     * Opens MainLevels with input_on cleared; onRestart sets it again if this screen comes back.
     */
    public void back_lvl(View v) {
        if (this.input_on) {
            MainLevels.player.start();
            this.input_on = false;
            startActivity(this.levels_back);
        }
    }

    /**
     * Back opens MainLevels as a new task with the home category instead of finishing this screen.
     * The flags go on the shared levels_back intent, so back_lvl sends them too afterwards.
     */
    @Override
    public void onBackPressed() {
        this.levels_back.addCategory(Intent.CATEGORY_HOME);
        this.levels_back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(this.levels_back);
    }
}
