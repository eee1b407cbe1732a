/*
 * Steps a SelectorView back one value and refreshes it, which also saves the new index; canClick
 * is false at index 0.
 */
package words.gui.android.views;

import android.view.View;

import words.gui.android.util.VibratingClickListener;

class DecrementListener extends VibratingClickListener
{
    final SelectorView selector;

    DecrementListener(SelectorView selector)
    {
        this.selector = selector;
    }

    @Override
    public void onItemClick(View v)
    {
        --selector.index;
        selector.refresh();
    }

    @Override
    protected boolean canClick()
    {
        return selector.index > 0;
    }
}
