/*
 * Derives a sphere's radius, diameter, surface area and volume, together with the height, surface
 * area and volume of a spherical cap. computeRadius finds the radius from the first usable input.
 * calculate then derives every other field from that radius, for up to six passes. setResult drops
 * the -1 marker and NaN and rewrites only text that has changed.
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

import static java.lang.Math.PI;
import static java.lang.Math.pow;
import static java.lang.Math.sqrt;

public class SphereActivity extends BaseActivity {

    public EditText radius;
    public EditText height;
    public EditText capArea;
    public EditText capVolume;
    public EditText surfaceArea;
    public EditText diameter;
    public EditText volume;

    /**
     * Ends when all seven fields are filled, after six passes, or at the first exception, which
     * shows the error toast.
     */
    public void calculate(View v) {
        int it = 0;
        // Repeat so that values derived in one pass can feed the others
        while (anyEmpty(radius, diameter, height, capArea, capVolume, surfaceArea, volume)) {
            try {
                computeRadius();
                // For example, r 2 with h 1 give diameter 4, cap area ≈ 12.566, cap volume π·1·(6
                // − 1)/3 ≈ 5.236, surface ≈ 50.265 and volume 32π/3 ≈ 33.51.
                setResult(anyEmpty(radius) ? -1 : 2 * readValue(radius), diameter);
                // Height is found from the cap area before the cap area is found from the height,
                // so whichever of the two was entered fills in the other within the same pass.
                setResult(anyEmpty(radius, capArea) ? -1 : readValue(capArea) / (2 * PI * readValue(radius)), height);
                setResult(anyEmpty(radius, height) ? -1 : 2 * PI * readValue(radius) * readValue(height), capArea);
                setResult(anyEmpty(radius, height) ? -1 : PI * readValue(height) * readValue(height) * (3 * readValue(radius) - readValue(height)) / 3, capVolume);
                setResult(anyEmpty(radius) ? -1 : 4 * PI * readValue(radius) * readValue(radius), surfaceArea);
                setResult(anyEmpty(radius) ? -1 : 4 * PI * readValue(radius) * readValue(radius) * readValue(radius) / 3, volume);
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

        setContentView(R.layout.activity_sphere);

        AdView adBanner = findViewById(R.id.adBanner);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        adBanner.loadAd(adRequest);
        AdView adBanner1 = findViewById(R.id.adBanner1);
        AdRequest.Builder adRequestBuilder1 = new AdRequest.Builder();
        AdRequest adRequest1 = adRequestBuilder1.build();
        adBanner1.loadAd(adRequest1);

        radius = findViewById(R.id.rET);
        diameter = findViewById(R.id.dET);
        height = findViewById(R.id.hET);

        capArea = findViewById(R.id.scET);
        capVolume = findViewById(R.id.vcET);

        surfaceArea = findViewById(R.id.sET);
        volume = findViewById(R.id.vET);

    }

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
        radius.setText("");

        diameter.setText("");
        height.setText("");

        capArea.setText("");
        capVolume.setText("");

        surfaceArea.setText("");
        volume.setText("");
    }

    public final double readValue(EditText et) {
        return EditTextParser.parse(et);
    }

    public final boolean anyEmpty(EditText... et) {
        for (EditText editText : et) {
            if (EditTextChecker.isEmpty(editText)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The order is diameter, then S = 4πr², then V = 4πr³/3, then cap area over 2πh; for example,
     * S 50.265 gives r ≈ 2. The first filled input wins even if a later one disagrees, and
     * calculate then rewrites the others from the radius. With none of these filled, a typed
     * radius is left as it is.
     */
    public final void computeRadius() {
        double r = -1;
        if (!anyEmpty(diameter)) {
            final double d = readValue(diameter);
            r = d / 2;
        } else if (!anyEmpty(surfaceArea)) {
            final double s = readValue(surfaceArea);
            r = sqrt(s / (4 * PI));
        } else if (!anyEmpty(volume)) {
            final double v = readValue(volume);
            r = pow(3 * v / (4 * PI), 1.0 / 3.0);
        } else if (!anyEmpty(capArea, height)) {
            final double s = readValue(capArea);
            final double h = readValue(height);
            r = s / (2 * PI * h);
        }
        setResult(r, radius);
    }
}
