/*
 * Screen that shows the help text. On creation it sets its layout, ad banner and header, and fills
 * a TextView with HTML help text. The $wordLength$ placeholder in that text is swapped for a
 * two-letter or three-letter wording, depending on the preference. It then records helpShown in
 * the preferences and closes when the close button is clicked.
 */
package words.gui.android.activities.help;

import common.ui.TextViewUtils;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import words.gui.android.R;
import words.gui.android.activities.ExtrasActivity;
import words.gui.android.util.AppPreferences;
import words.gui.android.views.GameInfoHeaderView;

public class HelpActivity extends ExtrasActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		
		// setup Ad banner
		setupAds(false, R.string.admob_ad_unit_id_banner_help);

		GameInfoHeaderView header = (GameInfoHeaderView) findViewById(R.id.headerLayout);
		header.bind(R.string.helpTitle, 0, null, R.drawable.help);

		// prepare help text with the word length
		String word = AppPreferences.getInstance(this).isTwoLetters()
						? loadString(R.string.twoletter)
						: loadString(R.string.threeletter);
		// String.replace swaps every occurrence of the placeholder, and this happens before
		// Html.fromHtml parses the text.
		String htmlText = getString(R.string.helpText).replace("$wordLength$", word);
		
		TextView helpTextView = (TextView) findViewById(R.id.helpTextView);
		
		TextViewUtils.setBold(helpTextView, true);
		
		helpTextView.setText(Html.fromHtml(htmlText));

		// set this flag when help activity has displayed the 1st time
		AppPreferences.getInstance(this).putBoolean("helpShown", true);
		
		Button closeButton = (Button) findViewById(R.id.closeButton);
		TextViewUtils.setBold(closeButton, false);
		
		closeButton.setOnClickListener(new HelpCloseClickListener(this));
	}
}
