/*
 * Namespaces intent and bundle extras by activity class. Each key starts with the class's
 * canonical name plus ".p", and the typed read and write helpers add "." and a field name. The
 * helpers use the runtime class, so keys written by one activity match on reading only in an
 * activity of the same class. startActivityWithExtra instead keys its single extra by the target
 * class, which matches what DataActivity.getExtraData reads in that activity.
 */
package words.gui.android.activities;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

public abstract class ExtrasActivity extends BaseGameActivity
{
    protected static String getExtrasPrefix(Class clazz)
    {
        return clazz.getCanonicalName() + ".p";
    }

    /**
     * For a class a.B and the name "x", the key becomes "a.B.p.x".
     */
    private String extraKey(String input)
    {
        return getExtrasPrefix(getClass()) + "." + input;
    }

    protected String readString(Bundle extras, String key)
    {
        return extras.getString(extraKey(key));
    }

    protected void writeInt(Bundle bundle, String name, int value)
    {
        bundle.putInt(extraKey(name), value);
    }

    protected void writeLong(Bundle bundle, String name, long value)
    {
        bundle.putLong(extraKey(name), value);
    }

    protected void writeSerializable(Bundle bundle, String name, Serializable value)
    {
        bundle.putSerializable(extraKey(name), value);
    }

    protected void writeString(Bundle bundle, String name, String value)
    {
        bundle.putString(extraKey(name), value);
    }

    protected void writeStringList(Bundle bundle, String name, ArrayList value)
    {
        bundle.putStringArrayList(extraKey(name), value);
    }

    /**
     * The set is copied into a list in its iteration order, so it must be read back with
     * readStringList.
     */
    protected void writeStringSet(Bundle bundle, String name, Set value)
    {
        writeStringList(bundle, name, new ArrayList(value));
    }

    protected void writeBoolean(Bundle bundle, String name, boolean value)
    {
        bundle.putBoolean(extraKey(name), value);
    }

    /**
     * No ".name" suffix is added here, so the target activity finds the extra under its bare class
     * prefix.
     */
    public void startActivityWithExtra(Class otherActivity, Serializable extra)
    {
        Intent intent = new Intent(this, otherActivity);
        intent.putExtra(getExtrasPrefix(otherActivity), extra);
        startActivity(intent);
    }

    /**
     * Missing keys return the Bundle defaults: false here, 0 for readInt and readLong, and null
     * for the object readers.
     */
    protected Boolean readBoolean(Bundle localExtras, String key)
    {
        return localExtras.getBoolean(extraKey(key));
    }

    public void launch(Class otherActivity)
    {
        Intent intent = new Intent(this, otherActivity);
        startActivity(intent);
    }

    protected Serializable readSerializable(Bundle localExtras, String key)
    {
        return localExtras.getSerializable(extraKey(key));
    }

    protected ArrayList readStringList(Bundle localExtras, String key)
    {
        return localExtras.getStringArrayList(extraKey(key));
    }

    protected int readInt(Bundle extras, String key)
    {
        return extras.getInt(extraKey(key));
    }

    protected long readLong(Bundle extras, String key)
    {
        return extras.getLong(extraKey(key));
    }
}
