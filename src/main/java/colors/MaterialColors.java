/*
 * Turns a theme attribute into a colour int, and lays one colour over another by source-over alpha
 * blending, in whole numbers from 0 to 255 per channel.
 */
package colors;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public final class MaterialColors {

    /**
     * The colour that the view's theme gives the attribute.
     */
    public static int getColor(View view, int attr) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(attr, value, true);
        // A resourceId that is not zero means the attribute names a colour resource, which is
        // loaded through the context; otherwise data holds the literal colour.
        return value.resourceId != 0 ? view.getContext().getColor(value.resourceId) : value.data;
    }

    /**
     * The overlay colour, its alpha scaled by overlayAlpha, laid over the background colour: 1
     * gives the overlay colour itself when it is opaque.
     */
    public static int blend(int background, int overlay, float overlayAlpha) {
        // Opaque black over opaque white at 0.54 gives top = round(137.7) = 138 and bottom = 255 ·
        // 117 / 255 = 117, so alpha is 255 and each channel is (0 · 138 + 255 · 117) / 255 = 117.
        int top = Math.round(Color.alpha(overlay) * overlayAlpha);
        int bottom = Color.alpha(background) * (255 - top) / 255;
        int alpha = top + bottom;
        // Without this check the divisions below would divide by zero when neither layer has any
        // alpha left.
        if (alpha == 0) {
            return Color.TRANSPARENT;
        }
        return Color.argb(alpha,
                (Color.red(overlay) * top + Color.red(background) * bottom) / alpha,
                (Color.green(overlay) * top + Color.green(background) * bottom) / alpha,
                (Color.blue(overlay) * top + Color.blue(background) * bottom) / alpha);
    }
}
