/*
 * Receives the name picked in the rename dialog and shows it on the pre-game player button,
 * reaching the activity through the click listener that created it.
 */
package words.gui.android.activities.pregame;

import common.ui.NameCallback;

class PlayerNameCallback implements NameCallback {
    final PlayerNameClickListener owner;

    PlayerNameCallback(PlayerNameClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object obj) {
        setPlayerName((String) obj);
    }

    public void setPlayerName(final String playerName) {
        owner.activity.playerNameButton.setText(playerName);
    }
}
