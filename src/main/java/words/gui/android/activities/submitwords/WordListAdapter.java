/*
 * Binds each WordEntry to a words_row view, reusing convertView when the list offers one. Two
 * shared listeners serve every row and find their entry through the view tags set here, so a
 * recycled row acts on the entry it currently shows. The separator flags draw a dark line between
 * the board group and the rejected group. The icon shows only when an entry's state differs from
 * the start: green if the word is now in the dictionary, red if it is now out.
 */
package words.gui.android.activities.submitwords;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import words.gui.android.R;

class WordListAdapter
        extends ArrayAdapter {
    /**
     * Created once in the constructor and shared by all rows, not allocated on each getView call.
     */
    private View.OnClickListener searchListener;
    private View.OnClickListener toggleListener;

    public WordListAdapter(Context context, List words) {
        super(context, R.layout.words_row, words);
        this.searchListener = new WordSearchClickListener(this);
        this.toggleListener = new WordToggleClickListener(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Context context = getContext();
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.words_row, parent, false);
        }
        TextView textView = (TextView) v.findViewById(R.id.wordTextView);
        RelativeLayout wordLayout = (RelativeLayout) v.findViewById(R.id.wordLayout);
        ImageView checkImageView = (ImageView) v.findViewById(R.id.wordCheckedImageView);
        ImageButton searchButton = (ImageButton) v.findViewById(R.id.searchButton);
        RelativeLayout topSeparator = (RelativeLayout) v.findViewById(R.id.topSeparator);
        RelativeLayout bottomSeparator = (RelativeLayout) v.findViewById(R.id.bottomSeparator);
        WordEntry entry = (WordEntry) getItem(position);
        topSeparator.setBackgroundColor((entry.topSeparator) ? 0xFF303030 : Color.TRANSPARENT);
        bottomSeparator
                .setBackgroundColor((entry.bottomSeparator) ? 0xFF303030 : Color.TRANSPARENT);
        searchButton.setOnClickListener(searchListener);
        wordLayout.setClickable(true);
        wordLayout.setOnClickListener(toggleListener);
        // Tags are set on every bind, not only when a view is inflated, because recycled views
        // move between positions.
        wordLayout.setTag(entry);
        searchButton.setTag(entry);
        textView.setText(entry.word);
        checkImageView
                .setImageResource((entry.inDictionary) ? R.drawable.ic_menu_add_green : R.drawable.ic_menu_close_clear_cancel_red);
        checkImageView.setVisibility((entry.wasInDictionary == entry.inDictionary) ? View.INVISIBLE
                : View.VISIBLE);
        // Words not in the dictionary are gray.
        textView.setTextColor((entry.inDictionary) ? Color.WHITE : Color.rgb(100, 100, 100));
        return v;
    }
}
