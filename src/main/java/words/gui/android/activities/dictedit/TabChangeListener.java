/*
 * Gives a long vibration whenever the user switches tabs in the dictionary editor. The new tab id
 * is ignored.
 */
package words.gui.android.activities.dictedit;

import android.widget.TabHost;

import words.gui.android.util.AppUtils;

class TabChangeListener implements TabHost.OnTabChangeListener
{
    final DictionaryEditorActivity activity;

    TabChangeListener(DictionaryEditorActivity dictionaryEditorActivity)
    {
        this.activity = dictionaryEditorActivity;
    }

    @Override
    public void onTabChanged(String tabId)
    {
        AppUtils.getInstance().vibrateLong(activity);
    }
}
