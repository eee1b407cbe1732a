/*
 * Click handler that finishes the held HelpActivity, closing the help screen; the clicked view is
 * not read.
 */
package words.gui.android.activities.help;

import android.view.View;

import words.gui.android.util.VibratingClickListener;

class HelpCloseClickListener extends VibratingClickListener {

	final HelpActivity activity;
	
	HelpCloseClickListener(HelpActivity helpActivity) {
		super();
		activity = helpActivity;
	}
	
	@Override
	protected void onItemClick(View view) {
		activity.finish();
	}
}
