/*
 * Runs a web search for the tapped row's word, which it reads from the WordEntry tag that
 * WordListAdapter puts on the search button.
 */
package words.gui.android.activities.submitwords;

import android.view.View;

import words.gui.android.util.VibratingClickListener;
import words.gui.android.util.WebSearch;

class WordSearchClickListener
        extends VibratingClickListener {
    final WordListAdapter adapter;

    WordSearchClickListener(WordListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onItemClick(View view) {
        WebSearch.getInstance().search(
                adapter.getContext(),
                ((WordEntry) view.getTag()).word
        );
    }
}
