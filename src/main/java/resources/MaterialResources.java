/*
 * Reads a colour attribute as a colour state list, preferring a referenced resource so that theme
 * attributes inside it resolve against the given context.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public final class MaterialResources {

    /**
     * The colour state list at the index: a colour resource, loaded with the context's theme, or a
     * plain colour.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        int id = attributes.getResourceId(index, 0);
        return id != 0 ? context.getColorStateList(id) : attributes.getColorStateList(index);
    }
}
