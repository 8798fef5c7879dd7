// Stand-in for AppCompat's radio button, whose AAR a plain Maven class path cannot hold: the
// platform radio button, which has the button tint that TintedRadioButton sets, itself.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class AppCompatRadioButton extends RadioButton {

    /**
     * Only this constructor exists here, and it passes straight to the platform button;
     * AppCompat's class also has one- and two-argument constructors and wraps the context for its
     * tint handling.
     */
    public AppCompatRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
