/*
 * A radio button that wraps its context in a theme overlay, then reads an optional button tint and
 * a flag from styled attributes. If the flag is set and no tint came from attributes,
 * onAttachedToWindow applies a four-state tint built from the theme's activated, on-surface and
 * surface colors. That tint is built once and cached in themeTintList.
 * setUseMaterialThemeColors(false) clears the button tint to null.
 */
package app.widget;

import theme.ThemeTypedArrays;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import colors.MaterialColors;

import com.prirotix.geomcalc.R;

import resources.MaterialResources;

import styleable.RadioButtonStyleable;

public class TintedRadioButton extends AppCompatRadioButton {

	// enabled/checked combinations, in the same order as the tint colors built below
	public static final int[][] stateTintStates = new int[][]{
			new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
			new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
			new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
			new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
	};

	/**
	 * Set from attribute index 1 in the constructor. onAttachedToWindow acts on it only while no
	 * button tint is set.
	 */
	public boolean useMaterialThemeColors;
	/**
	 * Built on the first call to getMaterialThemeColorsTintList and reused after that, so the
	 * theme colors are resolved only once per view.
	 */
	public ColorStateList themeTintList;

	public TintedRadioButton(Context context, AttributeSet attrs) {
		super(
				overlay.ThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle,
						R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
				attrs, R.attr.radioButtonStyle);

		// Read through getContext(), the overlay-wrapped context handed to super, so overlay
		// styles apply here too. The array is recycled once both values are read.
		TypedArray a = ThemeTypedArrays.obtainStyled(getContext(), attrs, RadioButtonStyleable.ATTRS,
				R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

		// index 0: button tint
		if (a.hasValue(0)) {
			setButtonTintList(
					MaterialResources.getColorStateList(
							getContext(), a, 0));
		}

		// index 1: whether to tint with the theme colors
		useMaterialThemeColors = a.getBoolean(
				1, false);

		a.recycle();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A tint set from index 0 takes precedence, because this check then skips the theme
		// colors.
		if (useMaterialThemeColors && getButtonTintList() == null) {
			setUseMaterialThemeColors(true);
		}
	}

	public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
		this.useMaterialThemeColors = useMaterialThemeColors;
		setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
	}

	private ColorStateList getMaterialThemeColorsTintList() {
		if (themeTintList == null) {
			int controlActivatedColor = MaterialColors.getColor(this,
					R.attr.colorControlActivated);
			int onSurfaceColor = MaterialColors.getColor(this,
					R.attr.colorOnSurface);
			int colorSurface = MaterialColors.getColor(this,
					R.attr.colorSurface);
			// Sized from stateTintStates, so the color at each index pairs with the state set at
			// the same index.
			int[] themeColorStates = new int[stateTintStates.length];

			themeColorStates[0] = MaterialColors.blend(colorSurface, controlActivatedColor, 1F);
			themeColorStates[1] = MaterialColors.blend(colorSurface, onSurfaceColor, 0.54F);
			// Both disabled entries use the same arguments, so a disabled button has the same
			// color whether or not it is checked.
			themeColorStates[2] = MaterialColors.blend(colorSurface, onSurfaceColor, 0.38F);
			themeColorStates[3] = MaterialColors.blend(colorSurface, onSurfaceColor, 0.38F);

			themeTintList = new ColorStateList(stateTintStates, themeColorStates);
		}
		return themeTintList;
	}

}
