/*
 * Runs a tinted radio button inside the menu activity under Robolectric. It checks the tint built
 * from theme colours once the button is attached. It also checks that an explicit buttonTint
 * survives while turning theme colours off clears the tint, and that a theme overlay in the
 * attributes becomes the button's context.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.R.attr;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import com.prirotix.geomcalc.MainActivity;
import com.prirotix.geomcalc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The theme gives colorControlActivated #3F51B5, colorOnSurface black and colorSurface white.
 */
@RunWith(RobolectricTestRunner.class)
public class TintedRadioButtonTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Adds the button beside the banner in the activity's content, which attaches it to the
     * window.
     */
    private void attach(TintedRadioButton button) {
        ((ViewGroup) activity.findViewById(R.id.adBanner).getParent()).addView(button);
    }

    @Test
    public void takesItsTintFromTheThemeWhenAttached() {
        TintedRadioButton button = new TintedRadioButton(activity, Robolectric.buildAttributeSet().build());
        // No tint exists until the button is attached.
        assertNull(button.getButtonTintList());
        attach(button);
        ColorStateList tint = button.getButtonTintList();
        assertEquals(0xFF3F51B5, tint.getColorForState(new int[]{attr.state_enabled, attr.state_checked}, 0));
        // Black at 0.54 over white: 255 · 0.46 = 117 (0x75); at 0.38: 158 (0x9E).
        assertEquals(0xFF757575, tint.getColorForState(new int[]{attr.state_enabled}, 0));
        // Checked but disabled still takes the disabled colour: 0.38 gives top = round(96.9) = 97
        // and bottom 158, so each channel is 158.
        assertEquals(0xFF9E9E9E, tint.getColorForState(new int[]{attr.state_checked}, 0));
        // An empty state set means disabled and unchecked.
        assertEquals(0xFF9E9E9E, tint.getColorForState(new int[]{}, 0));
    }

    @Test
    public void explicitTintIsKeptAndTurningThemeColorsOffDropsTheTint() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(attr.buttonTint, "#FFFF0000").build();
        TintedRadioButton button = new TintedRadioButton(activity, attrs);
        attach(button);
        // The explicit red comes back unchanged as the default colour.
        assertEquals(0xFFFF0000, button.getButtonTintList().getDefaultColor());

        button.setUseMaterialThemeColors(false);
        assertNull(button.getButtonTintList());
    }

    @Test
    public void themeOverlayInTheAttributesIsTheButtonsContext() {
        TintedRadioButton plain = new TintedRadioButton(activity, Robolectric.buildAttributeSet().build());
        // Without android:theme the button keeps the very activity object as its context.
        assertSame(activity, plain.getContext());

        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(attr.theme, "@android:style/ThemeOverlay.Material.Dark").build();
        ContextThemeWrapper context = (ContextThemeWrapper) new TintedRadioButton(activity, attrs).getContext();
        assertEquals(android.R.style.ThemeOverlay_Material_Dark, context.getThemeResId());
    }
}
