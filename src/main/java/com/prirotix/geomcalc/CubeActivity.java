/*
 * A cube calculator screen. calculate derives the edge from the first filled measurement among
 * space diagonal, face diagonal, edge perimeter, surface area and volume. It then writes the other
 * five measurements from that edge through display, which rounds to three decimals and skips the
 * -1 "no value" result. Passes repeat until all six fields hold text or six passes have run. Any
 * exception shows an error toast and stops the loop. onCreate loads two ad banners, and clear
 * empties all six fields.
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

public class CubeActivity extends BaseActivity {
    public EditText edgeField, surfaceAreaField, volumeField, faceDiagonalField, spaceDiagonalField, perimeterField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cube);

        AdView adView = findViewById(R.id.adBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        AdView adView1 = findViewById(R.id.adBanner1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView1.loadAd(adRequest1);

        edgeField = findViewById(R.id.aET);
        faceDiagonalField = findViewById(R.id.dET);
        spaceDiagonalField = findViewById(R.id.DET);
        perimeterField = findViewById(R.id.PET);
        surfaceAreaField = findViewById(R.id.SET);
        volumeField = findViewById(R.id.VET);
    }

    public void calculate(View view) {
        int i = 0;

        do {
            // Once the edge is found, one pass fills every field, so the next check ends the loop.
            // With nothing entered, all six passes run and change nothing.
            if (!isEmpty(edgeField) && !isEmpty(faceDiagonalField) && !isEmpty(spaceDiagonalField) && !isEmpty(perimeterField) && !isEmpty(surfaceAreaField) && !isEmpty(volumeField))
                break;

            try {
                solveEdge();
                // Example: edge 2 gives face diagonal 2.828, space diagonal 3.464, perimeter 24,
                // surface area 24 and volume 8.
                display((isEmpty(edgeField)) ? -1 : (Math.sqrt(2) * readEdge()), faceDiagonalField);
                display((isEmpty(edgeField)) ? -1 : (Math.sqrt(3) * readEdge()), spaceDiagonalField);
                display((isEmpty(edgeField)) ? -1 : (12 * readEdge()), perimeterField);
                display((isEmpty(edgeField)) ? -1 : (6 * readEdge() * readEdge()), surfaceAreaField);
                display((isEmpty(edgeField)) ? -1 : Math.pow(readEdge(), 3), volumeField);

                i++;
                if (i > 5) break;
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                break;
            }
        } while (true);
    }

    public final void solveEdge() {
        double edge;
        // The space diagonal wins over every other input. The edge field itself is never read
        // here, so an entered edge is overwritten whenever another field is filled.
        if (!isEmpty(spaceDiagonalField)) {
            edge = EditTextParser.parse(spaceDiagonalField) / Math.sqrt(3);
            // space diagonal / square root of 3 gives edge of cube
        } else if (!isEmpty(faceDiagonalField)) {
            edge = EditTextParser.parse(faceDiagonalField) / Math.sqrt(2);
            // face diagonal / square root of 2 gives edge of cube
        } else if (!isEmpty(perimeterField)) {
            edge = EditTextParser.parse(perimeterField) / 12;
            // perimeter / 12 gives edge of cube
        } else if (!isEmpty(surfaceAreaField)) {
            // Parsed with Double.parseDouble. Text that is not a number throws
            // NumberFormatException, which calculate catches. Example: area 24 gives sqrt(4) = 2.
            edge = Math.sqrt(Double.parseDouble(surfaceAreaField.getText().toString()) / 6);
            // square root of surfaceArea / 6 gives edge of cube
        } else if (!isEmpty(volumeField)) {
            edge = Math.cbrt(Double.parseDouble(volumeField.getText().toString()));
            // cube root of volume gives edge of cube
        } else {
            // -1 tells display to leave the edge field as it is.
            edge = -1;
        }
        display(edge, edgeField);
    }

    public void clear(View view) {
        edgeField.setText("");
        faceDiagonalField.setText("");
        spaceDiagonalField.setText("");
        perimeterField.setText("");
        surfaceAreaField.setText("");
        volumeField.setText("");
    }

    public final double readEdge() {
        return EditTextParser.parse(edgeField);
    }

    public final boolean isEmpty(EditText editText) {
        return EditTextChecker.isEmpty(editText);
    }

    public final void display(double result, EditText editText) {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat("#.###", otherSymbols);

        String temp = df.format(result);

        // Skips the -1 sentinel and NaN results, and rewrites the field only when its text would
        // change.
        if (result != -1 && !temp.equals("NaN")) {
            if (EditTextChecker.isEmpty(editText) || !editText.getText().toString().equals(temp)) {
                editText.setText(temp);
            }
        }
    }
}
