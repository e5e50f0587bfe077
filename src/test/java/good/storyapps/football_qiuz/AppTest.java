package good.storyapps.football_qiuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void reset() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MainParams.a_preload = 0;
        MainParams.ads_was_show = 0;
        MainLevels.num_levels = null;
        SelectLevel.num_level = 0;
        Preloader.mInterstitialAd = null;
        Game.mm = null;
    }

    /** Builds the screen that the activity started last, as the app would open it. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static MainLevels menu() {
        Preloader p = Robolectric.buildActivity(Preloader.class).setup().get();
        p.findViewById(R.id.play).performClick();
        return next(p, MainLevels.class);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void start() {
        MainLevels m = menu();
        assertEquals(1, MainParams.a_preload);
        assertEquals("100", text(m, R.id.num_coins));
        assertEquals("0 / 25", text(m, R.id.levels_t_0));
        assertEquals("0 / 25", text(m, R.id.levels_t_1));
        assertFalse(m.findViewById(R.id.levels_c_1).isEnabled());
        assertFalse(m.findViewById(R.id.levels_c_3).isEnabled());
    }
}
