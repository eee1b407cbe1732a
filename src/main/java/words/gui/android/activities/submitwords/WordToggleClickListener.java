/*
 * Flips the tapped row's WordEntry in or out of the dictionary, then tells the adapter to redraw
 * so the icon and the text colour update.
 */
package words.gui.android.activities.submitwords;

import android.view.View;

import words.gui.android.util.VibratingClickListener;

class WordToggleClickListener
        extends VibratingClickListener {
    final WordListAdapter adapter;

    WordToggleClickListener(WordListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view) {
        ((WordEntry) view.getTag()).toggle();
        adapter.notifyDataSetChanged();
    }
}
