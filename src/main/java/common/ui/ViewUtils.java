/*
 * A single static helper that moves a view to software layer drawing.
 */
package common.ui;

import android.view.View;

public final class ViewUtils
{
    /**
     * Software drawing, since BlurMaskFilter and EmbossMaskFilter do not draw on a hardware layer.
     */
    public static void setup(View view)
    {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
