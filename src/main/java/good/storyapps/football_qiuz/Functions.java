/*
 * Static helpers for the level screens, working on the preferences and counters kept in
 * MainLevels' static fields. set_view stores an empty marker under one of three offer keys, and
 * coin_hand later hides each offer row whose key exists, so a claimed offer stays hidden across
 * launches. coins_plus adds to the coin total, saves it and shows it. MainLevels.onCreate must run
 * first, because these methods read MainLevels.lSettings and coin_hand plays MainLevels.player.
 */
package good.storyapps.football_qiuz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Functions {
    public static Handler handler;
    public static Intent go_gp;

    /**
     * Only whether the key exists matters, not its value. Picks 1, 2 and 3 write VIEWAPPS_OPEN_,
     * VIEWYOUTUBE_OPEN_ and DOWN_1_OPEN_; any other pick writes nothing.
     */
    public static void set_view(int pick) {
        SharedPreferences.Editor valEdit = MainLevels.lSettings.edit();
        switch (pick) {
            case 1:
                valEdit.putString(MainLevels.VIEWAPPS_OPEN_, "");
                valEdit.apply();
                return;
            case 2:
                valEdit.putString(MainLevels.VIEWYOUTUBE_OPEN_, "");
                valEdit.apply();
                return;
            case 3:
                valEdit.putString(MainLevels.DOWN_1_OPEN_, "");
                valEdit.apply();
                return;
            default:
                return;
        }
    }

    /**
     * Saves the total as a decimal string, the form MainLevels.onCreate reads back with
     * Integer.valueOf; e.g. 100 plus a 150 reward stores "250".
     */
    public static void coins_plus(int cur, TextView num_coins) {
        SharedPreferences.Editor valEdit = MainLevels.lSettings.edit();
        MainLevels.num_coins_main = MainLevels.num_coins_main + cur;
        valEdit.putString(MainLevels.COINS_OPEN_, "" + MainLevels.num_coins_main);
        valEdit.apply();
        num_coins.setText("" + MainLevels.num_coins_main);
    }

    /**
     * 1 shows the panel, 2 removes it (GONE); any other value does nothing.
     */
    public static void gone_plus(LinearLayout plus_coins_a, int pick) {
        switch (pick) {
            case 1:
                plus_coins_a.setVisibility(View.VISIBLE);
                return;
            case 2:
                plus_coins_a.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Plays the click sound, hides the offers already marked by set_view, then shows the panel;
     * the three checks are independent, so any mix of rows can stay visible.
     */
    public static void coin_hand(LinearLayout viewapps_coin, LinearLayout viewyoutube_coin, LinearLayout plus_coins_a, LinearLayout down_1_coin) {
        MainLevels.player.start();
        if (MainLevels.lSettings.contains(MainLevels.VIEWAPPS_OPEN_)) {
            viewapps_coin.setVisibility(View.GONE);
        }
        if (MainLevels.lSettings.contains(MainLevels.VIEWYOUTUBE_OPEN_)) {
            viewyoutube_coin.setVisibility(View.GONE);
        }
        if (MainLevels.lSettings.contains(MainLevels.DOWN_1_OPEN_)) {
            down_1_coin.setVisibility(View.GONE);
        }
        plus_coins_a.setVisibility(View.VISIBLE);
    }
}
