/*
 * Reads android:theme from a view's attributes or default style. When a theme is named, it wraps
 * the context in that theme, so later attribute lookups see the overlay.
 */
package overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

public final class ThemeOverlay {

    /**
     * The context wrapped in the theme overlay that the attributes or the default style name as
     * android:theme, or the context itself when none is named.
     */
    public static Context wrap(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(set, new int[]{android.R.attr.theme},
                defStyleAttr, defStyleRes);
        int overlay = a.getResourceId(0, 0);
        // The array is recycled before returning, as a read TypedArray must be.
        a.recycle();
        return overlay == 0 ? context : new ContextThemeWrapper(context, overlay);
    }
}
