/*
 * List adapter that shows each word as one text row. getView reuses the row view the list passes
 * in when there is one; otherwise it inflates dict_words_row. It then writes the item at that
 * position into the row's wordTextView.
 */
package words.gui.android.activities.dictedit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import words.gui.android.R;

class WordAdapter extends ArrayAdapter
{
    public WordAdapter(Context activity, List list)
    {
        super(activity, R.layout.dict_words_row, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Context ctx = getContext();
        View view = convertView;
        if (view == null)
        {
            LayoutInflater vi = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.dict_words_row, parent, false);
        }
        Object item = getItem(position);
        TextView textView = (TextView) view.findViewById(R.id.wordTextView);
        // The cast requires every item in the list to be a String.
        textView.setText((String) item);
        return view;
    }
}
