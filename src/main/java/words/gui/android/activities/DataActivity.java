/*
 * Lazily reads and caches the Serializable extra that startActivityWithExtra stored under this
 * activity's class prefix.
 */
package words.gui.android.activities;

import java.io.Serializable;

public abstract class DataActivity extends ExtrasActivity
{
    private Serializable extraData;

    public Serializable getExtraData()
    {
        if (extraData == null)
        {
            extraData = getIntent().getSerializableExtra(getExtrasPrefix(getClass()));
        }
        return extraData;
    }
}
