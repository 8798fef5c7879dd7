/*
 * Completes a square's side, diagonal, area and perimeter from any one of them. Each pass of
 * calculate finds the side and then the diagonal, and derives the perimeter and area from the
 * side, for up to six passes. setResult skips the -1 marker and NaN and rewrites only text that
 * has changed.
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

public class SquareActivity extends BaseActivity {

    public EditText sideA;
    public EditText diagonal;
    public EditText area;
    public EditText perimeter;

    /**
     * For example, area 9 gives side 3, diagonal sqrt(18) ≈ 4.243 and perimeter 12. A failure
     * shows the error toast and ends the loop.
     */
    public void calculate(View v) {
        int it = 0;
        // Repeat so that values derived in one pass can feed the others
        while (EditTextChecker.isEmpty(sideA) || EditTextChecker.isEmpty(diagonal) || EditTextChecker.isEmpty(area) || EditTextChecker.isEmpty(perimeter)) {
            try {
                computeSideA();
                computeDiagonal();
                // Unlike the loop condition, these checks test the raw text for zero length.
                setResult(sideA.getText().toString().isEmpty() ? -1 : getSideA() * 4, perimeter);
                setResult(sideA.getText().toString().isEmpty() ? -1 : getSideA() * getSideA(), area);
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

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.square_activity);

        AdView adBanner = findViewById(R.id.adBanner);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        adBanner.loadAd(adRequest);
        AdView adBanner1 = findViewById(R.id.adBanner1);
        AdRequest.Builder adRequestBuilder1 = new AdRequest.Builder();
        AdRequest adRequest1 = adRequestBuilder1.build();
        adBanner1.loadAd(adRequest1);

        sideA = findViewById(R.id.aET);

        diagonal = findViewById(R.id.dET);

        area = findViewById(R.id.sET);
        perimeter = findViewById(R.id.pET);
    }

    /**
     * Area takes priority over perimeter, and both over the diagonal; for example, P 12 gives 3
     * and d 4.243 gives 3. A disagreeing field is rewritten later in the pass. The area is read
     * with Double.parseDouble, which throws NumberFormatException on text it cannot parse, and
     * calculate's catch then ends the run.
     */
    public final void computeSideA() {
        double a = -1;
        if (!EditTextChecker.isEmpty(area)) {
            final double s = Double.parseDouble(area.getText().toString());
            a = sqrt(s);
        } else if (!EditTextChecker.isEmpty(perimeter)) {
            final double p = EditTextParser.parse(perimeter);
            a = p / 4;
        } else if (!EditTextChecker.isEmpty(diagonal)) {
            final double d = EditTextParser.parse(diagonal);
            a = d / sqrt(2);
        }
        setResult(a, sideA);
    }

    /**
     * Uses d = sqrt(2S), else P/(2√2), else a√2; for example, P 12 gives ≈ 4.243. The side branch
     * is reached only when both the area and the perimeter are empty.
     */
    public final void computeDiagonal() {
        double d = -1;
        if (!EditTextChecker.isEmpty(area)) {
            final double s = Double.parseDouble(area.getText().toString());
            d = sqrt(2 * s);
        } else if (!EditTextChecker.isEmpty(perimeter)) {
            final double p = EditTextParser.parse(perimeter);
            d = p / (sqrt(2) * 2);
        } else if (!EditTextChecker.isEmpty(sideA)) {
            double a = getSideA();
            d = a * sqrt(2);
        }
        setResult(d, diagonal);
    }

    /**
     * Rounds to three decimals with '.' as separator, so 4.24264 becomes "4.243".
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

    public void clear(View v) {
        sideA.setText("");

        diagonal.setText("");

        area.setText("");
        perimeter.setText("");
    }

    public final double getSideA() {
        return EditTextParser.parse(sideA);
    }
}
