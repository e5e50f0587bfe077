/*
 * Static flags for ad and preloader state, read by both level screens.
 */
package good.storyapps.football_qiuz;

public class MainParams {
    public static int if_car = 0;
    public static int a_preload = 0;
    public static int ads_was_show = 0;
}
