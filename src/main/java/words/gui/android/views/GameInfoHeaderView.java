/*
 * Header strip that shows a title with an icon and, for a game, the board size and time limit
 * beside their own icons. onFinishInflate inflates the header layout into this view, gives it a
 * top-to-bottom gradient made from two colour resources, and looks up the six child views. bind
 * writes into those child views, so it has to be called after inflation. If a cast fails there,
 * for example when the context is not an Activity, the exception is ignored and the fields not yet
 * set stay null.
 */
package words.gui.android.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.ui.TextViewUtils;
import words.gui.android.R;
import words.gui.android.activities.Difficulty;
import words.gui.android.util.AppUtils;

public class GameInfoHeaderView extends RelativeLayout
{

    protected TextView headerText;
    protected TextView sizeText;
    protected TextView timeText;
    protected ImageView headerImage;
    protected ImageView sizeImage;
    protected ImageView timeImage;

    public GameInfoHeaderView(Context context)
    {
        this(context, null);
    }

    public GameInfoHeaderView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public GameInfoHeaderView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void bind(int headerTextId, int gameSize, Difficulty difficulty, int headerImageId)
    {
        // The title text from the resource gets one space of padding on each side.
        headerText.setText(" " + getResources().getText(headerTextId) + " ");
        headerImage.setImageResource(headerImageId);
        // A null difficulty hides the size and time rows with INVISIBLE, so they still take up
        // layout space; gameSize is not used in that case.
        if (difficulty != null)
        {
            // For example, a gameSize of 4 shows "4 x 4".
            sizeText.setText(gameSize + " x " + gameSize);
            timeText.setText(AppUtils.getInstance().formatTimeLimit(difficulty));
        }
        else
        {
            sizeText.setVisibility(View.INVISIBLE);
            sizeImage.setVisibility(View.INVISIBLE);
            timeText.setVisibility(View.INVISIBLE);
            timeImage.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void onFinishInflate()
    {
        try
        {
            super.onFinishInflate();

            // Fejléc elrendezés hozzácsatolása
            RelativeLayout header = 
                (RelativeLayout) ((Activity) getContext()).getLayoutInflater().inflate(
                R.layout.activity_header, this);

            header.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] { getResources().getColor(R.color.headerColorTop), getResources().getColor(R.color.headerColorBottom) }));

            headerImage = (ImageView) findViewById(R.id.headerImageView);
            headerText = (TextView) findViewById(R.id.headerTextView);

            sizeImage = (ImageView) findViewById(R.id.sizeImageView);
            sizeText = (TextView) findViewById(R.id.sizeTextView);

            timeImage = (ImageView) findViewById(R.id.timeImageView);
            timeText = (TextView) findViewById(R.id.timeTextView);

            TextViewUtils.setBold(headerText, true);
            TextViewUtils.setBold(sizeText, true);
            TextViewUtils.setBold(timeText, true);

        }
        catch (ClassCastException e)
        {
        }
    }
}
