// Stand-in for Google's mobile ads SDK, which cannot be had here: only what the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
	/** Called when the ad closes; the stand-in never calls it. */
	public void a() {
	}
}
