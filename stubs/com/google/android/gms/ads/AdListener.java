// Stand-in for Google's mobile ads SDK, which cannot be had here: only what the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
	/** Called once an ad has loaded; the stand-in never calls it. */
	public void onAdLoaded() {
	}
}
