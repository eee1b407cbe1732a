/*
 * Calls Startup.initialize when the application is created, after super.onCreate.
 */
package words.gui.android;

import app.startup.Startup;

import android.app.Application;

public class WordsApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		Startup.initialize();
	}
}
