/*
 * Computes the unknown measurements of a trapezoid (sides, angles, diagonals, angle between the
 * diagonals, height, median, area, perimeter) from whichever fields the user has filled in. Each
 * calc method checks which of its inputs are non-empty, uses the first formula whose inputs are
 * all present, and writes its result back into its own field through displayValue. The text fields
 * are the only shared state between these methods. calculate runs them in a fixed order for
 * several passes, so a value written by one method becomes input to later ones, and clear empties
 * every field.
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

public class TrapezeActivity extends BaseActivity {
    /**
     * One field per measure, each holding either user input or a value written by displayValue.
     * The code pairs sideC with angleA and sideD with angleB (height = side·sin angle), and treats
     * angleD and angleC as supplements of angleA and angleB.
     */
    public EditText diagonal1, diagonal2, angleD, median, area, height, perimeter, angleO1, angleO2, sideC,
            sideD, sideA, sideB, angleC, angleB, angleA;

    /**
     * Loads both banner ads and binds every field; calculate and clear dereference these fields,
     * so they rely on onCreate having run first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trapeze_activity);
        AdView ad = findViewById(R.id.adBanner);
        AdRequest request = new AdRequest.Builder().build();
        ad.loadAd(request);
        ad = findViewById(R.id.adBanner1);
        request = new AdRequest.Builder().build();
        ad.loadAd(request);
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
        angleO1 = findViewById(R.id.o1ET);
        angleO2 = findViewById(R.id.o2ET);
        height = findViewById(R.id.hET);
        median = findViewById(R.id.mET);
        area = findViewById(R.id.sET);
        perimeter = findViewById(R.id.pET);
    }

    // Repeats the passes so that values derived in one pass can feed the others
    public void calculate(View view) {
        // Stops once no field is empty or after six passes; when the inputs cannot determine some
        // field, it stays empty and all six passes run.
        for (int i = 0; i < 6 && (anyEmpty(sideA, sideB, sideC, sideD, angleA, angleB, angleC, angleD, diagonal1,
                diagonal2, angleO1, angleO2, height, median, area, perimeter)); ++i) {
            try {
                calcMedian();
                calcHeight();
                calcDiagonal1();
                calcDiagonal2();
                calcPerimeter();
                calcArea();
                calcAngleO1();
                // angleO2 is the supplement of angleO1, which calcAngleO1 has just filled if it
                // could; -1 makes displayValue skip the write.
                displayValue(!anyEmpty(angleO1) ? 180d - getValue(angleO1) : -1, angleO2);
                calcAngleA();
                calcAngleB();
                // angleC and angleD are written after calcAngleA and calcAngleB, so angles derived
                // from the height in this pass are used at once.
                displayValue(!anyEmpty(angleB) ? 180d - getValue(angleB) : -1, angleC);
                displayValue(!anyEmpty(angleA) ? 180d - getValue(angleA) : -1, angleD);
            } catch (Exception ignored) {
                // Any exception in a pass shows the error message and ends the loop; fields
                // written earlier in that pass keep their values.
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    public final void calcMedian() {
        double mediana;
        if (!anyEmpty(sideA, sideB)) {
            // Mean of the two bases, e.g. a = 6 and b = 4 give 5.
            mediana = (getValue(sideA) + getValue(sideB)) / 2d;
        } else if (!anyEmpty(area, height)) {
            // From area = median × height, e.g. area 20 and height 4 give 5.
            mediana = getValue(area) / getValue(height);
        } else {
            mediana = -1;
        }
        displayValue(mediana, median);
    }

    public final void calcHeight() {
        double h;
        if (!anyEmpty(sideC, angleA)) {
            h = getValue(sideC) * Math.sin(Math.toRadians(getValue(angleA)));
        } else if (!anyEmpty(sideD, angleB)) {
            h = getValue(sideD) * Math.sin(Math.toRadians(getValue(angleB)));
        } else if (!anyEmpty(diagonal1, diagonal2, median, angleO1)) {
            // Area equals both d1·d2·sin(O1)/2 and median × height, so height =
            // d1·d2·sin(O1)/(2·median).
            h = getValue(diagonal1) * getValue(diagonal2) * Math.sin(Math.toRadians(getValue(angleO1))) /
                    (getValue(median) * 2);
        } else if (!anyEmpty(area, median)) {
            h = getValue(area) / getValue(median);
        } else {
            h = -1;
        }
        displayValue(h, height);
    }

    public final void calcDiagonal1() {
        double d;
        if (!anyEmpty(sideA, sideD, angleB)) {
            // Law of cosines in the triangle formed by sideA, sideD and diagonal1, with angleB
            // between the two sides.
            d = Math.sqrt(getValue(sideA) * getValue(sideA) + getValue(sideD) * getValue(sideD) -
                    2 * getValue(sideA) * getValue(sideD) * Math.cos(Math.toRadians(getValue(angleB))));
        } else if (!anyEmpty(sideA, sideD, sideB, sideC)) {
            double a = getValue(sideA);
            double b = getValue(sideB);
            double c = getValue(sideC);
            double _d = getValue(sideD);
            // Diagonal from the four sides alone; it divides by a − b, so when the bases are equal
            // the result is not a finite number.
            d = Math.sqrt(a * b + _d * _d - (_d * _d - c * c) * a / (a - b));
        } else if (!anyEmpty(sideA, height, angleB)) {
            // The projection of sideD on the base is h·cot(angleB); subtracting it from sideA
            // gives the horizontal leg, and Pythagoras with the height gives the diagonal. E.g. a
            // = 10, h = 3, B = 45° give leg 7 and d = √58 ≈ 7.616.
            double leg = getValue(sideA) - getValue(height) * (1 / Math.tan(Math.toRadians(getValue(angleB))));
            d = Math.sqrt(leg * leg + getValue(height) * getValue(height));
        } else if (!anyEmpty(sideB, height, angleA)) {
            // Here the projection is added to the other base instead of subtracted.
            double leg = getValue(sideB) + getValue(height) * (1 / Math.tan(Math.toRadians(getValue(angleA))));
            d = Math.sqrt(leg * leg + getValue(height) * getValue(height));
        } else {
            d = -1;
        }
        displayValue(d, diagonal1);
    }

    public final void calcDiagonal2() {
        double d;
        if (!anyEmpty(sideA, sideC, angleA)) {
            d = Math.sqrt(getValue(sideA) * getValue(sideA) + getValue(sideC) * getValue(sideC) -
                    2 * getValue(sideA) * getValue(sideC) * Math.cos(Math.toRadians(getValue(angleA))));
        } else if (!anyEmpty(sideA, sideD, sideB, sideC)) {
            double a = getValue(sideA);
            double b = getValue(sideB);
            double c = getValue(sideC);
            double _d = getValue(sideD);
            // Same four-side formula as diagonal1 with c and d swapped.
            d = Math.sqrt(a * b + c * c - (c * c - _d * _d) * a / (a - b));
        } else if (!anyEmpty(sideA, height, angleA)) {
            double leg = getValue(sideA) - getValue(height) * (1 / Math.tan(Math.toRadians(getValue(angleA))));
            d = Math.sqrt(leg * leg + getValue(height) * getValue(height));
        } else if (!anyEmpty(sideB, height, angleB)) {
            double leg = getValue(sideB) + getValue(height) * (1 / Math.tan(Math.toRadians(getValue(angleB))));
            d = Math.sqrt(leg * leg + getValue(height) * getValue(height));
        } else {
            d = -1;
        }
        displayValue(d, diagonal2);
    }

    public final void calcArea() {
        double s;
        if (!anyEmpty(median, height)) {
            s = getValue(median) * getValue(height);
        } else if (!anyEmpty(diagonal1, diagonal2, angleO1)) {
            // Half the product of the diagonals times the sine of the angle between them, e.g. 6,
            // 8 and 30° give 12.
            s = getValue(diagonal1) * getValue(diagonal2) * Math.sin(Math.toRadians(getValue(angleO1))) / 2;
        } else if (!anyEmpty(sideA, sideB, sideC, sideD)) {
            // Area from the four sides, p being the semi-perimeter
            double p = (getValue(sideA) + getValue(sideB) + getValue(sideC) + getValue(sideD)) / 2d;
            double a = getValue(sideA);
            double b = getValue(sideB);
            double c = getValue(sideC);
            double d = getValue(sideD);
            // Math.abs keeps the factor (a + b)/|a − b| positive whichever base is longer; a = b
            // makes its divisor zero.
            s = (a + b) / Math.abs(a - b) * Math.sqrt((p - a - d) * ((p - a - c) * ((p - b) * (p - a))));
        } else {
            s = -1;
        }
        displayValue(s, area);
    }

    public final void calcPerimeter() {
        double p;
        if (!anyEmpty(sideA, sideB, sideC, sideD)) {
            p = getValue(sideA) + getValue(sideB) + getValue(sideC) + getValue(sideD);
        } else {
            p = -1;
        }
        displayValue(p, perimeter);
    }

    public final void calcAngleB() {
        double angleB;
        if (!anyEmpty(height, sideD)) {
            // asin returns 0 to 90°, so this branch only yields an acute angle; a height greater
            // than sideD gives NaN, which displayValue drops.
            angleB = Math.toDegrees(Math.asin(getValue(height) / getValue(sideD)));
        } else if (!anyEmpty(angleC)) {
            angleB = 180 - getValue(angleC);
        } else {
            angleB = -1;
        }
        displayValue(angleB, this.angleB);
    }

    public final void calcAngleA() {
        double angleA;
        if (!anyEmpty(height, sideC)) {
            angleA = Math.toDegrees(Math.asin(getValue(height) / getValue(sideC)));
        } else if (!anyEmpty(angleD)) {
            angleA = 180 - getValue(angleD);
        } else {
            angleA = -1;
        }
        displayValue(angleA, this.angleA);
    }

    public final void calcAngleO1() {
        double angleO1;
        // angleO2 is tried first, so a value already in angleO2 takes precedence over the diagonal
        // formula.
        if (!anyEmpty(angleO2)) {
            angleO1 = 180 - getValue(angleO2);
        } else if (!anyEmpty(height, median, diagonal1, diagonal2)) {
            // Inverts d1·d2·sin(O1)/2 = median·height; the asin result again lies between 0 and
            // 90°.
            angleO1 = Math.toDegrees(Math.asin(2 * getValue(height) * getValue(median) / getValue(diagonal1) /
                    getValue(diagonal2)));
        } else {
            angleO1 = -1;
        }
        displayValue(angleO1, this.angleO1);
    }

    /**
     * Empties all sixteen fields; since the fields hold all state, nothing else needs resetting.
     */
    public void clear(View view) {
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
        angleO1.setText("");
        angleO2.setText("");
        height.setText("");
        median.setText("");
        area.setText("");
        perimeter.setText("");
    }

    /**
     * Returns true as soon as one field counts as empty under EditTextChecker; with no arguments
     * it returns false.
     */
    public final boolean anyEmpty(EditText ...ets) {
        for (EditText et : ets) {
            if (EditTextChecker.isEmpty(et)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Callers read a field only after anyEmpty has reported it non-empty; inside calculate, any
     * exception thrown here ends the passes.
     */
    public final double getValue(EditText et) {
        return EditTextParser.parse(et);
    }

    // A value of -1 means it could not be computed and is not shown
    public final void displayValue(double value, EditText et) {
        // Formats with at most three decimals and a '.' separator whatever the locale, e.g. 7.6158
        // becomes "7.616" and 5.0 becomes "5".
        DecimalFormatSymbols symb = new DecimalFormatSymbols();
        symb.setDecimalSeparator('.');
        String s = new DecimalFormat("#.###", symb).format(value);
        // Results whose formatted text is "NaN", such as asin of a ratio above 1 or sqrt of a
        // negative number, are never written.
        if (value == -1 || s.equals("NaN")) {
            return;
        }
        // Writes only when the text differs, so a matching field is left untouched, while a
        // differing value already in the field is replaced by the computed one.
        if (EditTextChecker.isEmpty(et) || !et.getText().toString().equals(s)) {
            et.setText(s);
        }
    }
}
