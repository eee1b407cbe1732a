// Stand-in for the ad request factory of the ad wrapper: a plain request for the ads stand-in.
package common.ads;

import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {
	public static AdRequest createRequest() {
		return new AdRequest();
	}
}
