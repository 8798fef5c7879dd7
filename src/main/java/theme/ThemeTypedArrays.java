/*
 * Passes a view's attribute set, default style attribute and default style straight to the context
 * to obtain its styled attributes.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ThemeTypedArrays {

    /**
     * The styled attributes of the set, falling back to the theme's default style attribute and
     * then to the default style.
     */
    public static TypedArray obtainStyled(Context context, AttributeSet set, int[] attrs,
            int defStyleAttr, int defStyleRes) {
        // The caller owns the returned array and must recycle it.
        return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }
}
