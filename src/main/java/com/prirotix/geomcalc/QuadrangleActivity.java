/*
 * Fills in the missing measurements of a general quadrilateral from whatever the user has entered:
 * four sides, two diagonals, the two angles between the diagonals, area, perimeter and inradius.
 * calculate runs the compute methods in a fixed order for up to six passes. Each method reads the
 * current field text and writes back through setResult, so a value found in one step feeds later
 * steps and passes. A result of -1 means "not computable yet" and is never written. The four
 * vertex angle fields are only ever read, by computeArea, and are never filled.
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

public class QuadrangleActivity extends BaseActivity {

    /**
     * Bound to layout inputs in onCreate and null before it; the text in these fields is the only
     * state shared between the compute steps.
     */
    public EditText sideA;
    public EditText sideB;
    public EditText sideC;
    public EditText sideD;
    public EditText angleA;
    public EditText angleB;
    public EditText angleC;
    public EditText angleD;
    public EditText diagonal1;
    public EditText diagonal2;
    public EditText diagonalAngle1;
    public EditText diagonalAngle2;
    public EditText area;
    public EditText perimeter;
    public EditText inradius;

    /**
     * Takes a View so it can serve as a click handler. It stops once every field is filled, after
     * the sixth pass, or at the first exception, which shows the error toast.
     */
    public void calculate(View v) {
        int it = 0;
        // Repeat so that values derived in one pass can feed the others
        while (anyEmpty(sideA, sideB, sideC, sideD, angleA, angleB, angleC, angleD, diagonal1, diagonal2, diagonalAngle1, diagonalAngle2, area, inradius, perimeter)) {
            try {
                // Sides run first, so they see the perimeter as it was before this pass; a
                // perimeter found later from the inradius reaches them only on the next pass.
                computeSideA();
                computeSideB();
                computeSideC();
                computeSideD();
                computeDiagonal1();
                computeDiagonal2();
                computeDiagonalAngle1();
                // The angles between the diagonals are supplementary, so 60 gives 120.
                setResult(anyEmpty(diagonalAngle1) ? -1 : 180 - readValue(diagonalAngle1), diagonalAngle2);
                computePerimeter();
                computeArea();
                // p is the semiperimeter. The -1 placeholder is never divided by, because the next
                // line tests the same fields. For example, area 12 with perimeter 12 gives p = 6
                // and inradius 2.
                final double p = anyEmpty(perimeter, area) ? -1 : readValue(perimeter) / 2;

                setResult(anyEmpty(perimeter, area) ? -1 : readValue(area) / p, inradius);
                it++;
                if (it > 5) {
                    break;
                }
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * setContentView must come before the findViewById lookups. Each banner loads its own newly
     * built AdRequest.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.quadrangle_activity);

        AdView adBanner = findViewById(R.id.adBanner);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        adBanner.loadAd(adRequest);
        AdView adBanner1 = findViewById(R.id.adBanner1);
        AdRequest.Builder adRequestBuilder1 = new AdRequest.Builder();
        AdRequest adRequest1 = adRequestBuilder1.build();
        adBanner1.loadAd(adRequest1);

        sideA = findViewById(R.id.aET);
        sideB = findViewById(R.id.bET);
        sideC = findViewById(R.id.cET);
        sideD = findViewById(R.id.dET);

        angleA = findViewById(R.id.AET);
        angleB = findViewById(R.id.BET);
        angleC = findViewById(R.id.CET);
        angleD = findViewById(R.id.DET);

        diagonal1 = findViewById(R.id.d1ET);
        diagonal2 = findViewById(R.id.d2ET);

        diagonalAngle1 = findViewById(R.id.o1ET);
        diagonalAngle2 = findViewById(R.id.o2ET);

        area = findViewById(R.id.sET);
        perimeter = findViewById(R.id.pET);
        inradius = findViewById(R.id.rET);
    }

    /**
     * Rounds to at most three decimals with '.' as separator whatever the locale, so 3.14159
     * becomes "3.142" and 2.0 becomes "2". A result of exactly -1 is treated as "no result". Any
     * differing value replaces the field's text, even text the user typed.
     */
    public final void setResult(double res, EditText et) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        final DecimalFormat decimalFormat = new DecimalFormat("#.###", symbols);
        if (res != -1) {
            final String convertedRes = decimalFormat.format(res);
            if (!convertedRes.equals("NaN") && (EditTextChecker.isEmpty(et) || !et.getText().toString().equals(convertedRes))) {
                et.setText(convertedRes);
            }
        }
    }

    /**
     * Solves P = a + b + c + d for this side; for example, P 20 with 5, 6 and 4 gives 5. The next
     * three methods do the same for the other sides, with their locals holding the remaining sides
     * whatever their names. A negative difference is still written.
     */
    public final void computeSideA() {
        double a = -1;
        if (!anyEmpty(sideB, sideC, sideD, perimeter)) {
            final double b = readValue(sideB);
            final double c = readValue(sideC);
            final double d = readValue(sideD);
            final double p = readValue(perimeter);

            a = p - (b + c + d);
        }
        setResult(a, sideA);
    }

    public final void computeSideB() {
        double a = -1;
        if (!anyEmpty(sideA, sideC, sideD, perimeter)) {
            final double b = readValue(sideA);
            final double c = readValue(sideC);
            final double d = readValue(sideD);
            final double p = readValue(perimeter);

            a = p - (b + c + d);
        }
        setResult(a, sideB);
    }

    public final void computeSideC() {
        double a = -1;
        if (!anyEmpty(sideA, sideB, sideD, perimeter)) {
            final double b = readValue(sideA);
            final double c = readValue(sideB);
            final double d = readValue(sideD);
            final double p = readValue(perimeter);

            a = p - (b + c + d);
        }
        setResult(a, sideC);
    }

    public final void computeSideD() {
        double a = -1;
        if (!anyEmpty(sideA, sideB, sideC, perimeter)) {
            final double b = readValue(sideA);
            final double c = readValue(sideB);
            final double d = readValue(sideC);
            final double p = readValue(perimeter);

            a = p - (b + c + d);
        }
        setResult(a, sideD);
    }
    

    /**
     * Blanks every field, angles included. A calculate run straight after has nothing to derive
     * and ends after six passes.
     */
    public void clear(View v) {
        sideA.setText("");
        sideB.setText("");
        sideC.setText("");
        sideD.setText("");

        angleA.setText("");
        angleB.setText("");
        angleC.setText("");
        angleD.setText("");

        diagonal1.setText("");
        diagonal2.setText("");

        diagonalAngle1.setText("");
        diagonalAngle2.setText("");

        area.setText("");
        perimeter.setText("");
        inradius.setText("");
    }

    public final double readValue(EditText et) {
        return EditTextParser.parse(et);
    }

    /**
     * Returns true at the first empty field, and false when called with no arguments.
     */
    public final boolean anyEmpty(EditText... et) {
        for (EditText editText : et) {
            if (EditTextChecker.isEmpty(editText)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Solves S = d1·d2·sin(θ)/2 for d1 with θ in degrees; for example, S 12, θ 90 and d2 6 give 4.
     * computeDiagonal2 swaps the diagonals.
     */
    public final void computeDiagonal1() {
        double a = -1;
        if (!anyEmpty(area, diagonalAngle1, diagonal2)) {
            final double s = readValue(area);
            final double d2 = readValue(diagonal2);
            final double angle = readValue(diagonalAngle1);
            a = 2 * s / Math.sin(Math.toRadians(angle)) / d2;
        }
        setResult(a, diagonal1);
    }

    public final void computeDiagonal2() {
        double a = -1;
        if (!anyEmpty(area, diagonalAngle1, diagonal1)) {
            final double s = readValue(area);
            final double d1 = readValue(diagonal1);
            final double angle = readValue(diagonalAngle1);
            a = 2 * s / Math.sin(Math.toRadians(angle)) / d1;
        }
        setResult(a, diagonal2);
    }

    /**
     * Uses the supplement of diagonalAngle2 when that is given, otherwise asin(2S/(d1·d2)).
     */
    public final void computeDiagonalAngle1() {
        double a = -1;
        if (!anyEmpty(diagonalAngle2)) {
            final double o2 = readValue(diagonalAngle2);
            a = 180 - o2;
        } else if (!anyEmpty(diagonal1, diagonal2, area)) {
            final double d1 = readValue(diagonal1);
            final double d2 = readValue(diagonal2);
            final double s = readValue(area);
            // asin gives at most 90 degrees, so only the non-obtuse angle comes out. For example,
            // 2·12/4/6 = 1 gives 90. A ratio above 1 yields NaN, which setResult drops.
            a = Math.toDegrees(Math.asin(2 * s / d1 / d2));
        }
        setResult(a, diagonalAngle1);
    }

    /**
     * Prefers the sum of the sides, which overwrites a differing perimeter. Otherwise it uses P =
     * 2S/r, so S 12 with r 2 gives 12.
     */
    public final void computePerimeter() {
        double a = -1;
        if (!anyEmpty(sideA, sideB, sideC, sideD)) {
            final double AB = readValue(sideA);
            final double BC = readValue(sideB);
            final double CD = readValue(sideC);
            final double DA = readValue(sideD);
            a = AB + BC + CD + DA;
        } else if (!anyEmpty(inradius, area)) {
            a = 2 * readValue(area) / readValue(inradius);
        }
        setResult(a, perimeter);
    }

    // Bretschneider's formula from the sides and a pair of opposite angles
    public final void computeArea() {
        double a = -1;
        // For example, sides all 3 with A = C = 90 give p = 6, a product of 81 and a cosine term
        // near 0, so the area is 9. A negative radicand yields NaN and nothing is written.
        if (!anyEmpty(sideA, sideB, sideC, sideD, perimeter, angleA, angleC)) {
            final double AB = readValue(sideA);
            final double BC = readValue(sideB);
            final double CD = readValue(sideC);
            final double DA = readValue(sideD);
            final double A = Math.toRadians(readValue(angleA));
            final double C = Math.toRadians(readValue(angleC));
            final double p = readValue(perimeter) / 2;

            a = Math.sqrt((p - AB) * (p - BC) * (p - CD) * (p - DA) - Math.cos((A + C) / 2) * Math.cos((A + C) / 2) * AB * BC * CD * DA);
        } else if (anyEmpty(sideA, sideB, sideC, sideD, perimeter, angleB, angleD)) {
            if (!anyEmpty(diagonal1, diagonal2, diagonalAngle1)) {
                final double d1 = readValue(diagonal1);
                final double d2 = readValue(diagonal2);
                final double angle = readValue(diagonalAngle1);
                a = Math.sin(Math.toRadians(angle)) * d1 * d2 / 2;
            } else if (!anyEmpty(perimeter, inradius)) {
                a = readValue(perimeter) / 2 * readValue(inradius);
            }
        } else {

            // Reached only when all sides, the perimeter and angles B and D are filled but angle A
            // or C is empty, so the other pair of opposite angles is used.
            final double AB = readValue(sideA);
            final double BC = readValue(sideB);
            final double CD = readValue(sideC);
            final double DA = readValue(sideD);
            final double B = Math.toRadians(readValue(angleB));
            final double D = Math.toRadians(readValue(angleD));
            final double p = readValue(perimeter) / 2;

            a = Math.sqrt((p - AB) * (p - BC) * (p - CD) * (p - DA) - Math.cos((B + D) / 2) * Math.cos((B + D) / 2) * AB * BC * CD * DA);
        }
        setResult(a, area);
    }
}
