/*
 * Tab host for the dictionary editor. It shows a header and two tabs, each a separate
 * WordListActivity: one lists added words and one lists removed words. Each tab's submit button
 * calls back into showResults here, which gathers both lists and hands them to the mail sender.
 */
package words.gui.android.activities.dictedit;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TabHost;

import java.util.Collections;
import java.util.List;

import words.gui.android.GameData;
import words.gui.android.R;
import words.gui.android.activities.BaseGameActivity;
import words.gui.android.db.WordAction;
import words.gui.android.db.WordsDatabase;
import words.gui.android.util.AppUtils;
import words.gui.android.util.MailSender;
import words.gui.android.views.GameInfoHeaderView;

public class DictionaryEditorActivity extends TabActivity
{
    protected Bitmap headerBitmap = null;

    /**
     * Both lists are read fresh from the database, so deletions made in either tab are included.
     * They are sorted with the same collator the tabs use.
     */
    protected void showResults()
    {
        WordsDatabase data = GameData.getInstance(this).getDatabase();

        List added = data.getUserWords(WordAction.ADD);
        List removed = data.getUserWords(WordAction.DELETE);
        Collections.sort(added, AppUtils.getInstance().getCollator());
        Collections.sort(removed, AppUtils.getInstance().getCollator());

        MailSender.getInstance().sendReport(this, added, removed, null, null, false);
    }

    protected void addTab(String tag, int stringID, int iconID, Class clazz)
    {
        TabHost host = getTabHost();

        // The listener is set again on every call. Each call installs a new listener of the same
        // kind, so the last one stays active.
        host.setOnTabChangedListener(new TabChangeListener(this));

        TabHost.TabSpec spec = host.newTabSpec(tag);
        spec.setIndicator(getResources().getString(stringID), getResources().getDrawable(iconID));
        // Each tab's content is a whole activity started from this Intent and hosted inside this
        // TabActivity. That hosting lets SubmitClickListener cast getParent to this class.
        spec.setContent(new Intent(this, clazz));
        host.addTab(spec);

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Called before super.onCreate and setContentView, so the no-title request arrives in
        // time.
        BaseGameActivity.setFullscreenFromSettings(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary_editor);

        GameInfoHeaderView topBar = (GameInfoHeaderView) findViewById(R.id.headerLayout);
        topBar.bind(R.string.title_activity_dictionary_editor, 0, null, R.drawable.dictionary);

        addTab("Add", R.string.add_word, R.drawable.ic_menu_add_green, AddedWordsTabActivity.class);
        addTab("Remove", R.string.delete_word, R.drawable.ic_menu_close_clear_cancel_red,
                RemovedWordsTabActivity.class);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onStop()
    {
        // On stop, the window background is cleared and headerBitmap is recycled if it has been
        // set.
        getWindow().setBackgroundDrawable(null);
        if (headerBitmap != null)
        {
            headerBitmap.recycle();
            headerBitmap = null;
        }
        super.onStop();
    }
}
