// Stand-in for the ad banner wrapper, whose ad service cannot be had here: it shows no ad.
package common.ads;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdBanner {
	public AdBanner(Activity activity, LinearLayout container, int adUnitIdRes) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
