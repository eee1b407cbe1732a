package words.gui.android.activities.hiscore;

import android.view.View;
import android.widget.TextView;

import common.ui.TextViewUtils;
import words.gui.android.R;

/**
 * This class controls the content of a listView line,
 * also caches elements to improve response times
 * */
class ScoreRowHolder {

	final TextView positionView;
	final TextView nameView;
	final TextView scoreView;
	final TextView ratioView;
	final ScoreListAdapter adapter;

	/**
	 * Finds the four text views once per inflated row and styles them, so getView only sets text
	 * and colors.
	 */
	ScoreRowHolder(ScoreListAdapter listAdapter, View baseView) {
		
		adapter = listAdapter;

		// cache all views
		positionView = (TextView) baseView.findViewById(R.id.positionTextView);
		TextViewUtils.setBold(positionView, true);
		nameView = (TextView) baseView.findViewById(R.id.nameTextView);
		TextViewUtils.setBold(nameView, true);
		scoreView = (TextView) baseView.findViewById(R.id.scoreTextView);
		TextViewUtils.setBold(scoreView, true);
		ratioView = (TextView) baseView.findViewById(R.id.ratioTextView);
		TextViewUtils.setBold(ratioView, true);
	}
}
