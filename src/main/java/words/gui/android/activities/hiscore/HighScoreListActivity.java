package words.gui.android.activities.hiscore;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import words.gui.android.GameData;
import words.gui.android.R;
import words.gui.android.activities.DataActivity;
import words.gui.android.menu.PopupMenu;
import words.gui.android.util.AppUtils;
import words.gui.android.util.VibratingDialogListener;
import words.gui.android.views.GameInfoHeaderView;

public class HighScoreListActivity extends DataActivity {

	protected ListView listView;
    protected TextView emptyView;
    protected ImageButton deleteButton;

    /**
     * Non-cancelable yes/no delete dialog: No goes to CancelDialogListener and changes nothing,
     * Yes runs the given listener.
     */
    protected void showConfirmDialog(String message, VibratingDialogListener positiveListener) {
    	new AlertDialog.Builder(this)
		.setTitle(R.string.delete)
		.setMessage(message)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setCancelable(false)
		.setNegativeButton(R.string.no, new CancelDialogListener(this, this))
		.setPositiveButton(R.string.yes, positiveListener)
		.show();
    }

	@Override
	protected void onControllerAttached(PopupMenu popupMenu) {
		// add action to delete complete high score list
		popupMenu.addItem(R.string.delete_all_scores, R.drawable.ic_menu_delete_all,
							new ConfirmDeleteAllRunnable(this));
	}

    /**
     * Reloads the scores for the size and difficulty in the ScoreListKey extra and rebuilds the
     * adapter and header. It runs again after each bulk delete, so when the list is empty the
     * empty text shows and the delete button is disabled.
     */
    protected void refreshScores() {

		List scores = GameData.initialize(this, null)
				.getDatabase().getResults(((ScoreListKey) getExtraData()).size, ((ScoreListKey) getExtraData()).difficulty);

        // setup items list and set custom adapter to fill view
    	listView.setItemsCanFocus(false);
        // A null session means no row gets a highlight color.
        ScoreListAdapter adapter = new ScoreListAdapter(this, scores, null);
        listView.setAdapter(adapter);

        GameInfoHeaderView header = (GameInfoHeaderView) findViewById(R.id.headerLayout);
		header.bind(R.string.high_scores, ((ScoreListKey) getExtraData()).size, ((ScoreListKey) getExtraData()).difficulty, R.drawable.podium);

        // visible or disabled
		emptyView.setVisibility(scores.isEmpty() ? View.VISIBLE : View.INVISIBLE);
		AppUtils.getInstance().setButtonEnabled(deleteButton, !scores.isEmpty());
    }

	@Override
	public void onBackPressed() {

		// The default back handling runs only when no popup menu was open to close.
		if (!controller.hideIfShown()) {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_high_score);

        initController(R.id.menuButton, R.id.menuContainer);

        // setup Ad banner
        setupAds(false, R.string.admob_ad_unit_id_banner_high_score);

		listView = (ListView) findViewById(R.id.highScoreListView);
		emptyView = (TextView) findViewById(R.id.emptyTextView);
		deleteButton = (ImageButton) findViewById(R.id.deleteButton);
		
		// The three views must be found before this call, because refreshScores uses them.
		refreshScores();
        
		listView.setOnItemClickListener(new ScoreItemClickListener(this));
		deleteButton.setOnClickListener(new DeleteListClickListener(this));
	}
}
