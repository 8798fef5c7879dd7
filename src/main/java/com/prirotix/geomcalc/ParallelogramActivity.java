/*
 * Solves a parallelogram from whichever of its twelve fields the user fills in. The EditText
 * fields are the only shared state. Each compute method checks which fields are filled, uses the
 * first formula those inputs allow, and writes its result back through setResult. calculate runs
 * every compute in a fixed order, over several passes. A value filled by one step therefore feeds
 * the steps after it in the same pass, and the steps before it on the next pass. Angles are in
 * degrees, and written results keep at most three decimals.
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

public class ParallelogramActivity extends BaseActivity {

	/**
	 * Each field is both input and output: a blank field is an unknown, a filled one feeds the
	 * formulas, and computed values are written back into it.
	 */
	public EditText sideA, sideB, angleA, angleB, height1, height2, diagonalAngle1, diagonalAngle2,
			diagonal1, diagonal2, areaInput, perimeterInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parallelogram_activity);
		// Two banners, each loaded with its own default request.
		AdView adView = findViewById(R.id.adBanner);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		adView.loadAd(adRequestBuilder.build());
		AdView adView1 = findViewById(R.id.adBanner1);
		AdRequest.Builder adRequestBuilder1 = new AdRequest.Builder();
		adView1.loadAd(adRequestBuilder1.build());
		// clear and calculate dereference these fields, so they need onCreate to have run first.
		sideA = findViewById(R.id.aET);
		sideB = findViewById(R.id.bET);
		angleA = findViewById(R.id.AET);
		angleB = findViewById(R.id.BET);
		height1 = findViewById(R.id.h1ET);
		height2 = findViewById(R.id.h2ET);
		sideB = findViewById(R.id.bET);
		diagonalAngle1 = findViewById(R.id.o1ET);
		diagonalAngle2 = findViewById(R.id.o2ET);
		diagonal1 = findViewById(R.id.d1ET);
		diagonal2 = findViewById(R.id.d2ET);
		areaInput = findViewById(R.id.sET);
		perimeterInput = findViewById(R.id.pET);
	}

	/**
	 * Blanks every field, so the next calculate starts with no known values.
	 */
	public void clear(View v) {
		sideA.setText("");
		sideB.setText("");
		angleA.setText("");
		angleB.setText("");
		height1.setText("");
		height2.setText("");
		sideB.setText("");
		diagonalAngle1.setText("");
		diagonalAngle2.setText("");
		diagonal1.setText("");
		diagonal2.setText("");
		areaInput.setText("");
		perimeterInput.setText("");
	}

	/**
	 * Makes passes while any field is still blank. The i >= 5 check stops after the sixth pass, so
	 * inputs that can never fill every field still end the loop. Any exception from a step, such
	 * as a parse failure, shows the error toast and ends the loop at once.
	 */
	public void calculate(View v) {
		for (int i = 0; isEmpty(sideA) || isEmpty(sideB) || isEmpty(angleA)
				|| isEmpty(angleB) || isEmpty(height1) || isEmpty(height2)
				|| isEmpty(diagonalAngle1) || isEmpty(diagonalAngle2)
				|| isEmpty(diagonal1) || isEmpty(diagonal2)
				|| isEmpty(perimeterInput) || isEmpty(areaInput); i++) {

			try {
				computeSideA();
				computeSideB();
				computeAngleA();
				// angleB is the supplement of angleA. An empty angleA passes -1, which setResult
				// ignores.
				setResult(isEmpty(angleA) ? -1 : 180 - readAngleA(), angleB);
				computeDiagonal1();
				computeDiagonal2();
				computeDiagonalAngle1();
				// diagonalAngle1 and diagonalAngle2 are supplementary in the same way.
				setResult(isEmpty(diagonalAngle1) ? -1 : 180 - readDiagonalAngle1(),
						diagonalAngle2);
				computeHeight1();
				computeHeight2();
				computeArea();
				computePerimeter();
				// Checked only after the whole pass, so the sixth pass still runs every step.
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
	 * The first branch whose inputs are all filled wins. The two asin branches can only yield 0 to
	 * 90 degrees. For the d1 branch, a = b = 1 and d1 = sqrt(2) give acos(0) = 90.
	 */
	public final void computeAngleA() {
		double r;
		if (!isEmpty(diagonal1) && !isEmpty(sideA) && !isEmpty(sideB)) {
			double d1, a, b;
			d1 = readDiagonal1();
			a = readSideA();
			b = readSideB();
			// computeDiagonal1 builds d1² = a² + b² + 2ab·cos A, so this quotient is cos A.
			r = Math.acos((d1 * d1 - a * a - b * b) / (2 * a * b));
			r = Math.toDegrees(r);
		} else if (!isEmpty(diagonal2) && !isEmpty(sideA) && !isEmpty(sideB)) {
			double d2, a, b;
			d2 = readDiagonal2();
			a = readSideA();
			b = readSideB();
			// computeDiagonal2 gives d2² = a² + b² − 2ab·cos A; this is that equation rearranged
			// for cos A.
			r = Math.acos((a * a + b * b - d2 * d2) / (2 * a * b));
			r = Math.toDegrees(r);
		} else if (!isEmpty(sideA) && !isEmpty(height1)) {
			double h1, a;
			h1 = readHeight1();
			a = readSideA();
			// Inverts height1 = a·sin A from computeHeight1.
			r = Math.asin(h1 / a);
			r = Math.toDegrees(r);
		} else if (!isEmpty(sideB) && !isEmpty(height2)) {
			double h2, b;
			h2 = readHeight2();
			b = readSideB();
			r = Math.asin(h2 / b);
			r = Math.toDegrees(r);
		} else if (!isEmpty(angleB)) {
			r = 180 - (readAngleB());
		} else
			r = -1;
		setResult(r, angleA);
	}

	/**
	 * The branches try, in order: the law of cosines with angle B, then with angle A (using cos B
	 * = −cos A), then the parallelogram law 2a² + 2b² = d1² + d2², then the area. Example for the
	 * first branch: a = 3, b = 4, B = 90 gives sqrt(9 + 16) = 5.
	 */
	public final void computeDiagonal1() {
		double r;
		if (!isEmpty(sideA) && !isEmpty(sideB) && !isEmpty(angleB)) {
			double a, b;
			a = readSideA();
			b = readSideB();
			r = Math.sqrt(a * a + b * b - 2 * a * b
					* Math.cos(Math.toRadians(readAngleB())));
		} else if (!isEmpty(sideA) && !isEmpty(sideB) && !isEmpty(angleA)) {
			double a, b;
			a = readSideA();
			b = readSideB();
			r = Math.sqrt(a * a + b * b + 2 * a * b
					* Math.cos(Math.toRadians(readAngleA())));
		} else if (!isEmpty(sideA) && !isEmpty(sideB) && !isEmpty(diagonal2)) {
			double a, b, d2;
			a = readSideA();
			b = readSideB();
			d2 = readDiagonal2();
			// If d2² exceeds 2a² + 2b², the root is NaN and setResult drops it.
			r = Math.sqrt(2 * a * a + 2 * b * b - d2 * d2);
		} else if (!isEmpty(areaInput) && !isEmpty(diagonal2)
				&& !isEmpty(diagonalAngle1)) {
			double s, d2, o1;
			s = readAreaInput();
			d2 = readDiagonal2();
			o1 = readDiagonalAngle1();
			// Area = d1·d2·sin(angle between diagonals)/2, solved for d1. diagonalAngle1 and
			// diagonalAngle2 give the same sine.
			r = s * 2 / (d2 * Math.sin(Math.toRadians(o1)));
		} else if (!isEmpty(areaInput) && !isEmpty(diagonal2)
				&& !isEmpty(diagonalAngle2)) {
			double s, d2, o2;
			s = readAreaInput();
			d2 = readDiagonal2();
			o2 = readDiagonalAngle2();
			r = s * 2 / (d2 * Math.sin(Math.toRadians(o2)));
		} else
			r = -1;
		setResult(r, diagonal1);
	}

	/**
	 * Mirrors computeDiagonal1 with the cosine signs swapped. For example, a = 3, b = 4, A = 60
	 * gives sqrt(25 − 12) ≈ 3.606.
	 */
	public final void computeDiagonal2() {
		double r;
		if (!isEmpty(sideA) && !isEmpty(sideB) && !isEmpty(angleB)) {
			double a, b;
			a = readSideA();
			b = readSideB();
			r = Math.sqrt(a * a + b * b + 2 * a * b
					* Math.cos(Math.toRadians(readAngleB())));
		} else if (!isEmpty(sideA) && !isEmpty(sideB) && !isEmpty(angleA)) {
			double a, b;
			a = readSideA();
			b = readSideB();
			r = Math.sqrt(a * a + b * b - 2 * a * b
					* Math.cos(Math.toRadians(readAngleA())));
		} else if (!isEmpty(sideA) && !isEmpty(sideB) && !isEmpty(diagonal1)) {
			double a, b, d1;
			a = readSideA();
			b = readSideB();
			d1 = readDiagonal1();
			r = Math.sqrt(2 * a * a + 2 * b * b - d1 * d1);
		} else if (!isEmpty(areaInput) && !isEmpty(diagonal1)
				&& !isEmpty(diagonalAngle1)) {
			double s, d1, o1;
			s = readAreaInput();
			d1 = readDiagonal1();
			o1 = readDiagonalAngle1();
			r = s * 2 / (d1 * Math.sin(Math.toRadians(o1)));
		} else if (!isEmpty(areaInput) && !isEmpty(diagonal1)
				&& !isEmpty(diagonalAngle2)) {
			double s, d1, o2;
			s = readAreaInput();
			d1 = readDiagonal1();
			o2 = readDiagonalAngle2();
			r = s * 2 / (d1 * Math.sin(Math.toRadians(o2)));
		} else
			r = -1;
		setResult(r, diagonal2);
	}

	/**
	 * a = 2 and A = 30 give 2·0.5 = 1.
	 */
	public final void computeHeight1() {
		double r;
		if (!isEmpty(sideA) && !isEmpty(angleA)) {
			double a, ang;
			a = readSideA();
			ang = readAngleA();
			r = a * Math.sin(Math.toRadians(ang));
		} else if (!isEmpty(sideB) && !isEmpty(areaInput)) {
			double s, b;
			s = readAreaInput();
			b = readSideB();
			// height1 pairs with base sideB, matching area = b·h1 in computeArea.
			r = s / b;
		} else
			r = -1;
		setResult(r, height1);
	}

	/**
	 * Computes b·sin A, or the area over sideA, so height2 pairs with base sideA, matching area =
	 * a·h2 in computeArea.
	 */
	public final void computeHeight2() {
		double r;
		if (!isEmpty(sideB) && !isEmpty(angleA)) {
			double b, ang;
			b = readSideB();
			ang = readAngleA();
			r = b * Math.sin(Math.toRadians(ang));
		} else if (!isEmpty(sideA) && !isEmpty(areaInput)) {
			double s, a;
			s = readAreaInput();
			a = readSideA();
			r = s / a;
		} else
			r = -1;
		setResult(r, height2);
	}

	/**
	 * The half-diagonals and side a form a triangle, so 4a² = d1² + d2² −
	 * 2·d1·d2·cos(diagonalAngle1). The first branch solves this for the angle. The sideB branch
	 * negates the cosine, because b lies opposite the supplementary angle. Example: d1 = d2 = 2
	 * and a = sqrt(2) give acos(0) = 90.
	 */
	public final void computeDiagonalAngle1() {
		double r;
		if (!isEmpty(sideA) && !isEmpty(diagonal1) && !isEmpty(diagonal2)) {

			double a, d1, d2;
			a = readSideA();
			d1 = readDiagonal1();
			d2 = readDiagonal2();
			r = Math.acos((d2 * d2 + d1 * d1 - 4 * a * a) / (2 * d1 * d2));
			r = Math.toDegrees(r);
		} else if (!isEmpty(sideB) && !isEmpty(diagonal1)
				&& !isEmpty(diagonal2)) {
			double b, d1, d2;
			b = readSideB();
			d1 = readDiagonal1();
			d2 = readDiagonal2();
			r = Math.acos((4 * b * b - (d1 * d1 + d2 * d2)) / (2 * d1 * d2));
			r = Math.toDegrees(r);
		} else if (!isEmpty(diagonalAngle2))
			r = (180 - readDiagonalAngle2());
		else
			r = -1;
		setResult(r, diagonalAngle1);
	}

	/**
	 * The diagonal branches obtain the missing side from the parallelogram law, since sqrt(2d1² +
	 * 2d2² − 4a²) equals 2b. The height branches recover the other side as h / sin A. Example: d1
	 * = d2 = sqrt(2) and a = 1 give 2 + sqrt(4) = 4.
	 */
	public final void computePerimeter() {
		double r;
		if (!isEmpty(diagonal1) && !isEmpty(diagonal2) && !isEmpty(sideA)) {
			double a, d1, d2;
			d1 = readDiagonal1();
			d2 = readDiagonal2();
			a = readSideA();
			r = 2 * a + Math.sqrt(2 * d2 * d2 + 2 * d1 * d1 - 4 * a * a);
		} else if (!isEmpty(diagonal1) && !isEmpty(diagonal2)
				&& !isEmpty(sideB)) {
			double b, d1, d2;
			d1 = readDiagonal1();
			d2 = readDiagonal2();
			b = readSideB();
			r = 2 * b + Math.sqrt(2 * d2 * d2 + 2 * d1 * d1 - 4 * b * b);
		} else if (!isEmpty(angleA) && !isEmpty(height1) && !isEmpty(sideB)) {
			double a, h1, b;
			a = readAngleA();
			h1 = readHeight1();
			b = readSideB();
			r = 2 * (h1 / Math.sin(Math.toRadians(a)) + b);
		} else if (!isEmpty(angleA) && !isEmpty(height2) && !isEmpty(sideA)) {
			double a, h2, aa;
			a = readAngleA();
			h2 = readHeight2();
			aa = readSideA();
			r = 2 * (h2 / Math.sin(Math.toRadians(a)) + aa);
		} else if (!isEmpty(sideB) && !isEmpty(sideA)) {
			double a, b;
			b = readSideB();
			a = readSideA();
			r = 2 * (b + a);
		} else
			r = -1;
		setResult(r, perimeterInput);
	}

	/**
	 * Uses half the product of the diagonals times the sine of their angle, or a base times its
	 * matching height. For example, d1 = d2 = 2 with an angle of 90 gives 2.
	 */
	public final void computeArea() {
		double r;
		if (!isEmpty(diagonal1) && !isEmpty(diagonal2) && !isEmpty(diagonalAngle1)) {
			double d1, d2, o1;
			d1 = readDiagonal1();
			d2 = readDiagonal2();
			o1 = readDiagonalAngle1();
			r = d1 * d2 * Math.sin(Math.toRadians(o1)) / 2;
		} else if (!isEmpty(diagonal1) && !isEmpty(diagonal2)
				&& !isEmpty(diagonalAngle2)) {
			double d1, d2, o2;
			d1 = readDiagonal1();
			d2 = readDiagonal2();
			o2 = readDiagonalAngle2();
			r = d1 * d2 * Math.sin(Math.toRadians(o2)) / 2;
		} else if (!isEmpty(sideB) && !isEmpty(height1)) {
			double b, h1;
			b = readSideB();
			h1 = readHeight1();
			r = b * h1;
		} else if (!isEmpty(sideA) && !isEmpty(height2)) {
			double a, h2;
			a = readSideA();
			h2 = readHeight2();
			r = a * h2;
		} else
			r = -1;
		setResult(r, areaInput);
	}

	/**
	 * The perimeter is parsed with Double.parseDouble directly, so unparsable text throws into
	 * calculate's catch. The last branch gives, for example, p = 10 and b = 3 → 2.
	 */
	public final void computeSideA() {
		double r;
		if (!isEmpty(diagonal1) && !isEmpty(diagonal2) && !isEmpty(diagonalAngle1)) {
			double d1, d2;
			d1 = readDiagonal1();
			d2 = readDiagonal2();
			// Side a from the half-diagonals with diagonalAngle1 between them. d1=d2=2 and
			// diagonalAngle1=90 give sqrt(8)/2 ≈ 1.414.
			r = Math.sqrt((d1 * d1 + d2 * d2 - 2 * d1 * d2
					* Math.cos(Math.toRadians(readDiagonalAngle1())))) / 2;
		} else if (!isEmpty(diagonal1) && !isEmpty(diagonal2)
				&& !isEmpty(diagonalAngle2)) {
			double d1, d2;
			d1 = readDiagonal1();
			d2 = readDiagonal2();
			// diagonalAngle2 is 180 − diagonalAngle1, which flips the cosine's sign, so the + here
			// yields the same a.
			r = Math.sqrt((d1 * d1 + d2 * d2 + 2 * d1 * d2
					* Math.cos(Math.toRadians(readDiagonalAngle2()))))
					/ 2;
		} else if (!isEmpty(diagonal1) && !isEmpty(diagonal2)
				&& !isEmpty(sideB)) {
			double d1, d2, b;
			d1 = readDiagonal1();
			d2 = readDiagonal2();
			b = readSideB();
			r = Math.sqrt((2 * d1 * d1 + 2 * d2 * d2 - 4 * b * b)) / 2;
		} else if (!isEmpty(height1) && !isEmpty(angleA)) {
			double h1 = readHeight1();
			double a = readAngleA();
			r = h1 / Math.sin(Math.toRadians(a));
		} else if (!isEmpty(areaInput) && !isEmpty(height2)) {
			double s = readAreaInput();
			double h2 = readHeight2();
			r = s / h2;
		} else if (!isEmpty(perimeterInput) && !isEmpty(sideB)) {
			double b = readSideB();
			double p = Double.parseDouble(perimeterInput.getText().toString());
			r = p / 2 - b;
		} else
			r = -1;
		setResult(r, sideA);
	}

	/**
	 * Mirrors computeSideA with the cosine signs swapped, because b lies opposite the other
	 * diagonal angle. For example, d1 = d2 = 2 and diagonalAngle1 = 60 give sqrt(12)/2 ≈ 1.732.
	 */
	public final void computeSideB() {
		double r;
		if (!isEmpty(diagonal1) && !isEmpty(diagonal2) && !isEmpty(diagonalAngle1)) {
			double d1, d2;
			d1 = readDiagonal1();
			d2 = readDiagonal2();
			r = Math.sqrt((d1 * d1 + d2 * d2 + 2 * d1 * d2
					* Math.cos(Math.toRadians(readDiagonalAngle1()))))
					/ 2;
		} else if (!isEmpty(diagonal1) && !isEmpty(diagonal2)
				&& !isEmpty(diagonalAngle2)) {
			double d1, d2;
			d1 = readDiagonal1();
			d2 = readDiagonal2();
			r = Math.sqrt((d1 * d1 + d2 * d2 - 2 * d1 * d2
					* Math.cos(Math.toRadians(readDiagonalAngle2()))))
					/ 2;
		} else if (!isEmpty(diagonal1) && !isEmpty(diagonal2)
				&& !isEmpty(sideA)) {
			double d1, d2, b;
			d1 = readDiagonal1();
			d2 = readDiagonal2();
			b = readSideA();
			r = Math.sqrt((2 * d1 * d1 + 2 * d2 * d2 - 4 * b * b)) / 2;
		} else if (!isEmpty(height2) && !isEmpty(angleA)) {
			double h2 = readHeight2();
			double a = readAngleA();
			r = h2 / Math.sin(Math.toRadians(a));
		} else if (!isEmpty(areaInput) && !isEmpty(height1)) {
			double s = readAreaInput();
			double h1 = readHeight1();
			r = s / h1;
		} else if (!isEmpty(perimeterInput) && !isEmpty(sideA)) {
			double a = readSideA();
			double p = Double.parseDouble(perimeterInput.getText().toString());
			r = p / 2 - a;
		} else
			r = -1;
		setResult(r, sideB);
	}

	/**
	 * Each read helper parses one field through EditTextParser. Anything it throws ends
	 * calculate's loop with the toast.
	 */
	public final double readHeight1() {
		return EditTextParser.parse(height1);
	}

	public final double readHeight2() {
		return EditTextParser.parse(height2);
	}

	public final double readAreaInput() {
		return EditTextParser.parse(areaInput);
	}

	public final double readSideA() {
		return EditTextParser.parse(sideA);
	}

	public final double readSideB() {
		return EditTextParser.parse(sideB);
	}

	public final double readDiagonal1() {
		return EditTextParser.parse(diagonal1);
	}

	public final double readDiagonal2() {
		return EditTextParser.parse(diagonal2);
	}

	public final double readAngleA() {
		return EditTextParser.parse(angleA);
	}

	public final double readAngleB() {
		return EditTextParser.parse(angleB);
	}

	public final double readDiagonalAngle1() {
		return EditTextParser.parse(diagonalAngle1);
	}

	public final double readDiagonalAngle2() {
		return EditTextParser.parse(diagonalAngle2);
	}

	public final boolean isEmpty(EditText editText) {
		return EditTextChecker.isEmpty(editText);
	}

	/**
	 * Formats r with at most three decimals and a dot separator, so 1.41421 becomes "1.414" and
	 * 2.0 becomes "2". It writes only when r is not the -1 "unknown" marker, the text is not
	 * "NaN", and the field's current text differs. A filled field is therefore overwritten
	 * whenever a recomputed value differs. Later steps read back the rounded text, not the full
	 * double.
	 */
	public final void setResult(double r, EditText editText) {
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		DecimalFormat df = new DecimalFormat("#.###", dfs);
		String formatedResult = df.format(r);
		if (r != -1 && !formatedResult.equals("NaN")
				&& (EditTextChecker.isEmpty(editText) || !editText.getText().toString()
						.equals(formatedResult)))
			editText.setText(formatedResult);
	}
}
