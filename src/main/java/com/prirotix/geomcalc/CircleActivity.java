/*
 * A circle calculator screen. The user fills some of twelve fields covering the circle, a sector
 * and a segment, and calculate derives the others. Each pass first finds a radius from whatever is
 * filled, then the sector angle, then the segment values, and it ends with the segment central
 * angle. Each step reads fields that earlier steps wrote, so changing this order changes what a
 * single pass can fill. All results go through display, which leaves a field unchanged when a step
 * reports -1 or NaN. onCreate loads two ad banners, and clear empties all twelve fields.
 */
package com.prirotix.geomcalc;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

import base.BaseActivity;

import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import util.EditTextChecker;
import util.EditTextParser;

public class CircleActivity extends BaseActivity {
    /**
     * Bound by id in onCreate. Every method below reads them, so none may run before onCreate.
     */
    public EditText radiusField, diameterField, surfaceField, circumferenceField, angleField, arcLength,
            sectorArea, segmentCentralAngle, segmentArc, chordLength, segmentHeight, segmentArea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_activity);

        AdView adView = findViewById(R.id.adBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        AdView adView1 = findViewById(R.id.adBanner1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView1.loadAd(adRequest1);

        radiusField = findViewById(R.id.rET);
        diameterField = findViewById(R.id.dET);
        surfaceField = findViewById(R.id.sET);
        circumferenceField = findViewById(R.id.lET);

        angleField = findViewById(R.id.aET);
        arcLength = findViewById(R.id.lsET);
        sectorArea = findViewById(R.id.ssET);

        segmentCentralAngle = findViewById(R.id.bET);
        segmentArc = findViewById(R.id.lcET);
        segmentArea = findViewById(R.id.scET);
        segmentHeight = findViewById(R.id.hcET);
        chordLength = findViewById(R.id.cET);
    }

    /**
     * Runs repeated solve passes, because values found in one pass feed the next. i is checked
     * after the increment, so there are at most 6 passes. It stops early when radius, diameter,
     * surface and circumference are all filled and a known segment angle has filled the segment
     * fields, as an angle derived at the end of a pass fills them in the next. Any exception shows
     * an error toast and ends the loop, and fields already written keep their values.
     */
    public void calculate(View view) {
        int i = 0;
        do {
            if (!anyEmpty(radiusField) && !anyEmpty(diameterField) && !anyEmpty(surfaceField) && !anyEmpty(circumferenceField)
                    && (anyEmpty(segmentCentralAngle) || !anyEmpty(segmentArc, chordLength, segmentHeight, segmentArea))) {
                break;
            }
            try {
                solveRadius();
                // -1 means "no result" when the radius is empty, and display then leaves the
                // target alone. Example: radius 2 gives diameter 4, circumference 12.566 and
                // surface 12.566.
                display(((anyEmpty(radiusField)) ? -1 : (2 * readValue(radiusField))), diameterField);
                display(((anyEmpty(radiusField)) ? -1 : (2 * Math.PI * readValue(radiusField))), circumferenceField);
                display(((anyEmpty(radiusField)) ? -1 : (Math.PI * readValue(radiusField) * readValue(radiusField))), surfaceField);

                solveAngle();
                // Uses arc = πrθ/180 and sector area = πr²θ/360, with θ in degrees. Example: r 2
                // and angle 90 give 3.142 for both.
                display(((anyEmpty(radiusField, angleField)) ? -1 : (Math.PI * readValue(radiusField) * readValue(angleField) / 180)), arcLength);
                display(((anyEmpty(radiusField, angleField)) ? -1 : (Math.PI * readValue(radiusField) * readValue(radiusField) * readValue(angleField) / 360)), sectorArea);

                solveSegmentArea();
                // The angle is converted to radians. Arc = rθ, chord = 2r·sin(θ/2), height = r(1 −
                // cos(θ/2)). Example: r 2 and θ 60 give arc 2.094, chord 2 and height 0.268.
                display(((anyEmpty(radiusField, segmentCentralAngle)) ? -1 : (readValue(radiusField) * Math.toRadians(readValue(segmentCentralAngle)))), segmentArc);
                display(((anyEmpty(radiusField, segmentCentralAngle)) ? -1 : (2 * readValue(radiusField) * Math.sin(Math.toRadians(readValue(segmentCentralAngle) / 2)))), chordLength);
                display(((anyEmpty(radiusField, segmentCentralAngle)) ? -1 : (readValue(radiusField) * (1 - Math.cos(Math.toRadians(readValue(segmentCentralAngle) / 2))))), segmentHeight);
                // Runs after the segment fields are written. An angle it derives from arc, chord
                // or height only feeds those fields on the next pass.
                solveCentralAngle();

                i++;
                if (i > 5)
                    break;
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                break;
            }
        } while (true);
    }

    public final double readValue(EditText editText) {
        return EditTextParser.parse(editText);
    }

    // check if any of the elements is empty
    public final boolean anyEmpty(EditText... elements) {
        // Returns true at the first empty field. With no arguments it returns false.
        for (EditText element : elements)
            if (EditTextChecker.isEmpty(element))
                return true;

        return false;
    }

    // find r
    public final void solveRadius() {
        // Uses the first source that is filled, in this order: diameter, area, circumference, then
        // the sector pairs, then the segment pairs. Later sources are ignored even if they
        // disagree. The radius field is never read here, so a filled diameter overwrites it.
        // Example: area 12.566 gives sqrt(12.566/π) ≈ 2.
        double r;
        if (!anyEmpty(diameterField)) {
            r = readValue(diameterField) / 2;  // gives radius
        } else if (!anyEmpty(surfaceField)) {
            r = Math.sqrt(readValue(surfaceField) / Math.PI);  // gives radius
        } else if (!anyEmpty(circumferenceField)) {
            r = readValue(circumferenceField) / (2 * Math.PI);  // gives radius
        } else if (!anyEmpty(arcLength, angleField)) {  // find r
            r = (180 * readValue(arcLength)) / (Math.PI * readValue(angleField));
        } else if (!anyEmpty(sectorArea, angleField)) {  // find r
            double rTemp = (360 * readValue(sectorArea)) / (Math.PI * readValue(angleField));
            r = Math.sqrt(rTemp);
        } else if (!anyEmpty(segmentArea, segmentCentralAngle)) {
            // Inverts the segment area A = r²(θ − sin θ)/2, so r = sqrt(2A / (θ − sin θ)) with θ
            // in radians.
            double rTemp = (2 * readValue(segmentArea)) / (Math.toRadians(readValue(segmentCentralAngle)) - Math.sin(Math.toRadians(readValue(segmentCentralAngle))));
            r = Math.sqrt(rTemp);  // gives radius
        } else if (!anyEmpty(segmentArc, segmentCentralAngle)) {
            r = readValue(segmentArc) / (Math.toRadians(readValue(segmentCentralAngle)));
        } else if (!anyEmpty(chordLength, segmentCentralAngle)) {
            r = readValue(chordLength) / (2 * Math.sin(Math.toRadians(readValue(segmentCentralAngle) / 2)));
        } else if (!anyEmpty(segmentHeight, segmentCentralAngle)) {
            r = readValue(segmentHeight) / (1 - Math.cos(Math.toRadians(readValue(segmentCentralAngle) / 2)));
        } else {
            // With no usable pair, -1 makes display keep whatever the radius field already holds.
            r = -1;
        }
        display(r, radiusField);
    }

    public final void solveSegmentArea() {
        // A = r²(θ − sin θ)/2, with θ in radians. Example: r 2 and θ 180 give 4·π/2 = 6.283.
        display(((anyEmpty(radiusField, segmentCentralAngle)) ? -1 : ((readValue(radiusField) * readValue(radiusField)) * (Math.toRadians(readValue(segmentCentralAngle)) - Math.sin(Math.toRadians(readValue(segmentCentralAngle)))) / 2)), segmentArea);
    }

    public final void display(double result, EditText editText) {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator('.');
        // Rounds to at most three decimals and always uses '.' whatever the locale. Later passes
        // read back the rounded text, not the full value.
        DecimalFormat df = new DecimalFormat("#.###", otherSymbols);

        String temp = df.format(result);

        if (result != -1 && !temp.equals("NaN")) {
            // Writes only when the text would change, so an identical value is not set again.
            if (EditTextChecker.isEmpty(editText) || !editText.getText().toString().equals(temp)) {
                editText.setText(temp);
            }
        }
    }

    public final void solveAngle() {
        // Prefers sector area with radius, θ = 360A/(πr²). Otherwise it uses arc length with
        // radius, θ = 180L/(πr). If neither pair is filled the result is -1. Example: r 2 and
        // sector area π give 90.
        double angle = anyEmpty(radiusField, sectorArea) ? anyEmpty(arcLength, radiusField) ? -1 :
                (180 * readValue(arcLength)) / (Math.PI * readValue(radiusField)) :
                ((360 * readValue(sectorArea)) / (Math.PI * readValue(radiusField) * readValue(radiusField)));  // angle in degrees

        display(angle, angleField);
    }

    public final void solveCentralAngle() {
        double centralAngle;
        // Tries arc, then chord, then height, each with the radius. Example: r 2 and chord 2 give
        // asin(0.5) = 30°, doubled to 60. A chord longer than the diameter makes asin return NaN,
        // which display skips.
        if (!anyEmpty(segmentArc, radiusField)) {  // find corner. Radians
            centralAngle = Math.toDegrees(readValue(segmentArc) / readValue(radiusField));
        } else if (!anyEmpty(chordLength, radiusField)) {  // find corner. Radians
            centralAngle = Math.toDegrees(2 * Math.asin(readValue(chordLength) / 2 / readValue(radiusField))); // b = 2 * arcsin ((c / 2) / r))
        } else if (!anyEmpty(segmentHeight, radiusField)) { // find corner. Radians
            centralAngle = Math.toDegrees(2 * Math.acos(1 - readValue(segmentHeight) / readValue(radiusField))); // b = 2 * arccos (1 - h / r)
        } else {
            centralAngle = -1;
        }

        display(centralAngle, segmentCentralAngle);
    }

    public void clear(View view) {
        radiusField.setText("");
        diameterField.setText("");
        surfaceField.setText("");
        circumferenceField.setText("");
        angleField.setText("");
        arcLength.setText("");
        sectorArea.setText("");
        segmentCentralAngle.setText("");
        segmentArc.setText("");
        segmentArea.setText("");
        segmentHeight.setText("");
        chordLength.setText("");
    }
}
