/*
 * Runs one quiz level. It reads the answer word and picture for the level chosen through
 * MainLevels and SelectLevel, deals 14 letter tiles (the word's letters plus random fillers), and
 * lets the player move tiles into answer slots and back. The array top_word_mas links each answer
 * slot to the tile it holds, and input_on gates every tap so that only one move, dialog or offer
 * is active at a time. Filling the last slot calls wrong_true, which either sends the last letter
 * back or calls dialogNext to pay coins, save progress and show the result panel. on_next then
 * resets the per-level state and calls play_game again, while tips and coin offers change the coin
 * balance kept in MainLevels and its SharedPreferences.
 */
package good.storyapps.football_qiuz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Game extends Activity {
    /**
     * Shared by all instances for tap sounds. Each tap releases the previous player before
     * creating a new one, so this field holds at most one tap-sound player.
     */
    public static MediaPlayer mm;
    public String word;
    LinearLayout top_buttons;
    LinearLayout plus_coins_a;
    public String alf;
    /**
     * Built up letter by letter in wrong_true and cleared after a wrong answer and in on_next. It
     * must be empty before each check, or the comparison with word fails.
     */
    public String check_answer ="";
    ImageView tip_2_img;
    /**
     * Index of the first answer slot not yet revealed by tip 1. Slots below it are fixed, and tile
     * placement and tip resets start from here.
     */
    Integer tip_num = 0;
    /**
     * Highest index of alf used for filler letters. nextInt(num_letters + 1) picks from 0 to
     * num_letters inclusive.
     */
    Integer num_letters;
    /**
     * The 14 dealt tiles in shuffled order. Tile button lN shows letters.get(N), and its drawable
     * is pK, where K is that letter's index in alf.
     */
    ArrayList<String> letters = new ArrayList<String>();
    /**
     * Copy of letters used by tip 1 to find a tile for a revealed letter. A used entry is
     * overwritten with "99", so a repeated letter maps to a different tile the next time.
     */
    ArrayList<String> letters2 = new ArrayList<String>();
    /**
     * Filled on each level load and used to size slots and tiles as fractions of the screen width.
     */
    public static DisplayMetrics metrics = new DisplayMetrics();
    Random rnd = new Random(System.currentTimeMillis());
    int number = 0;
    public String n_b;
    int n_b_c = 0;
    /**
     * One entry per answer slot. 99 means empty; any other value is the index of the letter tile
     * placed there. Example: if slot 0 holds tile l5, entry 0 is 5, and taking the letter out of
     * the slot writes 99 back.
     */
    int[] top_word_mas = {99,99,99,99,99,99,99,99,99,99,99,99,99,99};
    Boolean _isInternetPresent = false;
    /**
     * Static Preloader whose interstitial ad is shown between levels in on_next.
     */
    public static Preloader preloader = new Preloader();
    Intent main_menu;
    /**
     * Drawable of the current level's picture, reused by dialogNext for the small picture on the
     * result panel.
     */
    int imageID = 0;
    private AdView mAdView;
    AlertDialog.Builder adb;
    final int DIALOG_EXIT = 1, DIALOG_TIP_1 = 1;
    ImageView img_answer;
    LinearLayout viewyoutube_coin;
    TextView num_coins_game;
    LinearLayout viewapps_coin;
    LinearLayout down_1_coin;
    ConnectionDetector _cd;
    /**
     * Gate for all board input. It is cleared while a move, tip dialog, answer check or coin offer
     * is in progress, and set again when that finishes.
     */
    Boolean input_on;
    /**
     * True while the coin offer panel is open; view_ ignores taps otherwise.
     */
    Boolean offers_on;
    ImageView coin_btn;
    Integer imegeId;
    /**
     * Runs the zero-delay tile move. view_ replaces it before posting its delayed coin reward.
     */
    Handler handler = new Handler();
    /**
     * Delay in milliseconds before the next level is set up: 500 after an interstitial is shown, 0
     * otherwise.
     */
    int after = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);

        // If preloading has not finished, the Preloader activity is started, but play_game below
        // still runs. Otherwise the ad flag is reset so the first next-level tap may show an ad.
        if (MainParams.a_preload == 0) {
            Intent go_back = new Intent(Game.this, Preloader.class);
            startActivity(go_back);
        }
        else {MainParams.ads_was_show = 0;}
        play_game();
    }

    private void play_game() {

        // A null pack index means the static level state was lost. The player is then sent back to
        // the pack list in a new task instead of loading a level.
        if (MainLevels.num_levels == null)
        {
            main_menu = new Intent(Game.this, MainLevels.class);
            main_menu.addCategory(Intent.CATEGORY_HOME);
            main_menu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(main_menu);
        }

        else {

            top_buttons = (LinearLayout) findViewById (R.id.top_buttons);
            viewyoutube_coin = (LinearLayout)findViewById(R.id.viewyoutube_coin);
            img_answer = (ImageView)findViewById(R.id.img_answer);
            main_menu = new Intent(Game.this, MainLevels.class);

            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            num_letters = Integer.valueOf(getResources().getString(R.string.num_letters));
            num_coins_game = (TextView) findViewById(R.id.num_coins_game);
            alf = getResources().getString(R.string.alf);

            plus_coins_a = (LinearLayout) findViewById (R.id.plus_coins_a);
            coin_btn = (ImageView)findViewById(R.id.coin_btn);
            viewapps_coin = (LinearLayout)findViewById(R.id.viewapps_coin);
            down_1_coin = (LinearLayout)findViewById(R.id.down_1_coin);
            int resID = getResources().getIdentifier("level_number", "id", getPackageName());
            TextView level = (TextView) findViewById(resID);
            level.setText("" + (SelectLevel.num_level + 1));
            // The level index is pack * 25 + level, so each pack holds 25 levels. For pack 2,
            // level 3, both the text string and the picture drawable are named i_53.
            resID = getResources().getIdentifier("i_" + (MainLevels.num_levels * 25 + SelectLevel.num_level), "string", getPackageName());
            String s1 = getString(resID);
            // The level string uses the digits 0 to 4 as field markers, and the answer word lies
            // between the 0 and the 1. Example: for a string x0abc1..., word is abc. dialogNext
            // reads the later fields the same way.
            int c1 = s1.indexOf('0');
            int c2 = s1.indexOf('1');
            word = s1.substring(c1 + 1, c2);
            imageID = getResources().getIdentifier("i_" + (MainLevels.num_levels * 25 + SelectLevel.num_level), "drawable", getPackageName());
            img_answer.setImageResource(imageID);



            tip_2_img = (ImageView)findViewById (R.id.tip_2_img);
            num_coins_game.setText("" + MainLevels.num_coins_main);
            plus_coins_a.setVisibility(View.GONE);
            resID = getResources().getIdentifier("no_coins_text", "id", getPackageName());
            TextView not_enough = (TextView) findViewById(resID);
            not_enough.setVisibility(View.GONE);

            _cd = new ConnectionDetector(getApplicationContext());
            // Checked once per level load; view_ uses this stored value rather than checking
            // again.
            _isInternetPresent = _cd.isConnectingToInternet();

            set_letters();
            //Реклама

            mAdView = (AdView) findViewById(R.id.adView);
            mAdView.setAdListener(new ToastAdListener(this));
            AdRequest adRequest = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            mAdView.loadAd( adRequest);

        }
    };

    /**
     * Deals 14 tiles: positions below the word length take the word's letters in order and the
     * rest take random letters from alf. The list is then shuffled so tile positions are random. A
     * 5-letter word gives 5 word letters and 9 fillers.
     */
    private void set_letters() {
        for (int i=0; i < 14; ++i)
        {
            if (i < word.length())  {
                letters.add(word.charAt(i) + "");
            }
            else {
                number = rnd.nextInt(num_letters + 1);
                letters.add( alf.charAt(number) + "");
            }
        }
        Collections.shuffle(letters);
        // Taken after the shuffle, so letters and letters2 agree on tile positions when the level
        // starts.
        letters2 = new ArrayList<String>(letters);
        int resID;
        for (int i=0; i < 14; ++i)
        {

            // Only slots up to the word length are shown. They start disabled because they are
            // empty, and a slot is enabled once it holds a letter.
            if (i < word.length()) {
                resID = getResources().getIdentifier("o" + i, "id" , getPackageName());
                ImageButton o = (ImageButton)findViewById(resID);
                // Slots are one eleventh of the screen width. On a 1080-pixel-wide screen that is
                // 98 pixels, and the tiles below are 1080 / 8 = 135 pixels.
                o.getLayoutParams().width = metrics.widthPixels / 11;
                o.getLayoutParams().height = metrics.widthPixels / 11;
                o.setVisibility(View.VISIBLE);
                o.setEnabled(false);
            }
            imegeId = getResources().getIdentifier("p" + alf.indexOf(letters.get(i)), "drawable", getPackageName());
            resID = getResources().getIdentifier("l" + i, "id", getPackageName());
            final ImageButton b = (ImageButton)findViewById(resID);
            b.setImageResource(imegeId);
            b.getLayoutParams().width = metrics.widthPixels / 8;
            b.getLayoutParams().height = metrics.widthPixels / 8;
            // Input is enabled only after all 14 tiles are drawn.
            if (i == 13) {
                input_on = true;
            }
        }
    };

    /**
     * Handles a tap on letter tile lN. The tile's resource name gives N, the tile is emptied and
     * disabled, and its letter goes into the first empty slot at or after tip_num.
     */
    public void on_down_button (View v) {

        //media
        if (mm != null)
        {
            mm.release();
        }
        mm = MediaPlayer.create(this, R.raw.remove);
        mm.start();
        //media
        if (input_on) {
            // Resource entry names look like l7, so substring(1) yields the tile index 7.
            n_b = v.getResources().getResourceEntryName(v.getId());
            n_b_c = Integer.parseInt(n_b.substring(1));
            // Posted with zero delay, so it runs after the current click handling. input_on is
            // cleared inside the runnable and set again only if the word is not yet full.
            handler.postDelayed(new Runnable() {
                public void run() {
                    input_on = false;
                    imegeId = getResources().getIdentifier("p" + alf.indexOf(letters.get(n_b_c)), "drawable", getPackageName());
                    ImageButton b = (ImageButton)findViewById(getResources().getIdentifier(n_b, "id", getPackageName()));
                    b.setImageResource(0);
                    b.setEnabled(false);
                    // put the letter into the first free answer slot
                    for (int l = tip_num; l < word.length(); l++)
                    {
                        if (top_word_mas[l] == 99)
                        {
                            top_word_mas[l] = n_b_c;
                            ImageButton c = (ImageButton)findViewById(getResources().getIdentifier("o" + l, "id", getPackageName()));
                            c.setImageResource(imegeId);
                            c.setEnabled(true);
                            // Slots fill lowest first, so the last slot is filled only when every
                            // slot from tip_num onward is full. That is the moment to check the
                            // answer, and wrong_true keeps input locked.
                            if (l == word.length() - 1)
                            {
                                wrong_true();
                            }
                            else {
                                input_on = true;
                            }
                            break;
                        }
                    }
                }
            }, 0);

        }

    };

    /**
     * Handles a tap on answer slot oN. The tile index stored in top_word_mas[N] tells which letter
     * tile to restore, and the slot is then marked empty with 99.
     */
    public void on_top_button (View v) {
        //media
        if (mm != null)
        {
            mm.release();
        }
        mm = MediaPlayer.create(this, R.raw.top);
        mm.start();
        //media
        if (input_on) {
            input_on = false;
            n_b = v.getResources().getResourceEntryName(v.getId());
            n_b_c = Integer.parseInt(n_b.substring(1));
            ImageButton b = (ImageButton)findViewById(getResources().getIdentifier(n_b, "id", getPackageName()));
            b.setImageResource(0);
            b.setEnabled(false);
            // The restored image is looked up through letters, because the slot's own image has
            // just been cleared.
            imegeId = getResources().getIdentifier("p" + alf.indexOf(letters.get(top_word_mas[n_b_c])), "drawable", getPackageName());
            ImageButton c = (ImageButton)findViewById(getResources().getIdentifier("l" + top_word_mas[n_b_c], "id", getPackageName()));
            c.setImageResource(imegeId);
            c.setEnabled(true);
            top_word_mas[n_b_c] = 99;
            input_on = true;
        }
    };

    /**
     * A tip costs 25 coins. With fewer coins, the warning text is shown and coin_hand opens the
     * offer panel, which works only because input_on is still set at that point.
     */
    public void tip_func (View v) {
        if (input_on) {
            MainLevels.player.start();
            int resID;

            if (MainLevels.num_coins_main < 25) {
                resID = getResources().getIdentifier("no_coins_text", "id", getPackageName());
                TextView not_enough = (TextView) findViewById(resID);
                not_enough.setVisibility(View.VISIBLE);
                coin_hand(null);
            } else {
                    // Input stays locked until the tip dialog or the tip itself unlocks it.
                    input_on = false;
                    switch (v.getId()) {

                        case R.id.tip_1_img:
                            dialogTip(1);
                            break;
                        case R.id.tip_2_img:
                            dialogTip(2);
                            break;
                        default:
                            break;
                    }
                }
        }
    }
    /**
     * Confirms or cancels tip 1. Cancel only restores input; on confirm, tip_ok re-enables it.
     */
    DialogInterface.OnClickListener tip_1_ = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    tip_ok(1);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    input_on = true;
                    break;
            }
        }
    };
    /**
     * Works like tip_1_, but for tip 2.
     */
    DialogInterface.OnClickListener tip_2_= new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    tip_ok(2);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    input_on = true;
                    break;

            }
        }
    };
    /**
     * Builds a dialog that cannot be cancelled, so it closes only through one of its two buttons.
     * input_on is restored only through the listeners or tip_ok.
     */
    public void dialogTip (int tip_number) {
        adb = new AlertDialog.Builder(this);
        adb.setIcon(R.drawable.tip_minus);
        switch (tip_number) {
            case 1:
                adb.setTitle(R.string.tip_1_q);
                adb.setNegativeButton(R.string.tip_1_n, tip_1_);
                adb.setPositiveButton(R.string.tip_1_o, tip_1_);
                break;
            case 2:
                adb.setTitle(R.string.tip_2_q);
                adb.setNegativeButton(R.string.tip_1_n, tip_2_);
                adb.setPositiveButton(R.string.tip_2_o, tip_2_);
                break;
        }
        adb.setCancelable(false);
        adb.create().show();
    }


    /**
     * Charges 25 coins, then returns every letter the player placed from tip_num onward to its
     * tile, so the board is consistent before the tip is applied.
     */
    public void tip_ok (int tip_number) {
        minus_coins();

        int resID;
        for (int i=tip_num; i < word.length(); i++)
        {
            if (top_word_mas[i] != 99) {
                ImageButton c = (ImageButton) findViewById(getResources().getIdentifier("o" + i, "id", getPackageName()));
                c.setImageResource(0);
                c.setEnabled(false);
                imegeId = getResources().getIdentifier("p" + alf.indexOf(letters.get(top_word_mas[i])), "drawable", getPackageName());
                ImageButton b = (ImageButton) findViewById(getResources().getIdentifier("l" + top_word_mas[i], "id", getPackageName()));
                b.setImageResource(imegeId);
                b.setEnabled(true);
                top_word_mas[i] = 99;
            }
        }

        switch (tip_number) {
            case 1:
                // Tip 1 reveals the letter for slot tip_num. The first tile in letters2 still
                // carrying that letter is hidden, and the slot shows the letter, disabled and
                // highlighted.
                imegeId = getResources().getIdentifier("p" + alf.indexOf(word.charAt(tip_num)), "drawable", getPackageName());
                resID = getResources().getIdentifier("l" +  letters2.indexOf(word.charAt(tip_num) + ""), "id", getPackageName());
                ImageButton d = (ImageButton) findViewById(resID);
                d.setImageResource(0);
                d.setEnabled(false);
                top_word_mas[tip_num] = letters.indexOf(word.charAt(tip_num) + "");
                resID = getResources().getIdentifier("o" + tip_num , "id" , getPackageName());
                ImageButton l = (ImageButton)findViewById(resID);
                l.setImageResource(imegeId);
                l.setEnabled(false);
                l.setBackgroundResource(R.drawable.bg_mg_3);


                // анимация для текущей буквы

                Handler handler = new Handler();
                // After half a second, the used tile is marked "99" in letters2, the highlight is
                // replaced and tip_num advances. If this was the last slot, the word is complete
                // and is checked instead. Example: for a 4-letter word, revealing slot 3 calls
                // wrong_true.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        letters2.set(letters2.indexOf(word.charAt(tip_num) + ""), "99");
                        int resID = getResources().getIdentifier("o" + tip_num , "id" , getPackageName());
                        ImageButton l = (ImageButton)findViewById(resID);
                        l.setBackgroundResource(R.drawable.mgb_4);
                        // продолжить (убрать обводку и присвоить значения; сделать проверку)
                        if (tip_num == (word.length()-1)) { wrong_true(); }
                        else { input_on = true; tip_num++;}
                    }
                }, 500);
                break;
            case 2:
                // Tip 2 can be used once per level; on_next re-enables it.
                tip_2_img.setEnabled(false);
                tip_2_img.setImageResource(R.drawable.tip_2_dis);
                // Removes every tile not needed for the word. Each tile whose letter still occurs
                // in sub_word uses up one occurrence, and tiles with no remaining match are
                // hidden. Example: word abba with tiles a, x, b, b, b, a keeps a, b, b, a and
                // hides x and the third b.
                String sub_word = word;
                for (int i=0; i < 14; i++)
                {
                    if (sub_word.contains(letters.get(i))) {
                        sub_word = sub_word.replaceFirst("" + letters.get(i), "");
                    }
                    else {
                        resID = getResources().getIdentifier("l" + i, "id" , getPackageName());
                        ImageButton tile = (ImageButton)findViewById(resID);
                        tile.setImageResource(0);
                        tile.setEnabled(false);
                    }
                    if (i == 13) {
                        input_on = true;
                    }
                }
                break;
        }

    }
    private void minus_coins() {

        // The balance may go negative only if this is reached without the 25-coin check in
        // tip_func. It is stored as a string under the key COINS_OPEN_.
        MainLevels.num_coins_main = MainLevels.num_coins_main - 25;
        num_coins_game.setText("" + MainLevels.num_coins_main);
        SharedPreferences.Editor editor = MainLevels.lSettings.edit();
        editor.putString(MainLevels.COINS_OPEN_, "" + MainLevels.num_coins_main);
        editor.apply();
    }


    // Answer and coin sounds each get their own player, released once the sound ends.
    MediaPlayer.OnCompletionListener release = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    /**
     * Creates a separate player for each sound, so it can overlap with tap sounds in mm. The
     * release listener frees it when playback ends.
     */
    private void play_once(int sound) {
        MediaPlayer once = MediaPlayer.create(this, sound);
        once.setOnCompletionListener(release);
        once.start();
    }

    /**
     * Joins the letters of all slots into check_answer, using the tile index stored per slot, and
     * compares the result with word once the last slot is added. Input stays locked through the
     * 500 ms feedback delay.
     */
    public void wrong_true() {

        input_on = false;
        for (int i=0; i < word.length(); i++)
        {
            check_answer += letters.get(top_word_mas[i]);
            if (i == (word.length() - 1))
            {
                if (check_answer.equals(word)) {
                    //анимация что все правильно

                    top_buttons.setBackgroundResource(R.drawable.mg_5);

                    play_once(R.raw.win);
                    Handler handler = new Handler();
                    // After the win animation, dialogNext shows the result panel, and every slot
                    // and tile is disabled so the solved board cannot change.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // диалог открытия нового уровня
                            dialogNext();
                            int resID = 0;
                            for (int i=0; i < 14; i++)
                            {
                                if (i < word.length())
                                {
                                    resID = getResources().getIdentifier("o" + i, "id", getPackageName());
                                    ImageButton p = (ImageButton)findViewById(resID);
                                    p.setEnabled(false);
                                }
                                resID = getResources().getIdentifier("l" + i , "id" , getPackageName());
                                ImageButton l = (ImageButton)findViewById(resID);
                                l.setEnabled(false);
                            }
                        }
                    }, 500);

                }
                else {
                    // On a wrong answer, only the last slot's letter goes back to its tile. The
                    // player can then fix the word by changing that slot or by removing other
                    // letters.
                    top_buttons.setBackgroundResource(R.drawable.mg_6);
                    play_once(R.raw.wrong);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            int resID = getResources().getIdentifier("o" + (word.length() - 1), "id", getPackageName());
                            ImageButton c = (ImageButton)findViewById(resID);
                            c.setImageResource(0);
                            c.setEnabled(false);
                            imegeId = getResources().getIdentifier("p" + alf.indexOf(letters.get(top_word_mas[word.length() - 1])), "drawable", getPackageName());
                            resID = getResources().getIdentifier("l" + top_word_mas[word.length() - 1], "id", getPackageName());
                            ImageButton b = (ImageButton)findViewById(resID);
                            b.setImageResource(imegeId);
                            b.setEnabled(true);
                            top_word_mas[word.length() - 1] = 99;
                            // Cleared so the next full word is compared from scratch.
                            check_answer = "";
                            top_buttons.setBackgroundResource(R.drawable.bottom_bg);
                            input_on = true;

                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * Fills the result panel with the picture, the capitalized word and three more fields from the
     * level string, then handles rewards and progress. The furthest unlocked level is levels_open
     * * 25 + level_open and the current one is num_levels * 25 + num_level; only solving the
     * furthest level pays coins.
     */
    public void dialogNext() {

        int resID = getResources().getIdentifier("true_a", "id", getPackageName());
        LinearLayout true_a = (LinearLayout)findViewById(resID);
        true_a.setVisibility(View.VISIBLE);
        resID = getResources().getIdentifier("mini_pic", "id", getPackageName());
        ImageView mini_pic = (ImageView)findViewById(resID);
        mini_pic.setImageResource(imageID);
        // Capitalizes word in place; play_game reads word again from resources for the next level.
        word = word.substring(0, 1).toUpperCase() + word.substring(1);
        resID = getResources().getIdentifier("name_country", "id", getPackageName());
        TextView name_country = (TextView)findViewById(resID);
        name_country.setText(word);

        resID = getResources().getIdentifier("i_" + (MainLevels.num_levels * 25 + SelectLevel.num_level), "string", getPackageName());
        String s1 = getString(resID);
        // The text between markers 1 and 2, 2 and 3, and 3 and 4 fills name_f, pos_f and club_f.
        int c1 = s1.indexOf('1');
        int c2 = s1.indexOf('2');
        resID = getResources().getIdentifier("name_f", "id", getPackageName());
        TextView name_f = (TextView)findViewById(resID);
        name_f.setText(s1.substring(c1 + 1, c2));

        c1 = s1.indexOf('2');
        c2 = s1.indexOf('3');
        resID = getResources().getIdentifier("pos_f", "id", getPackageName());
        TextView pos_f = (TextView)findViewById(resID);
        pos_f.setText(s1.substring(c1 + 1, c2));

        c1 = s1.indexOf('3');
        c2 = s1.indexOf('4');
        resID = getResources().getIdentifier("club_f", "id", getPackageName());
        TextView club_f = (TextView)findViewById(resID);
        club_f.setText(s1.substring(c1 + 1, c2));




        // Example: levels_open 1, level_open 7, pack 1 and level 7 give 32 on both sides, so this
        // block runs. 32 is not 1 * 25 + 24 = 49, so the else branch pays 15 coins and raises
        // level_open and num_level to 8. Both sides stay equal, so the replay block below is
        // skipped.
        if (((MainLevels.levels_open * 25) + MainLevels.level_open) == ((MainLevels.num_levels * 25) + SelectLevel.num_level))
        {
            // The last level of a pack, level 24, pays 50 coins, stores the next pack in
            // LEVELS_OPEN_, and offers the menu instead of a next level.
            if (((MainLevels.levels_open * 25) + MainLevels.level_open) == ((MainLevels.num_levels * 25) + 24))
            {
                resID = getResources().getIdentifier("info_next", "id", getPackageName());
                TextView info = (TextView)findViewById(resID);
                resID = getResources().getIdentifier("levels_f_" + MainLevels.levels_open, "string", getPackageName());
                info.setText(resID);
                resID = getResources().getIdentifier("coin_num_next", "id", getPackageName());
                ImageView coin_num = (ImageView)findViewById(resID);
                coin_num.setVisibility(View.VISIBLE);
                coin_num.setImageResource(R.drawable.tip_plus_end);

                resID = getResources().getIdentifier("rate_app", "id", getPackageName());
                Button rate = (Button)findViewById(resID);
                rate.setVisibility(View.VISIBLE);


                resID = getResources().getIdentifier("go_menu", "id", getPackageName());
                Button next_game = (Button)findViewById(resID);
                next_game.setVisibility(View.VISIBLE);

                resID = getResources().getIdentifier("next_lvl", "id", getPackageName());
                Button next_lvl = (Button)findViewById(resID);
                next_lvl.setVisibility(View.GONE);


                // Reset so the next pack starts at level 0. In this method, the pack number is
                // advanced only in the stored preferences.
                MainLevels.level_open = 0; SelectLevel.num_level = 0;

                SharedPreferences.Editor editor = MainLevels.lSettings.edit();
                editor.putString(MainLevels.LEVELS_OPEN_, "" + (MainLevels.levels_open + 1));
                editor.putString(MainLevels.LEVEL_OPEN_, "0");
                editor.apply();

                Functions.coins_plus(50, num_coins_game);
                play_once(R.raw.coin);

            }
            else
            {
                Functions.coins_plus(15, num_coins_game);
                play_once(R.raw.coin);
                ++MainLevels.level_open;
                resID = getResources().getIdentifier("info_next", "id", getPackageName());
                TextView info = (TextView)findViewById(resID);
                info.setText(R.string.true_ans);
                resID = getResources().getIdentifier("coin_num_next", "id", getPackageName());
                ImageView coin_num = (ImageView)findViewById(resID);
                coin_num.setVisibility(View.VISIBLE);
                coin_num.setImageResource(R.drawable.tip_plus);
                resID = getResources().getIdentifier("next_lvl", "id", getPackageName());
                Button next_lvl = (Button)findViewById(resID);
                next_lvl.setVisibility(View.VISIBLE);
                ++SelectLevel.num_level;
                // Saved as a string, like the values stored under LEVELS_OPEN_ and COINS_OPEN_.
                SharedPreferences.Editor editor = MainLevels.lSettings.edit();
                editor.putString(MainLevels.LEVEL_OPEN_, "" + MainLevels.level_open);
                editor.apply();
            }
        }

        // A level below the furthest unlocked one is a replay: no coins are paid, and only the
        // buttons and the level counter are set. After level 24, the panel offers the menu instead
        // of a next level.
        if (((MainLevels.levels_open * 25) + MainLevels.level_open) > ((MainLevels.num_levels * 25) + SelectLevel.num_level))
        {
            if (SelectLevel.num_level == 24)
            {
                resID = getResources().getIdentifier("info_next", "id", getPackageName());
                TextView info = (TextView)findViewById(resID);
                resID = getResources().getIdentifier("levels_f_" + MainLevels.num_levels, "string", getPackageName());
                info.setText(resID);

                resID = getResources().getIdentifier("next_lvl", "id", getPackageName());
                Button next_lvl = (Button)findViewById(resID);
                next_lvl.setVisibility(View.GONE);

                resID = getResources().getIdentifier("rate_app", "id", getPackageName());
                Button rate = (Button)findViewById(resID);
                rate.setVisibility(View.VISIBLE);


                resID = getResources().getIdentifier("go_menu", "id", getPackageName());
                Button next_game = (Button)findViewById(resID);
                next_game.setVisibility(View.VISIBLE);
            }
            else {
                resID = getResources().getIdentifier("info_next", "id", getPackageName());
                TextView info = (TextView)findViewById(resID);
                info.setText(R.string.true_ans);

                resID = getResources().getIdentifier("next_lvl", "id", getPackageName());
                Button next_lvl = (Button)findViewById(resID);
                next_lvl.setVisibility(View.VISIBLE);

                resID = getResources().getIdentifier("go_menu", "id", getPackageName());
                Button next_game = (Button)findViewById(resID);
                next_game.setVisibility(View.VISIBLE);

                // Moves to the next level of the pack for the next_lvl button.
                ++SelectLevel.num_level;
            }
        }


    }

    public void on_next (View v) {
        MainLevels.player.start();
        switch (v.getId())
        {
            case R.id.go_menu:
                startActivity(main_menu);
                break;
            case R.id.rate_app:
                startActivity(main_menu);
                startActivity(MainLevels.go_gp_app);
                break;
            case R.id.next_lvl:


                // An interstitial is shown on at most every other next-level tap. After an ad is
                // shown, ads_was_show is 1, so the following tap skips the ad and resets it to 0.
                // A new ad starts loading as soon as one is shown.
                if (MainParams.ads_was_show == 0) {
                    if (preloader.mInterstitialAd != null) {
                        if (preloader.mInterstitialAd.isLoaded()) {
                            MainParams.ads_was_show = 1;
                            preloader.mInterstitialAd.show();
                            preloader.loadInterstitial();
                            after = 500;
                        }
                        else {
                            after = 0;
                        }
                    }
                    else {
                        after = 0;
                    }
                }
                else {
                    after = 0;
                    MainParams.ads_was_show = 0;
                }

                // With after at 0 the timer finishes at once; with 500, the board reset waits half
                // a second after the ad opens.
                new CountDownTimer(after, after) {
                    public void onTick(long millisUntilFinished) {
                    }
                    public void onFinish() {

                        // Resets answer slots o0 to o10 and all 14 tiles, and enables input once
                        // the last tile is done.
                        for (int i=0; i < 14; ++i)
                        {
                            int resID;
                            if (i < 11)
                            {
                                resID = getResources().getIdentifier("o"+ i, "id", getPackageName());
                                ImageButton o = (ImageButton)findViewById(resID);
                                o.setVisibility(View.GONE);
                                o.setImageResource(0);
                                o.setEnabled(false);
                            }

                            resID = getResources().getIdentifier("l"+ i, "id", getPackageName());
                            ImageButton pr = (ImageButton)findViewById(resID);
                            pr.setImageResource(0);
                            pr.setEnabled(true);
                            if (i == 13) {input_on = true;}
                        }
                        top_buttons.setBackgroundResource(R.drawable.bottom_bg);
                        tip_2_img.setEnabled(true);
                        tip_2_img.setImageResource(R.drawable.tip_2);
                        // All per-level state is reset before play_game because set_letters
                        // appends to letters rather than replacing it. top_word_mas and
                        // check_answer would otherwise carry over to the next level.
                        tip_num = 0;
                        int resID = getResources().getIdentifier("true_a", "id", getPackageName());
                        LinearLayout true_a = (LinearLayout)findViewById(resID);
                        true_a.setVisibility(View.GONE);
                        top_word_mas = new int[]{99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99};
                        check_answer = "";
                        letters.clear();
                        letters2.clear();
                        play_game();
                    }
                }.start();

                break;
        }


    }

    /**
     * Shown when an offer is tapped without a connection. Its only button returns to idle, so
     * tiles accept taps again.
     */
    private void no_internet_func() {

        plus_coins_a.setVisibility(View.GONE);

        adb = new AlertDialog.Builder(this);

        adb.setTitle(R.string.no_internet);
        adb.setMessage(R.string.try_later);
        adb.setPositiveButton(R.string.back_on, back_on);

        adb.setCancelable(false);
        adb.create().show();
    }

    public void coin_hand(View v) {
        if (input_on) {
            input_on = false;
            // This locks the tiles while the coin offer is open. offers_on gates view_ so that
            // offer buttons act only while the panel is up.
            Functions.coin_hand(viewapps_coin, viewyoutube_coin, plus_coins_a, down_1_coin);
            offers_on = true;
        }
    }


    /**
     * Handles the three coin offers. Each opens its intent and records the offer through
     * Functions.set_view. 1.5 seconds later it credits the reward held in MainLevels.coins (100,
     * 100 or 150) and hides the panel.
     */
    public void view_(View v) {

        if (offers_on) {

            MainLevels.player.start();
            if (_isInternetPresent)
            {
                to_idle();
                switch (v.getId()) {
                    case R.id.viewyoutube_coin:
                        startActivity(MainLevels.go_youtube);
                        Functions.set_view(2);
                        handler = new Handler();
                        MainLevels.coins = 100;
                        break;
                    case R.id.viewapps_coin:
                        startActivity(MainLevels.go_gp);
                        Functions.set_view(1);
                        handler = new Handler();
                        MainLevels.coins = 100;
                        break;
                    case R.id.down_1_coin:
                        startActivity(MainLevels.go_down_1);
                        Functions.set_view(3);
                        handler = new Handler();
                        MainLevels.coins = 150;
                        break;
                }
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Functions.coins_plus(MainLevels.coins, num_coins_game);
                        Functions.gone_plus(plus_coins_a, 2);
                    }
                }, 1500);
            }
            else
            {
                no_internet_func();
            }
        }
    }

    /**
     * Closes the offer panel from its close control and unlocks the board.
     */
    public void coin_hand_invis(View v)
    {
        input_on = true;
        MainLevels.player.start();
        plus_coins_a.setVisibility(View.GONE);
    }

    DialogInterface.OnClickListener back_on = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            to_idle();
        }
    };

    /**
     * Leaves offer mode: tiles accept taps again, and view_ ignores offer taps until coin_hand
     * opens the panel again.
     */
    public void to_idle() {
        input_on = true;
        offers_on = false;
    }


    /**
     * Acts only while input is free, and locks input so a second tap cannot start SelectLevel
     * twice.
     */
    public void back_lvl(View v)
    {
        Intent go_back;
        if (input_on) {
            go_back = new Intent(Game.this, SelectLevel.class);
            MainLevels.player.start();
            input_on = false;
            startActivity(go_back);
        }
    }

    /**
     * Back always goes to level selection, whatever the state of input_on.
     */
    @Override
    public void onBackPressed()
    {
        Intent go_back;
        go_back = new Intent(Game.this, SelectLevel.class);
        startActivity(go_back);
    }
}
