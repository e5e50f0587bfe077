/*
 * Ad listener that stores the given Context and overrides no AdListener callbacks, so each keeps
 * its inherited behaviour.
 */
package good.storyapps.football_qiuz;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {

    private Context mContext;

    public ToastAdListener(Context context) {
        this.mContext = context;
    }

}
