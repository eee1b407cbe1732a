/*
 * Runs one timed round of a word-finding game on a letter board: the player drags across adjacent
 * cells, the selection spells a word, and on release the word is checked against the round's word
 * set, scored and listed. Round data comes from the GameState extra, which onCreate reads and
 * which pauseGame and endGame write back before starting the pause, result or pre-game screen.
 * While a difficulty is set, a java.util.Timer fires TickTask every 200 ms from onResume, and
 * onPause cancels it. Time left is totalMillis minus the time since startTime. The field view
 * drives play through the Controller callbacks.
 */
package words.gui.android.activities.game;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

import common.ui.BackgroundProvider;
import common.ui.TextViewUtils;
import words.data.Board;
import words.data.CellUsage;
import words.data.RandomSource;
import words.data.ScoreCalculator;
import words.data.Thesaurus;
import words.gui.android.GameData;
import words.gui.android.R;
import words.gui.android.activities.DataActivity;
import words.gui.android.activities.RoundState;
import words.gui.android.activities.pause.PauseActivity;
import words.gui.android.activities.pregame.PreGameActivity;
import words.gui.android.activities.result.ResultActivity;
import words.gui.android.menu.PopupMenu;
import words.gui.android.util.AppPreferences;
import words.gui.android.util.AppUtils;
import words.gui.android.util.ColorUtils;
import words.gui.android.util.DialogFactory;
import words.gui.android.util.HueBackground;
import words.gui.android.util.VibratingClickListener;
import words.gui.android.views.Controller;
import words.gui.android.views.FieldView;

/** A játék képernyőjét megvalósító aktivitás. Itt található a játék logikája.
 */
public class GameActivity extends DataActivity implements Controller {

  /**
   * Board shown and played on, taken from the GameState in onCreate; rotateBoard turns it in
   * place.
   */
  protected Board board; // aktuális állapot
  protected FieldView fieldView;
  protected TextView currentWordView;
  protected TextView hintView;

  /**
   * Confirmation dialog currently open, if any; onPause dismisses it.
   */
  private AlertDialog dialog;

  protected ImageView timeImageView;
  protected TextView timeView;
  protected ImageView scoreImageView;
  protected TextView scoreView;

  protected TextView foundWordsView;
  protected ScrollView foundWordsScrollView;

  protected WordCountView wordCountView;
  protected Button wordCountButton;

  /// pre-generated animations
  protected AnimationSet foundWordAnimation;
  protected Animation invalidWordAnimation;
  protected Animation hintFadeAnimation;
  protected Animation noHintAnimation;
  protected AnimationSet extraScoreAnimation;

  protected AnimationSet showWordCountAnimation;
  protected AnimationSet hideWordCountAnimation;

  /**
   * Cells of the current drag, created afresh in each onResume with the board's size.
   * extendSelection treats getCell(0) as the latest cell and getCell(1) as the one before it.
   */
  protected CellUsage selection;
  /**
   * Letters of the selection in order; "" after setCurrentWord("") and null after a touch-up, and
   * hasCurrentWord is false in both cases.
   */
  protected String currentWord;
  /**
   * Last pointer position in view pixels, used as the start of the interpolated segment in
   * onTouchMove.
   */
  protected double lastTouchX;
  protected double lastTouchY;

  /**
   * Word whose length and definition the hint view shows; null when no hint is active.
   */
  protected String hintWord;

  protected TextView extraScoreView;

  // game state
  protected Set foundWords;
  /**
   * allWords holds every valid word of the round and is filled in onResume; foundWords is a
   * TreeSet ordered by WordComparator; rejectedWords collects submitted strings that are not in
   * allWords.
   */
  protected Set allWords;
  protected Set rejectedWords;
  protected int score;

  /**
   * -1 means the clock has not started, and onResume then sets it to the current time.
   */
  protected long startTime = -1;
  /**
   * Time budget counted from startTime. -1 makes onResume take the difficulty's limit in seconds,
   * e.g. 120 gives 120000. acceptWord can raise it.
   */
  protected long totalMillis = -1;
  /**
   * Quarter-turns applied to the board, kept in 0..3.
   */
  protected int rotateCount = 0;
  /**
   * Set once by checkTimeUp. After that, valid words are shown in black and are not accepted.
   */
  protected boolean timeUp = false;
  /**
   * A new Timer is created on each resume and cancelled in onPause and at time-up.
   */
  protected Timer timer;
  protected TimerTask timerTask;
  /** Set once the activity is being left (paused or finished). */
  protected boolean leaving;

  /**
   * Only the word's length is shown, not the word itself: a 5-letter word gives a bold white "5"
   * followed by " - definition" in grey.
   */
  private String buildHintText(final String word, final String definition) {

    final String num = "<b><font color='#ffffff'>" + word.length() + "</font></b>";
    final String text = "<font color='#a0a0a0'> - " + definition;
    return num + text;
  }

  /**
   * An empty string removes the backdrop. Otherwise the padding is derived from the view height,
   * e.g. height 60 gives 10 px top and bottom and 20 px at the sides. Resetting foundWordAnimation
   * and the text colour undoes the fade and colour left by the previous touch-up, and invalidate
   * redraws the selection path.
   */
  private void setCurrentWord(final String s) {

    currentWordView.clearAnimation();
    if (s.length() == 0) {
      currentWordView.setBackgroundResource(android.R.color.transparent);
    }
    else  {
      currentWordView.setBackgroundResource(R.drawable.textback);
      final int h = currentWordView.getHeight() / 6;
      currentWordView.setPadding(2 * h, h, 2 * h, h);
    }

    foundWordAnimation.reset();
    currentWordView.setTextColor(Color.WHITE);
    currentWord = s;
    currentWordView.setText(currentWord);
    fieldView.invalidate();
  }

  /** Megmutatja a szófrekvencia-oszlopokat, vagy visszakapcsolja a számlálógombot
    * Elmenti magadhoz az újabb beállítást. */
  void setWordCountVisible(final boolean visible) {

    // true shows the plain counter button and hides the per-length bars, and false does the
    // reverse. The two views always animate in opposite directions. The value is stored under the
    // simple-button preference that onCreate reads.
    AppPreferences.getInstance(this).putBoolean(
        loadString(R.string.simpleWordCountButtonKey),
        visible);
    wordCountButton.startAnimation(visible? showWordCountAnimation : hideWordCountAnimation);
    wordCountButton.setVisibility(visible? View.VISIBLE : View.INVISIBLE);

    wordCountView.startAnimation(visible? hideWordCountAnimation : showWordCountAnimation);
    wordCountView.setVisibility(visible? View.INVISIBLE : View.VISIBLE);
  }

  /**
   * Touching the latest cell again does nothing. Moving back onto the cell before it removes the
   * last cell and letter. Any other already selected cell is ignored, so a word cannot reuse a
   * cell. A new cell is accepted only if x and y each differ by at most one, diagonals included:
   * from (2,2), (3,1) is accepted but (4,2) is not.
   */
  private void extendSelection(final int[] position) {

    final int x = position[0];
    final int y = position[1];

    final int[] cell = selection.getCell(0);
    final int selectedX = cell[0];
    final int selectedY = cell[1];
    if (selectedX != x || selectedY != y) {
      if (selection.contains(x, y)) { // stepping back on an already selected cell:
        final int[] previous = selection.getCell(1);
        if (previous != null && previous[0] == x && previous[1] == y) {
          selection.removeLast();
          setCurrentWord(currentWord.substring(0, currentWord.length() - 1));
        }
      }
      else if (Math.abs(x - selectedX) <= 1 && Math.abs(y - selectedY) <= 1) { // adjacent cell
        selection.add(x, y);
        setCurrentWord(currentWord + getBoard().getLetter(x, y));
      }
    }
  }

  /**
   * leaving is set first so the onPause that follows finish does not pause a second time.
   * auto=true records the pause time, while a user pause stores -1.
   */
  void pauseGame(final boolean auto) {

    leaving = true;
    ((GameState) getExtraData()).setState(
      foundWords, rejectedWords, score,
      remainingMillis(),
      rotateCount,
      auto? System.currentTimeMillis() : -1);
    startActivityWithExtra(PauseActivity.class, (GameState) getExtraData());
    finish();
  }

  /**
   * Returns false for a word already found, which onTouchUp shows in amber. A new word adds its
   * score. When the difficulty has hints enabled, it also adds one second per point, e.g. a
   * 3-point word extends the limit by 3000 ms. The +points label then animates, the device
   * vibrates and the list and counters refresh.
   */
  private boolean acceptWord(final String word) {

    final boolean accepted = foundWords.add(word);
    if (accepted) {
      final int points = ScoreCalculator.getInstance().score(word);
      score += points;

      if (((GameState) getExtraData()).getDifficulty() != null &&
          ((GameState) getExtraData()).getDifficulty().hintsEnabled) {

        totalMillis += points * 1000; // add one second for each point of word score
        updateTimeDisplay();
      }

      extraScoreView.setText(" +" + points + " ");
      extraScoreView.startAnimation(extraScoreAnimation);
      AppUtils.getInstance().vibrateShort(this);

      refreshFoundWords();
    }
    return accepted;
  }

  /**
   * fromBeginning=true only stops the tick, clears the saved round and closes the screen.
   * Otherwise the result is saved to the database and the next screen is started. leaving is set
   * before finish so onPause does not turn the exit into a pause.
   */
  void endGame(final boolean fromBeginning) {

    if (timerTask != null)
      timerTask.cancel();

    final GameState extra = (GameState) getExtraData();
    extra.clearSavedRound();

    if (!fromBeginning) {
      final RoundState roundState = extra.prepareRound(new HashSet(foundWords), score, rejectedWords);
      GameData.initialize(this, null).getDatabase().saveResult(extra, roundState);
    }

    leaving = true;
    finish();

    if (!fromBeginning) {
      // The board in the GameState is turned through the quarter-turns that remain to a full turn.
      // For example, rotateCount 1 gives 3 more turns and 0 gives none, leaving it in its original
      // orientation.
      board = board.copy();
      for (int i = 0; i < (4 - rotateCount) % 4; ++i)
        extra.getBoard().rotate();

      // With no further round the results screen follows. Otherwise the GameState advances and the
      // pre-game screen shows the next round.
      if (!extra.hasNextRound())
        startActivityWithExtra(ResultActivity.class, extra);
      else {
        extra.nextRound();
        startActivityWithExtra(PreGameActivity.class, extra);
      }
    }
  }

  private long remainingMillis() {

    // For example, a 60000 ms budget started 45 s ago leaves 15000. The value goes negative once
    // the limit has passed.
    return totalMillis - (System.currentTimeMillis() - startTime);
  }

  /** Updates the colours of the time display according to the remaining time, and refreshes it. */
  final void updateTimeDisplay() {

    // Integer division truncates, so 29999 ms shows 29 s in the yellow band. Below 15 s the text
    // is red with a shadow of 30% of the text size, below 30 s it is yellow with 20%, and
    // otherwise it is white with a 10% black shadow.
    final int remainingSeconds = (int) (remainingMillis() / 1000);
    float fraction = 0.1f;
    int ctext = Color.WHITE;
    int cshadow = Color.BLACK;
    final float textsize = timeView.getTextSize();
    if (remainingSeconds < 15) {
      fraction = 0.30f;
      ctext = Color.RED;
      cshadow = 0xFFa00000;
    }
    else if (remainingSeconds < 30) {
      fraction = 0.20f;
      ctext = Color.YELLOW;
      cshadow = 0xFFa0a000;
    }
    TextViewUtils.setShadow(timeView, textsize * fraction, 0, 0, cshadow);
    timeView.setTextColor(ctext);

    timeView.setText(AppUtils.getInstance().formatTime(remainingSeconds));
  }

  /** Checks whether the time limit has been exceeded, and updates the screen accordingly. */
  final void checkTimeUp() {

    // timeUp makes this branch run at most once. The display is forced to zero because the
    // remaining time may already be negative.
    final long timePassed = System.currentTimeMillis() - startTime;
    if (!timeUp && timePassed >= totalMillis) {

      timeView.setText(AppUtils.getInstance().formatTime(0));
      timeUp = true;
      timerTask.cancel();
      timer.cancel();
      endGame(false);
    }
  }

  private void updateCounters() {

    // Shows found out of total, e.g. "12 / 40".
    wordCountButton.setText(new StringBuilder()
        .append(foundWords.size()).append(" / ")
        .append(allWords.size()).toString());
    scoreView.setText(String.valueOf(score));
  }

  private String buildFoundWordsText() {

    final StringBuilder text = new StringBuilder();
    // Joins words with two spaces, in the set's comparator order.
    for (Iterator i = foundWords.iterator(); i.hasNext();) {
      final String word = (String) i.next();
      if (text.length() != 0)
        text.append("  ");
      text.append(word);
    }
    return text.toString();
  }

  private String buildFoundWordsHtml() {

    // Each group of equal-length words is preceded by its length in small bold text in the round's
    // colour, followed by a transparent non-breaking space. A group starts only when the length
    // differs from the previous word's length, so the layout assumes foundWords is ordered by
    // length.
    final int color = AppUtils.getInstance().colorForIndex(((GameState) getExtraData()).getCurrentIndex());
    final String hex = ColorUtils.toHex(color);

    final StringBuilder text = new StringBuilder();
    int lastLength = 0;
    for (Iterator i = foundWords.iterator(); i.hasNext(); ) {
      final String word = (String) i.next();
      final int wordLength = word.length();
      // lastLength is 0 only before the first word, so the first word always gets a label.
      if (lastLength == 0 || wordLength != lastLength) {
        if (text.length() != 0)
          text.append(" ");
        text
          .append("<small><small><b>")
          .append("<font color='#" + hex + "'>")
          .append(wordLength)
          .append("</font>")
          .append("</b></small></small>")
          .append("<font color='#00000000'>&#xA0;</font>"); // transparent non-breaking space after the length
        lastLength = wordLength;
      }
      else
        text.append("  ");
      text.append(word);
    }
    return text.toString();
  }

  private void refreshFoundWords() {

    // Updates the list, the found/total counter, the score and the per-length bars together. It
    // runs after each accepted word and on every resume.
    final boolean sortByLen = AppPreferences.getInstance(this).isFoundWordsSortedByLength();
    foundWordsView.setText(Html.fromHtml(sortByLen ? buildFoundWordsHtml() : buildFoundWordsText()));

    updateCounters();

    wordCountView.updateCounts(allWords, foundWords);
  }

  private boolean hasCurrentWord() {

    // True only during a drag that began on a cell.
    return currentWord != null && currentWord.length() > 0;
  }

  /** Exits the activity, throwing up a confirmation dialog if needed. */
  protected void finishWithConfirm() {

    final AppPreferences appPrefs = AppPreferences.getInstance(this);
    // With the confirmation preference on, the dialog's listener decides what happens. Otherwise
    // the round ends at once and its result is saved.
    if (appPrefs.isGiveUpConfirmation())
      dialog = DialogFactory.giveUpDialog(this,
          new GameExitCancelListener(this));
    else
      endGame(false);
  }

  protected void rotateBoard() {

    // After four turns rotateCount wraps back to 0, which matches the unrotated board that endGame
    // restores.
    getBoard().rotate();
    ++rotateCount;
    rotateCount %= 4;
    fieldView.invalidate();
  }

  /** Does initialization related to aspects of the left, right and bottom buttons
    * which do not depend directly on the game state.
    * @param buttonId ID of the view/button to be initialized.
    * @param pref preference value in question. */
  protected void setupMenuButton(final int buttonId, final String pref) {

    final ImageButton button = (ImageButton) findViewById(buttonId);
    // The corner drawable and the submit listener are the defaults for any value that is not
    // give-up, rotate or pause, including the menu value. onCreate checks for the menu value
    // separately.
    int drawable = R.drawable.menu_corner;
    VibratingClickListener listener = new GameSubmitClickListener(this);
    if (pref.equals(getString(R.string.giveupPrefValue))) {
      drawable = R.drawable.iksz;
      listener = new GameReloadClickListener(this);
    }
    else if (pref.equals(getString(R.string.rotatePrefValue))) {
      drawable = R.drawable.rotate;
      listener = new RotateClickListener(this);
    }
    else if (pref.equals(getString(R.string.pausePrefValue))) {
      drawable = R.drawable.pause_button;
      listener = new PauseClickListener(this);
    }
    button.setImageResource(drawable);
    button.setOnClickListener(listener);
  }

  // -------------------------------------------------------------------------
  // Controller

  /** {@inheritDoc} */
  @Override
  public void onTouchDown(MotionEvent event) {

    final double x = event.getX();
    final double y = event.getY();
    // A selection starts only when toCell maps the point to a cell; otherwise no word is in
    // progress and move and up events are ignored. The point is kept as the start of the next
    // interpolated segment.
    final int[] position = fieldView.toCell(x, y, false);
    if (position != null) {
      lastTouchX = x;
      lastTouchY = y;
      final int tappedX = position[0];
      final int tappedY = position[1];
      selection.add(tappedX, tappedY);
      setCurrentWord(String.valueOf(getBoard().getLetter(tappedX, tappedY)));
    }
  }

  @Override
  protected void onControllerAttached(final PopupMenu menu) {

    // The hint entry is added only when the thesaurus has definitions.
    menu.addItem(R.string.wordCount, R.drawable.ic_menu_info_details, new WordCountToggler(this));
    menu.addItem(R.string.pause, R.drawable.ic_menu_pause, new GameHideRunnable(this));
    menu.addItem(R.string.rotate, R.drawable.ic_menu_rotate, new GameFinishRunnable(this));
    menu.addItem(R.string.give_up, R.drawable.ic_menu_close_clear_cancel, new GameResumeRunnable(this));

    if (!GameData.initialize(this, null).getThesaurus().isEmpty())
      menu.addItem(R.string.hint, R.drawable.ic_menu_compass, new GameSaveRunnable(this));
  }

  @Override
  protected BackgroundProvider getBackgroundProvider() {

    // The hue follows the current round index, the same index that colours the word-count bars and
    // the length labels.
    final float hue = AppUtils.getInstance().hueOf(((GameState) getExtraData()).getCurrentIndex());
    return new HueBackground(hue);
  }

  /** {@inheritDoc} */
  @Override
  public void onTouchMove(MotionEvent event) {

    if (hasCurrentWord()) {
      final double x = event.getX();
      final double y = event.getY();
      // A fast drag can jump over cells between two move events, so the segment from the last
      // point is sampled and each sample goes through extendSelection. On a 4×4 board bufferLength
      // is 6.5 and i runs from 0 to 6, giving seven points at steps of 1/6.5 of the segment. The
      // new point itself is sampled as the start of the next segment.
      final double bufferLength = getBoard().size + 1.5 + 1;
      final double dx = (x - lastTouchX) / bufferLength;
      final double dy = (y - lastTouchY) / bufferLength;

      for (int i = 0; i < bufferLength; ++i) {
        final double tempX = lastTouchX + i * dx;
        final double tempY = lastTouchY + i * dy;
        final int[] position = fieldView.toCell(tempX, tempY, true);
        if (position != null)
          extendSelection(position);
      }

      lastTouchX = x;
      lastTouchY = y;
    }
  }

  /** {@inheritDoc} */
  @Override
  public boolean isCellSet(int x, int y) {

    return selection.contains(x, y);
  }

  /** {@inheritDoc} */
  @Override
  public void onTouchUp(MotionEvent event) {

    if (hasCurrentWord()) {
      // The final move is applied first so the cell under the release point is included. A valid
      // word after time-up turns black and is not counted; a new valid word turns green and rises
      // while fading; an already found word turns amber; any other string goes into rejectedWords
      // and turns red. Every outcome except a new find fades in place with the backdrop restored.
      onTouchMove(event);
      int textColor = 0;
      boolean foundWord = false;
      if (allWords.contains(currentWord)) {
        if (timeUp) {
          textColor = Color.BLACK;
        }
        else {
          if (!acceptWord(currentWord)) {
            textColor = AppUtils.getInstance().getColorAmber();
          }
          else {
            foundWord = true;
            textColor = AppUtils.getInstance().getColorGreen();
          }
        }
      }
      else {
        rejectedWords.add(currentWord);
        textColor = AppUtils.getInstance().getColorRed();
      }

      currentWordView.setTextColor(textColor);
      if (foundWord) {
        currentWordView.setBackgroundColor(Color.TRANSPARENT);
        currentWordView.startAnimation(foundWordAnimation);
      }
      else {
        currentWordView.setBackgroundResource(R.drawable.textback);
        currentWordView.startAnimation(invalidWordAnimation);
      }

      // The hint fades out as soon as its word is entered.
      if (currentWord.equals(hintWord)) {
        hintView.startAnimation(hintFadeAnimation);
        hintWord = null;
      }

      // Finding every word ends the round early.
      if (foundWords.size() == allWords.size())
        endGame(false);
      // The text view keeps showing the word while its animation plays; only the state is cleared.
      currentWord = null;
      selection.clear();
      fieldView.invalidate();
    }
  }

  @Override
  public List getPath() {

    return selection.toList();
  }

  @Override
  public Board getBoard() {

    return this.board;
  }

  protected void showNextHint() {

    // removeAll works on a copy, so allWords is left intact.
    final Set words = new HashSet(allWords);
    words.removeAll(foundWords);
    final Thesaurus thesaurus = GameData.initialize(this, null).getThesaurus();
    final List list = new ArrayList(words);
    // Picks unfound words in random order and shows the first one the thesaurus defines. If none
    // has a definition, a red message stays for a second, fades over 1.5 s, and hintWord is
    // cleared.
    for (String s : (List<String>) RandomSource.shuffle(list)) {
      final String definition = thesaurus.getDefinition(s);
      if (definition == null)
        continue;
      hintView.clearAnimation();
      hintView.setVisibility(View.VISIBLE);
      hintView.setText(Html.fromHtml(buildHintText(s, definition)));
      hintWord = s;
      return;
    }
    hintView.setText(Html.fromHtml("<font color='#ff0000'>Nincs több definíció."));
    hintView.startAnimation(noHintAnimation);
    hintWord = null;
  }

  // --------------------------------------
  // ACTIVITY LIFECYCLE

  @Override
  public void onBackPressed() {

    // Back first closes an open popup menu, and does nothing else then.
    if (controller.hideIfShown())
      return;
    // When no popup menu is open, a finish dialog appears, told whether the game has several
    // rounds.
    dialog = DialogFactory.finishDialog(this,
        ((GameState) getExtraData()).hasMultipleRounds(),
        new GameExitConfirmListener(this, this));
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_game);
    // Keeps the screen on during play.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    // Builds the views, the animations and the round's progress. allWords, the selection and the
    // timer are set in onResume, which runs after this and after any onRestoreInstanceState.
    final GameState state = (GameState) getExtraData();
    board = state.getBoard();
    timeImageView = (ImageView) findViewById(R.id.timeImageView);
    scoreImageView = (ImageView) findViewById(R.id.scoreImageView);
    fieldView = (FieldView) findViewById(R.id.fieldView);
    currentWordView = (TextView) findViewById(R.id.currentWordView);

    hintView = (TextView) findViewById(R.id.hintView);

    foundWordsView = (TextView) findViewById(R.id.foundWordsView);
    TextViewUtils.setBold(foundWordsView, true);
    foundWordsScrollView = (ScrollView) findViewById(R.id.foundWordsScrollView);

    timeView = (TextView) findViewById(R.id.timeView);

    extraScoreView = (TextView) findViewById(R.id.extraScoreView);
    TextViewUtils.setBold(extraScoreView, false);

    wordCountButton = (Button) findViewById(R.id.wordCountButtonView);
    TextViewUtils.setBold(wordCountButton, true);
    wordCountView = (WordCountView) findViewById(R.id.wordCountView);

    scoreView = (TextView) findViewById(R.id.scoreView);
    TextViewUtils.setBold(scoreView, false);

    // Initial visibility follows the preference that setWordCountVisible stores.
    if (AppPreferences.getInstance(this).isSimpleWordCountButton()) {
      wordCountButton.setVisibility(View.VISIBLE);
      wordCountView.setVisibility(View.INVISIBLE);
    }
    else {
      wordCountButton.setVisibility(View.INVISIBLE);
      wordCountView.setVisibility(View.VISIBLE);
    }

    // A found word fades while rising 35 px over 1.5 s. fillAfter keeps it hidden until
    // setCurrentWord resets the animation.
    foundWordAnimation = new AnimationSet(true);
    foundWordAnimation.addAnimation(new AlphaAnimation(1, 0));
    TranslateAnimation ta = new TranslateAnimation(0, 0, 0, -35);
    ta.setInterpolator(new LinearInterpolator());
    foundWordAnimation.addAnimation(ta);
    foundWordAnimation.setFillAfter(true);
    foundWordAnimation.setDuration(1500);

    invalidWordAnimation = new AlphaAnimation(1, 0);
    invalidWordAnimation.setFillAfter(true);
    invalidWordAnimation.setDuration(1500);

    hintFadeAnimation = new AlphaAnimation(1, 0);
    hintFadeAnimation.setFillAfter(true);
    hintFadeAnimation.setDuration(500);

    // The no-hint message stays visible for one second, then fades over 1.5 s.
    noHintAnimation = new AlphaAnimation(1, 0);
    noHintAnimation.setFillAfter(true);
    noHintAnimation.setStartOffset(1000);
    noHintAnimation.setDuration(1500);

    extraScoreAnimation = new AnimationSet(true);
    extraScoreAnimation.setFillAfter(true);
    // The +points label starts after 200 ms and rises 55 px over 2.25 s. It fades in over 1.5 s,
    // fades out over the last 0.75 s, and stays hidden afterwards.
    ta = new TranslateAnimation(0, 0, 0, -55);
    ta.setDuration(2250);
    ta.setInterpolator(new LinearInterpolator());
    extraScoreAnimation.addAnimation(ta);
    AlphaAnimation aa = new AlphaAnimation(0, 1);
    aa.setDuration(1500);
    extraScoreAnimation.addAnimation(aa);
    aa = new AlphaAnimation(1, 0);
    aa.setDuration(750);
    aa.setStartOffset(1500);
    aa.setFillAfter(true);
    extraScoreAnimation.addAnimation(aa);
    extraScoreAnimation.setStartOffset(200);

    // actual initialization of game state members follows

    foundWords = new TreeSet(new WordComparator(
        AppPreferences.getInstance(this).isFoundWordsSortedByLength()));
    allWords = new HashSet();
    rejectedWords = new HashSet();
    // A saved round restores its progress. The clock restarts now with the saved remainder as its
    // budget, so time spent away from this screen is not counted.
    if (state.hasSavedRound()) { // restore the stored state of a game in progress
      foundWords.addAll(state.getFoundWords());
      rejectedWords.addAll(state.getRejectedWords());
      score = state.getScore();
      startTime = System.currentTimeMillis();
      totalMillis = state.getRemainingMillis();
      rotateCount = state.getRotateCount();
    }

    // Touch events on the field come back through the Controller methods of this activity.
    fieldView.setController(this);

    wordCountButton.setOnClickListener(new GameToggleOffListener(this));
    wordCountView.applyTheme(AppUtils.getInstance().colorForIndex(state.getCurrentIndex()),
        AppPreferences.getInstance(this).isTwoLetters());
    wordCountView.setOnClickListener(new GameToggleOnListener(this));

    final String leftPref = AppPreferences.getInstance(this).getLeftButtonPref();
    final String rightPref = AppPreferences.getInstance(this).getRightButtonPref();
    setupMenuButton(R.id.leftButton, leftPref);
    setupMenuButton(R.id.rightButton, rightPref);

    final View menu = findViewById(R.id.menuContainerTop);
    // The popup menu sits at the top, on the side whose button has the menu value; the left side
    // wins if both do. With neither, the menu uses the bottom container with no button id and a
    // vertical layout.
    if (leftPref.equals(getString(R.string.menuPrefValue))) {
      initController(R.id.leftButton, R.id.menuContainerTop);
      ((RelativeLayout.LayoutParams) menu.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      ((RelativeLayout.LayoutParams) menu.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
      controller.setLeftward();
    }
    else if (rightPref.equals(getString(R.string.menuPrefValue))) {
      initController(R.id.rightButton, R.id.menuContainerTop);
      ((RelativeLayout.LayoutParams) menu.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      ((RelativeLayout.LayoutParams) menu.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
    }
    else {
      initController(0, R.id.menuContainerBottom);
      controller.setVertical();
    }

    // Without a difficulty no timer runs, and the time area shows formatTimeLimit instead.
    if (state.getDifficulty() == null)
      timeView.setText(AppUtils.getInstance().formatTimeLimit(null));
  }

  @Override
  protected void onPause() {

    // Stops the ticks and closes any dialog. If the activity is not already leaving through
    // pauseGame or endGame, for example when the app goes to the background, the round is
    // auto-paused, which itself finishes this activity.
    if (timer != null)
      timer.cancel();
    if (dialog != null)
      dialog.dismiss();
    if (!leaving)
      pauseGame(true);
    super.onPause();
  }

  @Override
  protected void onRestoreInstanceState(final Bundle savedInstanceState) {

    // Reads back the values written by onSaveInstanceState under the same keys. The GameState
    // board is turned rotateCount times to reproduce the saved orientation. This runs before
    // onResume, which keeps the restored startTime and totalMillis, so time elapsed while the
    // activity was gone still counts.
    foundWords.clear();
    foundWords.addAll(readStringList(savedInstanceState, "foundWords"));

    rejectedWords.clear();
    rejectedWords.addAll(readStringList(savedInstanceState, "unacceptedWords"));

    score = readInt(savedInstanceState, "score");
    startTime = readLong(savedInstanceState, "startTime");
    totalMillis = readLong(savedInstanceState, "totalMillis");
    rotateCount = readInt(savedInstanceState, "rotateNumber");

    for (int i = 0; i < rotateCount; ++i)
      ((GameState) getExtraData()).getBoard().rotate();

    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  protected void onResume() {

    leaving = false;
    final GameState state = (GameState) getExtraData();

    // A fresh selection on each resume drops any drag that was in progress.
    selection = new CellUsage(getBoard().size);

    // allWords is a set, so adding the keys again on each resume creates no duplicates.
    allWords.addAll(state.getWordMap().keySet());

    setCurrentWord("");
    refreshFoundWords();

    // The timer runs only with a difficulty. The -1 checks keep values that were already restored.
    // Ticks start immediately and repeat every 200 ms.
    if (state.getDifficulty() != null) {
      timerTask = new TickTask(this);
      if (totalMillis == -1)
        totalMillis = state.getDifficulty().timeLimit.intValue() * 1000;
      if (startTime == -1)
        startTime = System.currentTimeMillis();
      timer = new Timer();
      timer.scheduleAtFixedRate(timerTask, 0, 200);
    }
    super.onResume();
  }

  @Override
  protected void onSaveInstanceState(final Bundle outState) {

    /* write 'dynamic' parameters */
    writeStringSet(outState, "foundWords", foundWords);
    // The keys must match those read in onRestoreInstanceState.
    writeStringSet(outState, "unacceptedWords", rejectedWords);
    writeInt(outState, "score", score);
    writeLong(outState, "totalMillis", totalMillis);
    writeLong(outState, "startTime", startTime);
    writeInt(outState, "rotateNumber", rotateCount);
    super.onSaveInstanceState(outState);
  }

  // the word count animations depend on the view's height, so they are built here
  @Override
  public void onWindowFocusChanged(boolean focused) {

    // The animations are built once, on the first focus change, when the view has been laid out
    // and has a height. Show slides the bars down from one view height above while fading in over
    // 300 ms; hide reverses this.
    if (showWordCountAnimation == null) {
      TranslateAnimation ta = new TranslateAnimation(
          0, 0,
          -findViewById(R.id.wordCountView).getHeight(), 0);
      ta.setFillAfter(true);
      showWordCountAnimation = new AnimationSet(true);
      showWordCountAnimation.addAnimation(ta);
      showWordCountAnimation.addAnimation(
          AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
      showWordCountAnimation.setDuration(300);

      ta = new TranslateAnimation(
          0, 0,
          0, -findViewById(R.id.wordCountView).getHeight());
      ta.setFillAfter(true);
      hideWordCountAnimation = new AnimationSet(true);
      hideWordCountAnimation.addAnimation(ta);
      hideWordCountAnimation.addAnimation(
          AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
      hideWordCountAnimation.setDuration(300);
    }
    super.onWindowFocusChanged(focused);
  }
}
