/*
 * Reads a field as a double, accepting a comma for the decimal point.
 */
package util;

import android.widget.EditText;

public final class EditTextParser {

    /**
     * The field's number. Unlike Double.parseDouble it also takes ',' as the decimal separator, so
     * "2,5" gives 2.5. Text that is no number throws NumberFormatException.
     */
    public static double parse(EditText editText) {
        // Every comma is replaced, so "1,000,5" becomes "1.000.5" and throws.
        return Double.parseDouble(editText.getText().toString().replace(',', '.'));
    }
}
