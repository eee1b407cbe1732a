/*
 * A stepper that shows one entry of a string-array resource, with decrement and increment buttons
 * and an icon, and keeps the chosen index in AppPreferences under a key. setup loads the values,
 * restores the saved index, attaches the two listeners and refreshes, so it relies on the child
 * views found in onFinishInflate. index has package access so that the listeners can change it
 * directly, and every refresh writes it back to the preferences. getItem reads the items array at
 * the same index, so items needs at least as many entries as values.
 */
package words.gui.android.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.ui.TextViewUtils;
import words.gui.android.R;
import words.gui.android.util.AppPreferences;

public class SelectorView extends LinearLayout
{
    private ImageButton decreaseButton;

    private TextView selectedText;

    private TextView postfixText;

    private ImageView iconView;

    private ImageButton increaseButton;

    String[] values;

    int index = 0;

    private String key;

    private Object[] items;

    public SelectorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    protected void refresh()
    {
        String value = values[index];
        String text = "";
        String postfix = "";
        // An entry containing "j" shows only its first word. An entry ending in "+" is split into
        // text and postfix, so "10+" gives "10" and "+". Any other entry is shown as it is.
        if (value.contains("j"))
        {
            text = value.split(" ")[0];
        }
        else if (value.endsWith("+"))
        {
            text = value.substring(0, value.length() - 1);
            postfix = value.substring(value.length() - 1, value.length());
        }
        else
        {
            text = value;
        }

        selectedText.setText(text);
        postfixText.setText(postfix);
        // The buttons are enabled only while a step stays in range, which matches the listeners'
        // canClick checks.
        decreaseButton.setEnabled(index > 0);
        increaseButton.setEnabled(index < values.length - 1);

        AppPreferences.getInstance(getContext()).putInt(key, index);
    }

    public void setup(int imageResId, int valuesResId, Object[] items, String key)
    {
        this.items = items;
        iconView.setImageResource(imageResId);
        values = getResources().getStringArray(valuesResId);
        this.key = key;
        // The saved index is used as read, so it must lie within values for refresh and getItem to
        // work.
        index = AppPreferences.getInstance(getContext()).getInt(key);
        decreaseButton.setOnClickListener(new DecrementListener(this));
        increaseButton.setOnClickListener(new IncrementListener(this));

        refresh();
    }

    public Object getItem()
    {
        return items[index];
    }

    @Override
    protected void onFinishInflate()
    {
        try
        {
            super.onFinishInflate();

            // A választó elrendezés hozzácsatolása
            ((Activity) getContext()).getLayoutInflater().inflate(R.layout.selector, this);

            iconView = (ImageView) findViewById(R.id.imageView);
            selectedText = (TextView) findViewById(R.id.selectedTextView);
            postfixText = (TextView) findViewById(R.id.selectedPostfixTextView);
            decreaseButton = (ImageButton) findViewById(R.id.decreaseImageButton);
            increaseButton = (ImageButton) findViewById(R.id.increaseImageButton);

            TextViewUtils.setBold(selectedText, true);
            TextViewUtils.setBold(postfixText, true);
        }
        catch (ClassCastException e)
        {
        }
    }
}
