/*
 * Runnable that calls pauseGame(false) on the held GameActivity each time it runs.
 */
package words.gui.android.activities.game;

class GameHideRunnable implements Runnable {

   final GameActivity activity;
   
   GameHideRunnable(GameActivity gameActivity) {
      activity = gameActivity;
   }
   
   @Override
   public void run() {
      activity.pauseGame(false);
   }
}
