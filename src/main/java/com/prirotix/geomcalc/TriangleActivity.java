/*
 * Solves a triangle on an Android screen from whichever of eleven input fields the user has
 * filled: three sides, three heights, three angles in degrees, area and perimeter. Each solve or
 * compute method checks which fields hold text, takes the first formula in its own priority order
 * whose inputs are present, and hands the result to writeValue, which writes it back into a field.
 * calculate runs all of them in rounds, so a value written by one method becomes an input to the
 * methods after it. The EditText fields are the only shared state, and onCreate must bind them
 * before any other method runs.
 */
package com.prirotix.geomcalc;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import base.BaseActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import util.EditTextChecker;
import util.EditTextParser;

public class TriangleActivity extends BaseActivity {

    /**
     * Height X is the height onto side X, since the area formulas use side times height over two;
     * the angle fields are in degrees because every trig call converts them with Math.toRadians.
     */
    public EditText sideA, sideB, sideC, heightA, heightB, heightC, angleA, angleB, angleC, area, perimeter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.triangle_activity);
        // Two separate banners each get their own request built and loaded.
        AdView mAdView = findViewById(R.id.adBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdView mAdView1 = findViewById(R.id.adBanner1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);

        // These lookups must succeed before calculate or clear is called, because every other
        // method dereferences these fields without a null check.
        sideA = findViewById(R.id.AET);
        sideB = findViewById(R.id.BET);
        sideC = findViewById(R.id.CET);
        angleA = findViewById(R.id.aET);
        angleB = findViewById(R.id.bET);
        angleC = findViewById(R.id.cET);
        heightA = findViewById(R.id.hAET);
        heightB = findViewById(R.id.hBET);
        heightC = findViewById(R.id.hCET);
        area = findViewById(R.id.sET);
        perimeter = findViewById(R.id.pET);
    }

    /**
     * Every getter parses the current text of one field, and each call site in this class checks
     * that field with EditTextChecker.isEmpty first.
     */
    public final double getSideA() {
        return EditTextParser.parse(sideA);
    }

    public final double getSideB() {
        return EditTextParser.parse(sideB);
    }

    public final double getSideC() {
        return EditTextParser.parse(sideC);
    }

    public final double getHeightA() {
        return EditTextParser.parse(heightA);
    }

    public final double getHeightB() {
        return EditTextParser.parse(heightB);
    }

    public final double getHeightC() {
        return EditTextParser.parse(heightC);
    }

    public final double getAngleA() {
        return EditTextParser.parse(angleA);
    }

    public final double getAngleB() {
        return EditTextParser.parse(angleB);
    }

    public final double getAngleC() {
        return EditTextParser.parse(angleC);
    }

    public final double getPerimeter() {
        return EditTextParser.parse(perimeter);
    }

    public final double getArea() {
        return EditTextParser.parse(area);
    }

    /**
     * Tries seven formulas in a fixed order and uses the first one whose inputs are all filled, so
     * an earlier branch wins even when a later one could also apply; if none fits, the -1.0
     * sentinel makes writeValue leave the field alone.
     */
    public final void solveSideA() {
        double sol;
        if (!EditTextChecker.isEmpty(sideC) && !EditTextChecker.isEmpty(sideB) && !EditTextChecker.isEmpty(angleA)) {
            // Law of cosines
            double sC = getSideC();
            double sB = getSideB();
            // Example: b = 3, c = 4, A = 90 gives sqrt(9 + 16 - 24 * cos 90°) = sqrt(25) = 5.
            sol = Math.sqrt(Math.pow(sC, 2) + Math.pow(sB, 2) - (2 * sB * sC * Math.cos(Math.toRadians(getAngleA()))));
        } else if (!EditTextChecker.isEmpty(sideB) && !EditTextChecker.isEmpty(sideC) && !EditTextChecker.isEmpty(perimeter)) {
            // Perimeter - other two sides
            double sB = getSideB();
            double sC = getSideC();
            // Example: perimeter 12 with b = 3 and c = 4 leaves a = 5.
            sol = getPerimeter() - (sB + sC);
        } else if (!EditTextChecker.isEmpty(heightA) && !EditTextChecker.isEmpty(area)) {
            double hA = getHeightA();
            // Inverts area = a * hA / 2; area 6 with hA = 2.4 gives a = 5.
            sol = (2 * getArea()) / hA;
        } else if (!EditTextChecker.isEmpty(sideB) && !EditTextChecker.isEmpty(angleA) && !EditTextChecker.isEmpty(angleB)) {
            // Law of Sines
            double sB = getSideB();
            sol = (sB * Math.sin(Math.toRadians(getAngleA()))) / Math.sin(Math.toRadians(getAngleB()));
        } else if (!EditTextChecker.isEmpty(sideC) && !EditTextChecker.isEmpty(angleA) && !EditTextChecker.isEmpty(angleC)) {
            // Law of Sines
            sol = (getSideC() * Math.sin(Math.toRadians(getAngleA()))) / Math.sin(Math.toRadians(getAngleC()));
        } else if (!EditTextChecker.isEmpty(heightB) && !EditTextChecker.isEmpty(angleC)) {
            double hB = getHeightB();
            // The height onto b equals a * sin C, so dividing by sin C gives a.
            sol = hB / Math.sin(Math.toRadians(getAngleC()));
        } else if (!EditTextChecker.isEmpty(heightC) && !EditTextChecker.isEmpty(angleB)) {
            double hC = getHeightC();
            // The height onto c equals a * sin B.
            sol = hC / Math.sin(Math.toRadians(getAngleB()));
        } else {
            sol = -1.0;
        }
        writeValue(sol, sideA);
    }

    /**
     * Needs all three sides and applies the law of cosines once per angle; sides that break the
     * triangle inequality push the acos argument outside [-1, 1] and give NaN.
     */
    public final void computeAngles() {
        if (EditTextChecker.isEmpty(sideA) || EditTextChecker.isEmpty(sideB) || EditTextChecker.isEmpty(sideC)) {
            return;
        }
        double a = getSideA();
        double b = getSideB();
        double c = getSideC();

        // Example: a = 3, b = 4, c = 5 gives alpha = acos(32 / 40) ≈ 36.87, beta ≈ 53.13 and gamma
        // = acos(0) = 90.
        double alpha = Math.toDegrees(Math.acos((Math.pow(b, 2) + Math.pow(c, 2) - Math.pow(a, 2)) / (2 * b * c)));
        double beta = Math.toDegrees(Math.acos((Math.pow(a, 2) + Math.pow(c, 2) - Math.pow(b, 2)) / (2 * a * c)));
        double gamma = Math.toDegrees(Math.acos((Math.pow(a, 2) + Math.pow(b, 2) - Math.pow(c, 2)) / (2 * a * b)));

        writeValue(alpha, angleA);
        writeValue(beta, angleB);
        writeValue(gamma, angleC);
    }

    /**
     * Same priority scheme as solveSideA with the roles of a and b swapped; the result goes into
     * sideB.
     */
    public final void solveSideB() {
        double sol;
        if (!EditTextChecker.isEmpty(sideC) && !EditTextChecker.isEmpty(sideA) && !EditTextChecker.isEmpty(angleB)) {
            // Law of cosines
            double sC = getSideC();
            double sA = getSideA();
            sol = Math.sqrt(Math.pow(sC, 2) + Math.pow(sA, 2) - (2 * sA * sC * Math.cos(Math.toRadians(getAngleB()))));
        } else if (!EditTextChecker.isEmpty(sideA) && !EditTextChecker.isEmpty(sideC) && !EditTextChecker.isEmpty(perimeter)) {
            // Perimeter - other two sides
            double sA = getSideA();
            double sC = getSideC();
            sol = getPerimeter() - (sA + sC);
        } else if (!EditTextChecker.isEmpty(heightB) && !EditTextChecker.isEmpty(area)) {
            double hB = getHeightB();
            sol = (2 * getArea()) / hB;
        } else if (!EditTextChecker.isEmpty(sideC) && !EditTextChecker.isEmpty(angleC) && !EditTextChecker.isEmpty(angleB)) {
            // Law of sines
            double sC = getSideC();
            sol = (sC * Math.sin(Math.toRadians(getAngleB()))) / Math.sin(Math.toRadians(getAngleC()));
        } else if (!EditTextChecker.isEmpty(sideA) && !EditTextChecker.isEmpty(angleB) && !EditTextChecker.isEmpty(angleA)) {
            // Law of sines
            double sA = getSideA();
            sol = (sA * Math.sin(Math.toRadians(getAngleB()))) / Math.sin(Math.toRadians(getAngleA()));
        } else if (!EditTextChecker.isEmpty(heightA) && !EditTextChecker.isEmpty(angleC)) {
            double hA = getHeightA();
            // The height onto a equals b * sin C.
            sol = hA / Math.sin(Math.toRadians(getAngleC()));
        } else if (!EditTextChecker.isEmpty(heightC) && !EditTextChecker.isEmpty(angleA)) {
            double hC = getHeightC();
            // The height onto c equals b * sin A.
            sol = hC / Math.sin(Math.toRadians(getAngleA()));
        } else {
            sol = -1.0;
        }
        writeValue(sol, sideB);
    }

    /**
     * Same priority scheme for side c; the law of cosines uses angle C, the angle between sides a
     * and b.
     */
    public final void solveSideC() {
        double sol;
        if (!EditTextChecker.isEmpty(sideB) && !EditTextChecker.isEmpty(sideA) && !EditTextChecker.isEmpty(angleC)) {
            // Law of cosines
            double sB = getSideB();
            double sA = getSideA();
            sol = Math.sqrt(Math.pow(sB, 2) + Math.pow(sA, 2) - (2 * sA * sB * Math.cos(Math.toRadians(getAngleC()))));
        } else if (!EditTextChecker.isEmpty(sideA) && !EditTextChecker.isEmpty(sideB) && !EditTextChecker.isEmpty(perimeter)) {
            // Perimeter - other two sides
            double sB = getSideB();
            double sA = getSideA();
            sol = getPerimeter() - (sA + sB);
        } else if (!EditTextChecker.isEmpty(heightC) && !EditTextChecker.isEmpty(area)) {
            double hC = getHeightC();
            sol = (2 * getArea()) / hC;
        } else if (!EditTextChecker.isEmpty(sideB) && !EditTextChecker.isEmpty(angleC) && !EditTextChecker.isEmpty(angleB)) {
            // Law of sines
            sol = (getSideB() * Math.sin(Math.toRadians(getAngleC()))) / Math.sin(Math.toRadians(getAngleB()));
        } else if (!EditTextChecker.isEmpty(sideA) && !EditTextChecker.isEmpty(angleC) && !EditTextChecker.isEmpty(angleA)) {
            // Law of sines
            double sA = getSideA();
            sol = (sA * Math.sin(Math.toRadians(getAngleC()))) / Math.sin(Math.toRadians(getAngleA()));
        } else if (!EditTextChecker.isEmpty(heightA) && !EditTextChecker.isEmpty(angleB)) {
            double hA = getHeightA();
            // The height onto a equals c * sin B.
            sol = hA / Math.sin(Math.toRadians(getAngleB()));
        } else if (!EditTextChecker.isEmpty(heightB) && !EditTextChecker.isEmpty(angleA)) {
            double hB = getHeightB();
            // The height onto b equals c * sin A.
            sol = hB / Math.sin(Math.toRadians(getAngleA()));
        } else {
            sol = -1.0;
        }
        writeValue(sol, sideC);
    }

    /**
     * Three independent chains, one per height; each prefers the area formula, then falls back to
     * a side times the sine of an adjacent angle. A height with no matching branch is left
     * untouched.
     */
    public final void computeHeights() {
        if (!EditTextChecker.isEmpty(area) && !EditTextChecker.isEmpty(sideA)) {
            //Area formula for height from S
            double sA = getSideA();
            // Example: area 6 and a = 5 gives hA = 12 / 5 = 2.4.
            writeValue(2 * getArea() / sA, heightA);
        } else if (!EditTextChecker.isEmpty(angleC) && !EditTextChecker.isEmpty(sideB)) {
            // Use known angle C, and known side B with trigonometry
            double sB = getSideB();
            double angle = getAngleC();
            writeValue(sB * Math.sin(Math.toRadians(angle)), heightA);
        } else if (!EditTextChecker.isEmpty(angleB) && !EditTextChecker.isEmpty(sideC)) {
            // Use known angle B, and known side C with trigonometry
            double sC = getSideC();
            double angle = getAngleB();
            writeValue(sC * Math.sin(Math.toRadians(angle)), heightA);
        }

        if (!EditTextChecker.isEmpty(area) && !EditTextChecker.isEmpty(sideB)) {
            //Area formula for height from S
            double sB = getSideB();
            writeValue(2 * getArea() / sB, heightB);
        } else if (!EditTextChecker.isEmpty(angleC) && !EditTextChecker.isEmpty(sideA)) {
            // Use known angle C, and known side A with trigonometry
            double sA = getSideA();
            double angle = getAngleC();
            writeValue(sA * Math.sin(Math.toRadians(angle)), heightB);
        } else if (!EditTextChecker.isEmpty(angleA) && !EditTextChecker.isEmpty(sideC)) {
            // Use known angle A, and known side C
            double sC = getSideC();
            double angle = getAngleA();
            writeValue(sC * Math.sin(Math.toRadians(angle)), heightB);
        }

        if (!EditTextChecker.isEmpty(area) && !EditTextChecker.isEmpty(sideC)) {
            //Area formula for height from S
            double sC = getSideC();
            writeValue(2 * getArea() / sC, heightC);
        } else if (!EditTextChecker.isEmpty(angleB) && !EditTextChecker.isEmpty(sideA)) {
            // Use known angle B, and known side A with trigonometry
            double sA = getSideA();
            double angle = getAngleB();
            writeValue(sA * Math.sin(Math.toRadians(angle)), heightC);
        } else if (!EditTextChecker.isEmpty(angleA) && !EditTextChecker.isEmpty(sideB)) {
            // Use known angle A, and known side B with trigonometry
            double sB = getSideB();
            double angle = getAngleA();
            writeValue(sB * Math.sin(Math.toRadians(angle)), heightC);
        }
    }

    /**
     * Returns without writing unless all three sides are filled.
     */
    public final void computePerimeter() {
        if (EditTextChecker.isEmpty(sideA) || EditTextChecker.isEmpty(sideB) || EditTextChecker.isEmpty(sideC)) {
            return;
        }
        double res = 0;
        res += getSideA();
        res += getSideB();
        res += getSideC();
        writeValue(res, perimeter);
    }

    /**
     * Uses the first side and height pair that is filled; example: a = 5 and hA = 2.4 gives 6.
     * With no pair, -1 keeps the area field unchanged.
     */
    public final void computeArea() {
        double res;
        if (!EditTextChecker.isEmpty(sideA) && !EditTextChecker.isEmpty(heightA)) {
            double sA = getSideA();
            double hA = getHeightA();
            res = (sA * hA) / 2.0;
        } else if (!EditTextChecker.isEmpty(sideB) && !EditTextChecker.isEmpty(heightB)) {
            double sB = getSideB();
            double hB = getHeightB();
            res = (sB * hB) / 2.0;
        } else if (!EditTextChecker.isEmpty(sideC) && !EditTextChecker.isEmpty(heightC)) {
            double sC = getSideC();
            double hC = getHeightC();
            res = (sC * hC) / 2.0;
        } else {
            res = -1;
        }
        writeValue(res, area);
    }

    /**
     * Heron's formula; needs all three sides and the perimeter. In calculate it runs after
     * computeArea, so its result replaces that area whenever the two format differently.
     */
    public final void computeAreaHeron() {
        if (EditTextChecker.isEmpty(sideA) || EditTextChecker.isEmpty(sideB) || EditTextChecker.isEmpty(sideC) || EditTextChecker.isEmpty(perimeter)) {
            return;
        }
        double sA = getSideA();
        double sB = getSideB();
        double sC = getSideC();
        // Reads the perimeter text with Double.parseDouble rather than EditTextParser, so text
        // that parseDouble rejects throws NumberFormatException, which calculate catches.
        double p = Double.parseDouble(perimeter.getText().toString()) / 2;
        // Example: sides 3, 4, 5 and perimeter 12 give p = 6 and sqrt(6 * 3 * 2 * 1) = 6; a
        // negative product gives NaN.
        writeValue(Math.sqrt(p * (p - sA) * (p - sB) * (p - sC)), area);
    }

    /**
     * Formats with at most three decimals and no trailing zeros, using '.' as the separator
     * whatever the device locale; 36.8698 becomes "36.87" and 5.0 becomes "5".
     */
    public final void writeValue(double sol, EditText field) {
        DecimalFormatSymbols decimalSymbol = new DecimalFormatSymbols();
        decimalSymbol.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat("#.###", decimalSymbol);
        String res = df.format(sol);
        // -1.0 is the shared "no result" sentinel, so a computed value of exactly -1 is never
        // written either.
        if (sol != -1.0 && !res.equals("NaN")) {
            // Writes when the field is empty or its text differs, which means a filled field,
            // including one the user typed, is replaced by any result that formats differently.
            if (EditTextChecker.isEmpty(field) || !field.getText().toString().equals(res)) {
                field.setText(res);
            }

        }
    }

    /**
     * The angle sum is preferred; the sine-law branches use asin, which returns only -90 to 90
     * degrees, so they give the acute solution and NaN when the ratio exceeds 1.
     */
    public final void solveAngleA() {
        double sol;
        if (!EditTextChecker.isEmpty(angleB) && !EditTextChecker.isEmpty(angleC)) {
            // Example: B = 50 and C = 60 gives A = 70.
            sol = 180 - (getAngleB() + getAngleC());
        } else if (!EditTextChecker.isEmpty(angleB) && !EditTextChecker.isEmpty(sideA) && !EditTextChecker.isEmpty(sideB)) {
            double sA = getSideA();
            double sB = getSideB();
            double beta = getAngleB();
            // From a / sin A = b / sin B, so sin A = a * sin B / b.
            sol = Math.toDegrees(Math.asin((sA * Math.sin(Math.toRadians(beta))) / sB));
        } else if (!EditTextChecker.isEmpty(angleC) && !EditTextChecker.isEmpty(sideA) && !EditTextChecker.isEmpty(sideC)) {
            // Sine law
            double sA = getSideA();
            double sC = getSideC();
            double gamma = getAngleC();
            sol = Math.toDegrees(Math.asin((sA * Math.sin(Math.toRadians(gamma))) / sC));
        } else if (!EditTextChecker.isEmpty(area) && !EditTextChecker.isEmpty(sideB) && !EditTextChecker.isEmpty(sideC)) {
            double sB = getSideB();
            double sC = getSideC();
            // 2S / b is the height onto b, which equals c·sin A, so dividing by c gives sin A.
            double hB = (2 * getArea()) / sB;
            sol = Math.toDegrees(Math.asin(hB / sC));
        } else {
            sol = -1.0;
        }
        writeValue(sol, angleA);
    }

    /**
     * Mirrors solveAngleA for angle B, with the same angle-sum-first order and the same asin range
     * limit.
     */
    public final void solveAngleB() {
        double sol;
        if (!EditTextChecker.isEmpty(angleA) && !EditTextChecker.isEmpty(angleC)) {
            sol = 180 - (getAngleA() + getAngleC());
        } else if (!EditTextChecker.isEmpty(angleA) && !EditTextChecker.isEmpty(sideA) && !EditTextChecker.isEmpty(sideB)) {
            double sA = getSideA();
            double sB = getSideB();
            double alpha = getAngleA();
            sol = Math.toDegrees(Math.asin((sB * Math.sin(Math.toRadians(alpha))) / sA));
        } else if (!EditTextChecker.isEmpty(angleC) && !EditTextChecker.isEmpty(sideB) && !EditTextChecker.isEmpty(sideC)) {
            // Sine law
            double sB = getSideB();
            double sC = getSideC();
            double gamma = getAngleC();
            sol = Math.toDegrees(Math.asin((sB * Math.sin(Math.toRadians(gamma))) / sC));
        } else if (!EditTextChecker.isEmpty(area) && !EditTextChecker.isEmpty(sideA) && !EditTextChecker.isEmpty(sideC)) {
            // Area formula
            double sA = getSideA();
            double sC = getSideC();
            // 2S / a is the height onto a, which equals c * sin B, so dividing by c gives sin B.
            double hA = (2 * getArea()) / sA;
            sol = Math.toDegrees(Math.asin(hA / sC));
        } else {
            sol = -1.0;
        }

        writeValue(sol, angleB);
    }

    /**
     * Mirrors solveAngleA for angle C.
     */
    public final void solveAngleC() {
        double sol;
        if (!EditTextChecker.isEmpty(angleA) && !EditTextChecker.isEmpty(angleB)) {
            sol = 180 - (getAngleA() + getAngleB());
        } else if (!EditTextChecker.isEmpty(angleB) && !EditTextChecker.isEmpty(sideC) && !EditTextChecker.isEmpty(sideB)) {
            double sC = getSideC();
            double sB = getSideB();
            double beta = getAngleB();
            sol = Math.toDegrees(Math.asin((sC * Math.sin(Math.toRadians(beta))) / sB));
        } else if (!EditTextChecker.isEmpty(angleA) && !EditTextChecker.isEmpty(sideA) && !EditTextChecker.isEmpty(sideC)) {
            // Sine law
            double sA = getSideA();
            double sC = getSideC();
            double alpha = getAngleA();
            sol = Math.toDegrees(Math.asin((sC * Math.sin(Math.toRadians(alpha))) / sA));
        } else if (!EditTextChecker.isEmpty(area) && !EditTextChecker.isEmpty(sideA) && !EditTextChecker.isEmpty(sideB)) {
            // Area formula
            double sA = getSideA();
            double sB = getSideB();
            // 2S / a is the height onto a, which also equals b * sin C, so dividing by b gives sin
            // C.
            double hA = (2 * getArea()) / sA;
            sol = Math.toDegrees(Math.asin(hA / sB));
        } else {
            sol = -1.0;
        }
        writeValue(sol, angleC);
    }

    /**
     * Runs every solver in a fixed order each round, so sides are derived before angles and
     * perimeter before Heron, and anything written in one round feeds the next. The rounds stop
     * once all eleven fields hold text, after eight rounds, or on the first exception.
     */
    public void calculate(View view) {
        int i = 0;
        // Inputs too sparse to fill every field would keep this condition true forever, which is
        // why the round counter below exists.
        while (EditTextChecker.isEmpty(sideA) || EditTextChecker.isEmpty(sideB) || EditTextChecker.isEmpty(sideC) ||
                EditTextChecker.isEmpty(heightA) || EditTextChecker.isEmpty(heightB) || EditTextChecker.isEmpty(heightC) ||
                EditTextChecker.isEmpty(angleA) || EditTextChecker.isEmpty(angleB) || EditTextChecker.isEmpty(angleC) ||
                EditTextChecker.isEmpty(area) || EditTextChecker.isEmpty(perimeter)) {
            try {
                solveSideA();
                solveSideB();
                solveSideC();
                solveAngleA();
                solveAngleB();
                solveAngleC();
                computePerimeter();
                computeArea();
                computeAreaHeron();
                computeHeights();
                computeAngles();
            } catch (Exception e) {
                // Shows the error message and stops all further rounds; values written before the
                // exception stay in their fields.
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                break;
            }
            i++;
            // i reaches 8 after the eighth round, so at most eight rounds run.
            if (i > 7) {
                break;
            }
        }
    }

    /**
     * Empties all eleven fields so that the next calculate treats every value as unknown again.
     */
    public void clear(View v) {
        sideA.setText("");
        sideB.setText("");
        sideC.setText("");
        heightA.setText("");
        heightB.setText("");
        heightC.setText("");
        angleA.setText("");
        angleB.setText("");
        angleC.setText("");
        area.setText("");
        perimeter.setText("");
    }
}
