/*
 * Completes a rectangle's sides, diagonal, area and perimeter. calculate first recovers sides a
 * and b from whichever pairs are filled, then derives the diagonal, perimeter and area only from
 * both sides, for up to six passes. setResult skips the -1 "not computable" marker and NaN, and it
 * rewrites a field only when its formatted text differs.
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

import static java.lang.Math.sqrt;

public class RectangleActivity extends BaseActivity {

    public EditText sideA;
    public EditText sideB;
    public EditText diagonal;
    public EditText area;
    public EditText perimeter;

    /**
     * Ends when all five fields are filled, after six passes, or at the first exception, which
     * shows the error toast.
     */
    public void calculate(View v) {
        int it = 0;
        // Repeat so that values derived in one pass can feed the others
        while (anyEmpty(sideA, sideB, diagonal, area, perimeter)) {
            try {
                computeSideA();
                computeSideB();
                // For example, a 3 and b 4 give diagonal 5, perimeter 14 and area 12. Each of the
                // three values needs both sides.
                double d = -1;
                if (!anyEmpty(sideA, sideB)) {
                    final double a = readValue(sideA);
                    final double b = readValue(sideB);
                    d = sqrt(a * a + b * b);
                }
                setResult(d, diagonal);
                double p = -1;
                if (!anyEmpty(sideA, sideB)) {
                    final double a = readValue(sideA);
                    final double b = readValue(sideB);
                    p = 2 * (a + b);
                }
                setResult(p, perimeter);
                double s = -1;
                if (!anyEmpty(sideA, sideB)) {
                    final double a = readValue(sideA);
                    final double b = readValue(sideB);
                    s = a * b;
                }
                setResult(s, area);
                it++;
                if (it > 5) {
                    break;
                }
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                break;
            }
        }

    }

    /**
     * The layout is set before the lookups, and each banner loads its own request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.rectangle_activity);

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

        diagonal = findViewById(R.id.dET);

        area = findViewById(R.id.sET);
        perimeter = findViewById(R.id.pET);
    }

    public void clear(View v) {
        sideA.setText("");
        sideB.setText("");

        diagonal.setText("");

        area.setText("");
        perimeter.setText("");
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
     * Tries the diagonal, then the area, then the perimeter, each paired with side b. For example,
     * d 5 and b 4 give sqrt(25 − 16) = 3; S 12 and b 4 give 3; P 14 and b 4 give (14 − 8)/2 = 3. A
     * diagonal shorter than b yields NaN, which is not written. computeSideB mirrors this with the
     * sides swapped.
     */
    public final void computeSideA() {
        double a = -1;
        if (!anyEmpty(diagonal, sideB)) {
            final double d = readValue(diagonal);
            final double b = readValue(sideB);
            a = sqrt(d * d - b * b);
        } else if (!anyEmpty(area, sideB)) {
            final double s = readValue(area);
            final double b = readValue(sideB);
            a = s / b;
        } else if (!anyEmpty(perimeter, sideB)) {
            final double p = readValue(perimeter);
            final double b = readValue(sideB);
            a = (p - b * 2) / 2;
        }
        setResult(a, sideA);
    }

    public final void computeSideB() {
        double b = -1;
        if (!anyEmpty(diagonal, sideA)) {
            final double d = readValue(diagonal);
            final double a = readValue(sideA);
            b = sqrt(d * d - a * a);
        } else if (!anyEmpty(area, sideA)) {
            final double s = readValue(area);
            final double a = readValue(sideA);
            b = s / a;
        } else if (!anyEmpty(perimeter, sideA)) {
            final double p = readValue(perimeter);
            final double a = readValue(sideA);
            b = (p - a * 2) / 2;
        }
        setResult(b, sideB);
    }

    /**
     * Rounds to three decimals with '.' as separator, so 2.23607 becomes "2.236".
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
}
