/*
 * Runnable that keeps the activity it was given and calls its rotateBoard method each time it
 * runs.
 */
package words.gui.android.activities.game;

/**
 * Rotates the board
 * */
class GameFinishRunnable implements Runnable {
   
   final GameActivity activity;
   
   GameFinishRunnable(GameActivity gameActivity) {
      activity = gameActivity;
   }

   @Override
   public void run() {
      activity.rotateBoard();
   }
}
