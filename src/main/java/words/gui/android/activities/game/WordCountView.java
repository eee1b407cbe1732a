/*
 * Shows, for each word length from 2 to 8 and above, how many of the round's words are still
 * unfound, in two rows of seven cells with the length label above the count. onFinishInflate
 * creates the cells, applyTheme colours them and records whether two-letter words count, and
 * updateCounts fills the lower row from the word sets. The arrays are indexed by word length, so
 * slots 0 and 1 stay unused.
 */
package words.gui.android.activities.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.Set;

import common.ui.TextViewUtils;
import words.gui.android.R;
import words.gui.android.util.ColorUtils;

public class WordCountView extends LinearLayout {
  
  /**
   * Index is the word length; 8 stands for 8 letters or more.
   */
  protected TextView[] upperRowViews = new TextView[9];
  protected TextView[] lowerRowViews = new TextView[9];
  /**
   * When false, the length-2 column shows a fixed mark in red instead of a count.
   */
  protected boolean twoLetterWords;

  public WordCountView(final Context context, final AttributeSet attrs) {
    
    super(context, attrs);
  }

  /** Applies the given colour as theme-colour. */
  public void applyTheme(final int baseColor, final boolean twoLetterWords) {

    // Needs the cells built by onFinishInflate. Columns alternate: even lengths get a header
    // darkened to 50% and a transparent count cell, and odd lengths a header darkened to 75% with
    // black labels over dark grey count cells.
    this.twoLetterWords = twoLetterWords;

    for (int i = 2; i <= 8; ++i) {
      int background = ColorUtils.darken(baseColor, 0.75f);
      final int textBackground;
      int textColor = 0xFFc0c0c0;
      int shadowColor = 0xFFb0b0b0;
      final boolean boldUpper = false;
      final int upperTextColor;
      if (i % 2 == 0) {
        background = ColorUtils.darken(baseColor, 0.5f);
        textBackground = Color.TRANSPARENT;
        textColor = 0xFF909090;
        upperTextColor = 0xFFa0a0a0;
        shadowColor = Color.BLACK;
      }
      else {
        textBackground = 0xFF303030;
        upperTextColor = Color.BLACK;
      }

      if (i == 2 && !twoLetterWords)
        textColor = 0xFFa00000;

      final TextView upper = upperRowViews[i];
      upper.setBackgroundColor(background);
      upper.setTextColor(upperTextColor);
      TextViewUtils.setBold(upper, boldUpper, shadowColor);

      final TextView lower = lowerRowViews[i];
      lower.setBackgroundColor(textBackground);
      lower.setTextColor(textColor);
    }
  }

  public void updateCounts(final Set allWords, final Set foundWords) {

    // All words are counted per capped length and the found ones subtracted, so each cell shows
    // what remains. For example, 5 three-letter words with 2 found shows 3. A length with no words
    // stays null and shows "-", while a length whose words are all found shows 0.
    final Integer[] totalCounts = new Integer[9];
    for (Iterator i = allWords.iterator(); i.hasNext(); ) {
      final String word = (String) i.next();
      final int wordLength = Math.min(word.length(), 8);
      if (totalCounts[wordLength] == null)
        totalCounts[wordLength] = 1;
      else
        totalCounts[wordLength]++;
    }

    for (Iterator i = foundWords.iterator(); i.hasNext(); ) {
      final String word = (String) i.next();
      final int wordLength = Math.min(word.length(), 8);
      totalCounts[wordLength]--;
    }

    for (int i = 2; i <= 8; ++i) {
      final String text;
      if (i == 2 && !twoLetterWords) {
        text = "\u00d7";
      }
      else {
        text = totalCounts[i] == null? "-" : totalCounts[i].toString();
      }
      lowerRowViews[i].setText(text);
    }
  }

  // =========================================================================

  @Override
  protected void onFinishInflate() {

    // Inflates the word_count layout into this view and adds seven equal-weight cells per row,
    // labelled 2 to 7 and "8+", with every count starting as "-". All cells share one
    // LayoutParams. If the context is not an Activity, the cast throws and the catch leaves the
    // rows without cells.
    try {
      super.onFinishInflate();
      final LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
      inflater.inflate(R.layout.word_count, this);

      final LinearLayout upperRow = (LinearLayout) findViewById(R.id.upperRow);
      final LinearLayout lowerRow = (LinearLayout) findViewById(R.id.lowerRow);
      final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
          0,
          LayoutParams.FILL_PARENT,
          1);
      for (int i = 2; i <= 8; ++i) {
        final TextView upper = new TextView(getContext());
        upperRowViews[i] = upper;
        upper.setText("" + i + (i == 8? "+" : ""));
        upper.setGravity(Gravity.CENTER);
        upper.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        upper.setLayoutParams(lp);
        upperRow.addView(upper);

        final TextView lower = new TextView(getContext());
        lowerRowViews[i] = lower;
        lower.setText("-");
        lower.setGravity(Gravity.CENTER);
        lower.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        lower.setLayoutParams(lp);
        lowerRow.addView(lower);
      }
      setClickable(true);
    }
    catch (ClassCastException e) {} // NOOP
  }
}
