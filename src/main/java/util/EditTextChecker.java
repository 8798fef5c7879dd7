/*
 * Tests a field for emptiness by length, so a lone space counts as text.
 */
package util;

import android.widget.EditText;

public final class EditTextChecker {

    /**
     * True when the field holds no text.
     */
    public static boolean isEmpty(EditText editText) {
        return editText.getText().length() == 0;
    }
}
