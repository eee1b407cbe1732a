/*
 * Fills score list rows with a GameResult's position, player name, found/total score and percent.
 * getView inflates a row and a ScoreRowHolder only when no recycled view is given; otherwise it
 * takes the holder from the view's tag. When a session is set and the result's rowId maps to a
 * round index, the row gets that round's color with black text and no shadow. Otherwise the row is
 * transparent, with light gray text styled through TextViewUtils.setBold.
 */
package words.gui.android.activities.hiscore;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import common.ui.TextViewUtils;
import words.gui.android.R;
import words.gui.android.activities.GameSession;
import words.gui.android.db.GameResult;
import words.gui.android.util.AppUtils;

/**
 * Custom adapter to manage hi score table display
 * Keep in mind Android recycles views !
 * */
public class ScoreListAdapter extends ArrayAdapter {
	
	/**
	 * May be null, as HighScoreListActivity passes it; then no row gets a round color.
	 */
	private GameSession session;

	public ScoreListAdapter(Context context, List objects, GameSession session) {
		super(context, R.layout.score_list_row, objects);
		this.session = session;
	}
	
	/**
	 * Sets the color on each view. With shadow false it clears the shadow layer (radius 0);
	 * otherwise it calls TextViewUtils.setBold instead.
	 */
	private void styleViews(int color, boolean shadow, TextView ...views) {
        for (TextView next : views) {
            next.setTextColor(color);
            
            if (shadow) {
                TextViewUtils.setBold(next, true);
            }
            else {
                next.setShadowLayer(0, 0, 0, 0);
            }
        }
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Context context = getContext();
		View rowView;
		ScoreRowHolder holder;
		
		// inflate on 1st use, or when recycled views cannot be re-used
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater)
					context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.score_list_row, parent, false);
			
			// create holder containing all sub-views
			holder = new ScoreRowHolder(this, rowView);
			rowView.setTag(holder);
		}
		else {
			rowView = convertView;
			holder = (ScoreRowHolder) convertView.getTag();
		}
		
		int bkgdColor = 0;
		GameResult result = (GameResult) getItem(position);
		Integer pos = result.getPosition();
		
		// A null position shows an empty cell, and position 3 shows "3.".
		holder.positionView.setText(( pos == null) ? "" : pos + ".");
		holder.nameView.setText(result.getPlayerName());
		holder.scoreView.setText(result.foundScore + "/" + result.totalScore);
		holder.ratioView.setText(result.getScorePercent());
		
		// get color associated with this score (if any)
		if (session != null) {
			Integer roundIndex = session.findRoundIndexById(result.rowId);
			if (roundIndex != null) {
				bkgdColor = AppUtils.getInstance().colorForIndex(roundIndex.intValue());
			}
		}
		
        // Both branches set the background and the text style, because a recycled row may still
        // carry the other state; a color of 0 counts as no round color.
        if (bkgdColor != 0) {
			rowView.setBackgroundColor(bkgdColor);
            styleViews(Color.BLACK, false, 
                    holder.positionView, holder.nameView, holder.scoreView, holder.ratioView); 
        }
        else {
			rowView.setBackgroundColor(Color.TRANSPARENT);
            styleViews(Color.LTGRAY, true, 
                    holder.positionView, holder.nameView, holder.scoreView, holder.ratioView); 
        }
		return rowView;
	}
}
