/*
 * Steps a SelectorView forward one value and refreshes it, which also saves the new index;
 * canClick is false at the last value, such as index 2 of 3.
 */
package words.gui.android.views;

import android.view.View;

import words.gui.android.util.VibratingClickListener;

class IncrementListener extends VibratingClickListener
{
    final SelectorView selector;

    IncrementListener(SelectorView selector)
    {
        this.selector = selector;
    }

    @Override
    public void onItemClick(View v)
    {
        ++selector.index;
        selector.refresh();
    }

    @Override
    protected boolean canClick()
    {
        return selector.index < selector.values.length - 1;
    }
}
