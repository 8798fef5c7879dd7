/*
 * Solves a regular polygon from whichever of side length, interior angle, circumradius, inradius,
 * side count, area and perimeter the user fills in. The seven EditText fields are the shared
 * state. calculate repeats a fixed sequence of steps; each step reads the filled fields, takes the
 * first formula its inputs allow, and writes the result back through setResult. The side count is
 * parsed as an int, so every step that needs it requires a whole number in that field.
 */
package com.prirotix.geomcalc;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import base.BaseActivity;

import util.EditTextChecker;
import util.EditTextParser;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class PolygonActivity extends BaseActivity {

	public EditText sideLength, interiorAngle, circumradius, inradius, sideCount, area,
			perimeter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.polygon_activity);
		AdView adView = findViewById(R.id.adBanner);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		adView.loadAd(adRequestBuilder.build());
		AdView adView1 = findViewById(R.id.adBanner1);
        AdRequest.Builder adRequestBuilder1 = new AdRequest.Builder();
        adView1.loadAd(adRequestBuilder1.build());
		
		sideLength = findViewById(R.id.aET);
		interiorAngle = findViewById(R.id.AET);
		circumradius = findViewById(R.id.RET);
		inradius = findViewById(R.id.rET);
		sideCount = findViewById(R.id.nET);
		area = findViewById(R.id.sET);
		perimeter = findViewById(R.id.pET);
	}

	public void calculate(View v) {

		// At most six passes, while any field is blank. An exception shows the error toast and
		// ends the loop.
		for (int i = 0; isAnyEmpty(sideLength, sideCount, interiorAngle, circumradius,
				inradius, area, perimeter); i++) {

			try {
				// The interior angle is (n - 2)·180/n, e.g. n=6 gives 120.
				// computeSideCount inverts it.
				setResult(isAnyEmpty(sideCount) ? -1 : (readSideCount() - 2) * 180.0
						/ readSideCount(), interiorAngle);
				computeSideLength();
				computeInradius();
				// Circumradius is s / (2·sin(π/n)); n = 6 and s = 1 give 1.
				setResult(isAnyEmpty(sideLength, sideCount) ? -1
						: parseField(sideLength)
								/ (2 * Math.sin(Math.PI / readSideCount())),
						circumradius);
				setResult(isAnyEmpty(sideCount, sideLength) ? -1
						: parseField(sideLength)
								* readSideCount(), perimeter);
				computeArea();
				// Runs last, so a side count it derives reaches the other steps only on the next
				// pass.
				computeSideCount();
				

				if (i >= 5)
					break;
			} catch (Exception e) {
				Toast.makeText(this, getString(R.string.error),
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

	/**
	 * The first branch divides by 2·tan(π/n); n = 4 and side 2 give 1.
	 */
	public final void computeInradius() {
		double result;
		if (!isAnyEmpty(sideLength, sideCount)) {
			result = parseField(sideLength) / (2 * Math.tan(Math.PI / readSideCount()));
		}
		else
			if (!isAnyEmpty(circumradius, sideCount))
				result = parseField(sideLength) * Math.cos(Math.PI / readSideCount());
			else
				result = -1;

		setResult(result, inradius);
	}

	/**
	 * Branches are tried in order. The result can be fractional, e.g. an angle of 100 gives 4.5,
	 * written as "4.5"; readSideCount then throws on the next pass and calculate shows the toast.
	 */
	public final void computeSideCount() {
		double result;
		if (!isAnyEmpty(interiorAngle)) {
			// Inverts the interior angle: 120 gives 360/60 = 6.
			result = 360 / (180 - parseField(interiorAngle));
		}
		else
			if (!isAnyEmpty(sideLength, perimeter)) {
				result = parseField(perimeter) / parseField(sideLength);
			}
			else
				if (!isAnyEmpty(sideLength, inradius)) {
				
					// π / atan(s / (2r)); s = 2 and r = 1 give π / (π/4) = 4. The acos and asin
					// branches invert R·cos(π/n) = r and 2R·sin(π/n) = s in the same way.
					result = Math.PI / Math.atan(parseField(sideLength) / (2* parseField(inradius)));
				}
				else
					if (!isAnyEmpty(circumradius, inradius))
						result = Math.PI / Math.acos(parseField(inradius) / parseField(circumradius));
					else
						if (!isAnyEmpty(circumradius, sideLength))
							result = Math.PI / Math.asin(parseField(sideLength) / (2*parseField(circumradius)));
						else
							result = -1;
		setResult(result, sideCount);

	}

	/**
	 * n = 4 and side 2 give 4·4/4·cot(π/4) = 4. The last branch is perimeter times inradius over
	 * two, e.g. 8·1/2 = 4.
	 */
	public final void computeArea() {
		double result;
		if (!isAnyEmpty(sideCount, sideLength)) {
			result = readSideCount() * pow2(parseField(sideLength)) / 4
					* (1 / Math.tan(Math.PI / readSideCount()));
		} else if (!isAnyEmpty(sideCount, inradius)) {
			result = readSideCount() * pow2(parseField(inradius))
					* Math.tan(Math.PI / readSideCount());
		} else if (!isAnyEmpty(sideCount, circumradius)) {
			result = readSideCount() * pow2(parseField(circumradius)) / 2
					* Math.tan(2 * Math.PI / readSideCount());
		} else if (!isAnyEmpty(perimeter, inradius)) {
			result = parseField(perimeter) * parseField(inradius) / 2;
		} else
			result = -1;
		setResult(result, area);
	}

	private double pow2(double operand) {
		return operand * operand;
	}

	/**
	 * Uses 2R·sin(π/n), 2r·tan(π/n), the area formula inverted, or p/n. For example, R = 1 with n
	 * = 6 gives 1.
	 */
	public final void computeSideLength() {
		double result;
		if (!isAnyEmpty(circumradius, sideCount)) {
			result = 2 * parseField(circumradius) * Math.sin(Math.PI / readSideCount());
		} else if (!isAnyEmpty(inradius, sideCount)) {
			result = 2 * parseField(inradius) * Math.tan(Math.PI
					/ readSideCount());
		} else if (!isAnyEmpty(area, sideCount)) {
			result = Math
					.sqrt(4 * parseField(area)
							* Math.tan(Math.PI / readSideCount())
							/ readSideCount());
		} else if (!isAnyEmpty(perimeter, sideCount)) {
			result = parseField(perimeter) / readSideCount();
		} else
			result = -1;
		setResult(result, sideLength);
	}

	public void clear(View v) {
		sideLength.setText("");
		interiorAngle.setText("");
		sideCount.setText("");
		circumradius.setText("");
		inradius.setText("");
		area.setText("");
		perimeter.setText("");
	}

	/**
	 * Integer.parseInt throws NumberFormatException on text such as "4.5" or blank text.
	 */
	public final int readSideCount() {
		return Integer.parseInt(sideCount.getText().toString());
	}

	public final double parseField(EditText field) {
		return EditTextParser.parse(field);
	}

	/**
	 * Returns true as soon as one field is blank. With no arguments, it returns false.
	 */
	public final boolean isAnyEmpty(EditText... fields) {
		boolean r = false;
		for (EditText f : fields)
			if (isEmpty(f)) {
				r = true;
				break;
			}
		return r;
	}

	private boolean isEmpty(EditText editText) {
		return EditTextChecker.isEmpty(editText);
	}

	/**
	 * Same rules as the parallelogram version: three-decimal dot formatting, and no write for -1,
	 * "NaN" or unchanged text.
	 */
	public final void setResult(double r, EditText editText) {
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		DecimalFormat df = new DecimalFormat("#.###", dfs);
		String formatedResult = df.format(r);
		if (r != -1 && !formatedResult.equals("NaN")
				&& (isEmpty(editText) || !editText.getText().toString()
						.equals(formatedResult)))
			editText.setText(formatedResult);
	}
}
