/*
 * Holds the attribute array a radio button reads; the typed array's getters must use these index
 * positions.
 */
package styleable;

import com.prirotix.geomcalc.R;

public final class RadioButtonStyleable {

    /**
     * Index 0 is the button tint, index 1 useMaterialThemeColors. Sorted by id, as
     * obtainStyledAttributes wants: framework ids come before the app's.
     */
    public static final int[] ATTRS = {android.R.attr.buttonTint, R.attr.useMaterialThemeColors};
}
