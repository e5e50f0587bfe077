/*
 * Robolectric tests that drive the quiz app through its screens as a player would, starting at
 * Preloader and following each started intent into the next activity with next(). Static state in
 * MainParams, MainLevels, SelectLevel, Preloader and Game outlives a single test, so reset()
 * clears it before each one. saved() seeds the levels_params preferences that the screens read.
 * Helpers tap views and idle the main looper so posted work and dialogs run, and wait() advances
 * the clock for delayed steps such as checking an answer or paying a coin reward.
 */
package good.storyapps.football_qiuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void reset() {
        // Gives every sound the shadow player loads a 100 ms length and no preparation delay, so
        // playback can start, such as the menu music checked in
        // groupsAndLevelGridReadSavedProgress.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // These statics survive from one test to the next, so each goes back to its value before
        // launch.
        MainParams.a_preload = 0;
        MainParams.ads_was_show = 0;
        MainLevels.num_levels = null;
        SelectLevel.num_level = 0;
        Preloader.mInterstitialAd = null;
        Game.mm = null;
    }

    /** Builds the screen that the activity started last, as the app would open it. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the oldest started intent not yet consumed, so each call uses up one launch; the
        // class check fails when the screen opened something else first.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Passing the intent hands its extras to the new screen; setup() takes it through create,
        // start and resume.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs the work the screen posted while opening.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static MainLevels menu() {
        // Going through Preloader sets a_preload and creates the shared interstitial, as a real
        // launch does.
        Preloader p = Robolectric.buildActivity(Preloader.class).setup().get();
        p.findViewById(R.id.play).performClick();
        return next(p, MainLevels.class);
    }

    /** Saved progress of a returning player, as MainLevels stores it. */
    static void saved(int coins, int group, int level) {
        // The values are strings: coins, the highest open group and the level reached in it. With
        // saved(40, 1, 7) the menu shows 40 coins, group 0 at 25 / 25, group 1 at 7 / 25 and group
        // 2 locked; commit() writes before the next screen reads.
        RuntimeEnvironment.getApplication().getSharedPreferences("levels_params", 0).edit().putString("levels_open", "" + coins).putString("levels_open_c", "" + group)
                .putString("level_open", "" + level).commit();
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void wait(int ms) {
        // Moves the main looper clock forward and runs the tasks due in that span, such as the 500
        // ms answer check and the 1500 ms coin reward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static int id(String name) {
        // Finds numbered views by name, such as tiles l0 to l13, slots o0 to o10 and levels let0
        // to let24.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "good.storyapps.football_qiuz");
    }

    static int bg(View v) {
        // Gives the drawable resource the background was made from, so it can be compared with
        // R.drawable ids.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Opens group and level (both zero-based) as a player does, from the launcher. */
    static Game game(int group, int level) {
        MainLevels m = menu();
        // Group and level go into the view names unchanged; the game screen shows the one-based
        // number, so game(2, 3) shows 4.
        tap(m, id("levels_c_" + group));
        SelectLevel s = next(m, SelectLevel.class);
        tap(s, id("let" + level));
        return next(s, Game.class);
    }

    /** Taps, for each letter, the first enabled tile that carries it. */
    static void spell(Game g, CharSequence word) {
        for (int i = 0; i < word.length(); i++) {
            for (int t = 0; t < 14; t++) {
                // A placed tile is disabled, so repeated letters such as the two s in messi land
                // on different tiles; a letter with no enabled tile is skipped.
                if (g.letters.get(t).charAt(0) == word.charAt(i) && g.findViewById(id("l" + t)).isEnabled()) {
                    tap(g, id("l" + t));
                    break;
                }
            }
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void start() {
        // A first launch has no saved progress: 100 coins, groups 0 and 1 both read 0 / 25, and
        // only group 0 is enabled.
        MainLevels m = menu();
        assertEquals(1, MainParams.a_preload);
        assertEquals("100", text(m, R.id.num_coins));
        assertEquals("0 / 25", text(m, R.id.levels_t_0));
        assertEquals("0 / 25", text(m, R.id.levels_t_1));
        assertFalse(m.findViewById(R.id.levels_c_1).isEnabled());
        assertFalse(m.findViewById(R.id.levels_c_3).isEnabled());
    }

    @Test
    public void groupsAndLevelGridReadSavedProgress() {
        saved(40, 1, 7);
        MainLevels m = menu();
        assertEquals("40", text(m, R.id.num_coins));
        assertEquals("25 / 25", text(m, R.id.levels_t_0));
        assertEquals("7 / 25", text(m, R.id.levels_t_1));
        assertEquals("0 / 25", text(m, R.id.levels_t_2));
        assertFalse(m.findViewById(R.id.levels_c_2).isEnabled());
        tap(m, R.id.levels_c_1);
        // Tapping a group starts the menu's media player, which can run thanks to the provider set
        // in reset().
        assertTrue(MainLevels.player.isPlaying());
        SelectLevel s = next(m, SelectLevel.class);
        // In the open group, levels before the saved one are complete, the saved level 7 is
        // current, and later levels are locked.
        assertEquals(R.drawable.bg_mg_complet, bg(s.findViewById(id("let6"))));
        assertEquals(R.drawable.bg_mg_2, bg(s.findViewById(id("let7"))));
        assertFalse(s.findViewById(id("let8")).isEnabled());
        tap(s, R.id.back);
        m = next(s, MainLevels.class);
        tap(m, R.id.levels_c_0);
        s = next(m, SelectLevel.class);
        // An earlier group counts as finished, so all 25 of its levels are complete and open.
        for (int i = 0; i < 25; i++) {
            assertEquals(R.drawable.bg_mg_complet, bg(s.findViewById(id("let" + i))));
            assertTrue(s.findViewById(id("let" + i)).isEnabled());
        }
    }

    @Test
    public void levelShowsItsSlotsAndTiles() {
        // Opening groups up to 3 makes group 2 reachable.
        saved(100, 3, 0);
        Game g = game(2, 3);
        assertEquals("shearer", g.word);
        assertEquals("4", text(g, R.id.level_number));
        // There are eleven slots, and only as many as the word has letters are shown: 7 for
        // shearer.
        for (int i = 0; i < 11; i++) {
            assertEquals(i < 7, g.findViewById(id("o" + i)).getVisibility() == View.VISIBLE);
        }
        StringBuilder tiles = new StringBuilder();
        for (int i = 0; i < 14; i++) {
            tiles.append(g.letters.get(i));
            assertNotNull(((ImageButton) g.findViewById(id("l" + i))).getDrawable());
        }
        // Removing one tile per letter of the word must leave 7, so the 14 tiles hold the word's
        // letters plus 7 others.
        for (char c : "shearer".toCharArray()) {
            tiles.deleteCharAt(tiles.indexOf("" + c));
        }
        assertEquals(7, tiles.length());
    }

    @Test
    public void tilesGoToSlotsAndBack() {
        Game g = game(0, 0);
        // A tapped tile fills the first empty slot; the slot records the tile's index and becomes
        // enabled.
        tap(g, R.id.l5);
        assertEquals(5, g.top_word_mas[0]);
        assertFalse(g.findViewById(R.id.l5).isEnabled());
        assertTrue(g.findViewById(R.id.o0).isEnabled());
        tap(g, R.id.l2);
        assertEquals(2, g.top_word_mas[1]);
        // Tapping a slot returns its tile and marks the slot 99, the empty marker; the next tile
        // fills that first free slot, so l7 goes to slot 0.
        tap(g, R.id.o0);
        assertEquals(99, g.top_word_mas[0]);
        assertTrue(g.findViewById(R.id.l5).isEnabled());
        tap(g, R.id.l7);
        assertEquals(7, g.top_word_mas[0]);
    }

    @Test
    public void wrongAnswerReturnsOnlyTheLastTile() {
        Game g = game(0, 0);
        // Filling all five slots of messi in the wrong order turns the board to mg_6 at once;
        // after 500 ms only the last tile goes back, the board resets and no coins are paid.
        spell(g, "issem");
        assertEquals(R.drawable.mg_6, bg(g.findViewById(R.id.top_buttons)));
        wait(500);
        assertEquals(99, g.top_word_mas[4]);
        assertNotEquals(99, g.top_word_mas[3]);
        assertEquals(R.drawable.bottom_bg, bg(g.findViewById(R.id.top_buttons)));
        assertEquals(View.GONE, g.findViewById(R.id.true_a).getVisibility());
        assertEquals("100", text(g, R.id.num_coins_game));
    }

    @Test
    public void rightAnswerPaysAndUnlocksTheNextLevel() {
        Game g = game(0, 0);
        // The right word turns the board to mg_5; after 500 ms the answer panel shows the player,
        // 15 coins are paid (100 to 115), and level_open advances to 1.
        spell(g, "messi");
        assertEquals(R.drawable.mg_5, bg(g.findViewById(R.id.top_buttons)));
        wait(500);
        assertEquals(View.VISIBLE, g.findViewById(R.id.true_a).getVisibility());
        assertEquals("Messi", text(g, R.id.name_country));
        assertEquals("Lionel Messi", text(g, R.id.name_f));
        assertEquals("Forward", text(g, R.id.pos_f));
        assertEquals("Barcelona", text(g, R.id.club_f));
        assertEquals("115", text(g, R.id.num_coins_game));
        assertEquals("1", MainLevels.lSettings.getString("level_open", ""));
        tap(g, R.id.go_menu);
        MainLevels m = next(g, MainLevels.class);
        assertEquals("115", text(m, R.id.num_coins));
        assertEquals("1 / 25", text(m, R.id.levels_t_0));
    }

    @Test
    public void lastLevelOfAGroupPaysFiftyAndOpensTheNextGroup() {
        saved(100, 0, 24);
        // Level 24 is the last of group 0, so solving it pays 50 instead of 15 (100 to 150) and
        // offers the menu instead of a next level.
        Game g = game(0, 24);
        spell(g, "yamal");
        wait(500);
        assertEquals("150", text(g, R.id.num_coins_game));
        assertEquals(g.getString(R.string.levels_f_0), text(g, R.id.info_next));
        assertEquals(View.VISIBLE, g.findViewById(R.id.go_menu).getVisibility());
        assertEquals(View.GONE, g.findViewById(R.id.next_lvl).getVisibility());
        // The next two launches after tapping rate are the store page and then the menu, in that
        // order.
        tap(g, R.id.rate_app);
        opened(g, "market://details");
        MainLevels m = next(g, MainLevels.class);
        assertEquals("150", text(m, R.id.num_coins));
        // Group 0 now reads complete, and group 1 is open at 0 / 25.
        assertEquals("25 / 25", text(m, R.id.levels_t_0));
        assertEquals("0 / 25", text(m, R.id.levels_t_1));
        assertTrue(m.findViewById(R.id.levels_c_1).isEnabled());
    }

    @Test
    public void replayedLevelPaysNothing() {
        saved(100, 0, 10);
        // Level 2 is below the saved level 10, so solving it pays nothing, level_open stays 10,
        // and a next level is offered.
        Game g = game(0, 2);
        spell(g, "neymar");
        wait(500);
        assertEquals("100", text(g, R.id.num_coins_game));
        assertEquals("10", MainLevels.lSettings.getString("level_open", ""));
        assertEquals(View.VISIBLE, g.findViewById(R.id.next_lvl).getVisibility());
    }

    static void answer(int button) {
        // Clicks a button of the newest dialog, then idles so its click handler runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tipsCostCoinsAndChangeTheBoard() {
        // Each tip here costs 25, taking the coins from 75 to 50 to 25 to 0.
        saved(75, 0, 0);
        Game g = game(0, 0);
        tap(g, R.id.tip_1_img);
        // Declining the tip dialog charges nothing.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("75", text(g, R.id.num_coins_game));
        // Slot 0 is filled before the tip. Afterwards slot 0 holds m and is locked, and slot 1
        // stays empty, so the earlier tile was not pushed along.
        tap(g, R.id.l0);
        tap(g, R.id.tip_1_img);
        answer(DialogInterface.BUTTON_POSITIVE);
        wait(500);
        assertEquals("50", text(g, R.id.num_coins_game));
        assertEquals("m", g.letters.get(g.top_word_mas[0]));
        assertFalse(g.findViewById(R.id.o0).isEnabled());
        assertEquals(99, g.top_word_mas[1]);
        // Tip 2 disables the tiles that are not in the word and can be used once per level; the
        // enabled tiles left are the rest of messi: e, i, s, s.
        tap(g, R.id.tip_2_img);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("25", MainLevels.lSettings.getString("levels_open", ""));
        assertFalse(g.findViewById(R.id.tip_2_img).isEnabled());
        StringBuilder left = new StringBuilder();
        for (int i = 0; i < 14; i++) {
            if (g.findViewById(id("l" + i)).isEnabled()) {
                left.append(g.letters.get(i));
            }
        }
        char[] c = left.toString().toCharArray();
        Arrays.sort(c);
        assertEquals("eiss", new String(c));
        // Tip 1 again fills the next empty slot, slot 1, with e.
        tap(g, R.id.tip_1_img);
        answer(DialogInterface.BUTTON_POSITIVE);
        wait(500);
        assertEquals("e", g.letters.get(g.top_word_mas[1]));
        // With 0 coins the tip opens the no-coins message and the coins panel instead of charging.
        tap(g, R.id.tip_1_img);
        assertEquals(View.VISIBLE, g.findViewById(R.id.no_coins_text).getVisibility());
        assertEquals(View.VISIBLE, g.findViewById(R.id.plus_coins_a).getVisibility());
        assertEquals("0", MainLevels.lSettings.getString("levels_open", ""));
    }

    static void opened(Activity a, String uri) {
        // Consumes the next launch and checks that it is a view intent whose address starts with
        // the given prefix.
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().startsWith(uri));
    }

    @Test
    public void freeCoinsOffersPayOnceOnEveryScreen() {
        MainLevels m = menu();
        // Each offer opens its page at once and pays 1500 ms later: apps 100, store page 150,
        // video 100, taking the coins from 100 to 450.
        tap(m, R.id.coin_hand);
        tap(m, R.id.viewapps_coin);
        opened(m, "market://search");
        assertEquals("100", text(m, R.id.num_coins));
        wait(1500);
        assertEquals("200", text(m, R.id.num_coins));
        assertEquals(View.GONE, m.findViewById(R.id.plus_coins_a).getVisibility());
        tap(m, R.id.levels_c_0);
        SelectLevel s = next(m, SelectLevel.class);
        tap(s, R.id.coin_hand);
        // The apps offer, already taken on the menu, stays hidden on the level screen.
        assertEquals(View.GONE, s.findViewById(R.id.viewapps_coin).getVisibility());
        tap(s, R.id.down_1_coin);
        opened(s, "market://details");
        wait(1500);
        assertEquals("350", text(s, R.id.num_coins_lvl));
        tap(s, R.id.let0);
        Game g = next(s, Game.class);
        tap(g, R.id.coin_btn);
        tap(g, R.id.viewyoutube_coin);
        opened(g, "https://www.youtube.com/");
        wait(1500);
        assertEquals("450", text(g, R.id.num_coins_game));
        assertEquals("450", MainLevels.lSettings.getString("levels_open", ""));
        tap(g, R.id.coin_btn);
        // With every offer taken, the panel shows none of them, and coin_hand_invis closes it.
        assertEquals(View.VISIBLE, g.findViewById(R.id.plus_coins_a).getVisibility());
        for (int offer : new int[] {R.id.viewapps_coin, R.id.viewyoutube_coin, R.id.down_1_coin}) {
            assertEquals(View.GONE, g.findViewById(offer).getVisibility());
        }
        tap(g, R.id.coin_hand_invis);
        assertEquals(View.GONE, g.findViewById(R.id.plus_coins_a).getVisibility());
    }

    @Test
    public void offersWithoutAConnectionShowTheNoInternetDialog() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the connection check fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        Game g = game(0, 0);
        tap(g, R.id.coin_btn);
        tap(g, R.id.viewapps_coin);
        // The offer shows a dialog, starts nothing, pays nothing and stores no VIEWAPPS_OPEN_
        // flag.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(g).getNextStartedActivity());
        wait(1500);
        assertEquals("100", text(g, R.id.num_coins_game));
        assertFalse(MainLevels.lSettings.contains(MainLevels.VIEWAPPS_OPEN_));
    }

    @Test
    public void backLeadsFromGameToPreloader() {
        Game g = game(0, 0);
        // Both the back button and system back on a level start SelectLevel; the same holds from
        // SelectLevel to MainLevels.
        tap(g, R.id.back);
        SelectLevel s = next(g, SelectLevel.class);
        g.onBackPressed();
        next(g, SelectLevel.class);
        tap(s, R.id.back);
        next(s, MainLevels.class);
        s.onBackPressed();
        MainLevels m = next(s, MainLevels.class);
        tap(m, R.id.go_gp_all);
        opened(m, "market://search");
        // System back on the menu starts Preloader.
        m.onBackPressed();
        next(m, Preloader.class);
    }

    @Test
    public void screensOpenedOutOfOrderGoBack() {
        // Screens built directly, with a_preload left at 0 by reset(), send the player to an
        // earlier screen: the menu to Preloader, and the others to the menu.
        MainLevels m = Robolectric.buildActivity(MainLevels.class).setup().get();
        next(m, Preloader.class);
        SelectLevel s = Robolectric.buildActivity(SelectLevel.class).setup().get();
        next(s, MainLevels.class);
        Game g = Robolectric.buildActivity(Game.class).setup().get();
        next(g, MainLevels.class);
    }

    @Test
    public void nextLevelLoadsTheNextWordAndShowsAnAdEveryOtherMove() {
        // An array, so the anonymous ad can count its shows.
        final int[] shows = {0};
        Preloader p = Robolectric.buildActivity(Preloader.class).setup().get();
        // Replaces the ad made by Preloader.onCreate with one that counts show() calls, and loads
        // it so the menu can show it.
        Preloader.mInterstitialAd = new InterstitialAd(p) {
            @Override
            public void show() {
                shows[0]++;
                super.show();
            }
        };
        Preloader.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        tap(p, R.id.play);
        MainLevels m = next(p, MainLevels.class);
        assertEquals(1, shows[0]);
        tap(m, R.id.levels_c_0);
        SelectLevel s = next(m, SelectLevel.class);
        // The menu's show set ads_was_show, so the level list shows no ad.
        assertEquals(1, shows[0]);
        tap(s, R.id.let0);
        Game g = next(s, Game.class);
        // Tip 2 is bought once (100 to 75) to check that it is enabled again on a later level.
        tap(g, R.id.tip_2_img);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Three solved levels pay 15 each (75 to 120), and the three next_lvl taps add two shows,
        // from 1 to 3.
        for (int i = 0; i < 3; i++) {
            spell(g, g.word);
            wait(500);
            tap(g, R.id.next_lvl);
            wait(500);
        }
        assertEquals(3, shows[0]);
        assertEquals("4", text(g, R.id.level_number));
        // The fourth level's word, mbappe, shows six empty slots, and its tiles are enabled again.
        assertEquals("mbappe", g.word);
        assertEquals(View.GONE, g.findViewById(R.id.true_a).getVisibility());
        assertEquals(View.VISIBLE, g.findViewById(R.id.o5).getVisibility());
        assertEquals(View.GONE, g.findViewById(R.id.o6).getVisibility());
        assertEquals(99, g.top_word_mas[0]);
        assertTrue(g.findViewById(R.id.l0).isEnabled());
        assertTrue(g.findViewById(R.id.tip_2_img).isEnabled());
        assertEquals("120", text(g, R.id.num_coins_game));
    }
}
