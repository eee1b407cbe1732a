/*
 * setBold picks the bold or default typeface and always sets a shadow of radius 3, offset one
 * pixel right and down, in black unless another colour is given.
 */
package common.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The app's text styling: a bold or plain typeface with a soft shadow. It never changes whether a
 * view is enabled.
 */
public final class TextViewUtils
{
    public static void setShadow(TextView view, float radius, float dx, float dy, int color)
    {
        view.setShadowLayer(radius, dx, dy, color);
    }

    public static void setBold(TextView view, boolean bold)
    {
        setBold(view, bold, Color.BLACK);
    }

    public static void setBold(TextView view, boolean bold, int shadowColor)
    {
        view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // The shadow is set again on every call, so setBold overwrites any shadow applied earlier
        // with setShadow.
        setShadow(view, 3, 1, 1, shadowColor);
    }
}
