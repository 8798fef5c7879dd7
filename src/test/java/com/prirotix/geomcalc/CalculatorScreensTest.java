/*
 * Drives each calculator screen as a user would. Text is set in the input fields, and the button
 * labelled Calculate is found among the banner's siblings and clicked. Each field's text is then
 * compared with a value worked out by hand, shown with at most three decimals and no trailing
 * zeros ("18.85", "24"). calculateAndClear then clicks Clear and expects every listed field,
 * inputs included, to be empty. Further tests cover unreadable input, a comma decimal and
 * Calculate with nothing typed.
 */
package com.prirotix.geomcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Each calculator screen through its own layout: typed values, the Calculate button, the derived
 * fields as worked out by hand, then the Clear button.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorScreensTest {

    /**
     * The screen opened last; every helper works on it, so open must run first, and each open
     * replaces it.
     */
    private Activity screen;

    private void open(Class<? extends Activity> screenClass) {
        screen = Robolectric.buildActivity(screenClass).setup().get();
    }

    private EditText field(int id) {
        return screen.findViewById(id);
    }

    private void type(int id, String text) {
        field(id).setText(text);
    }

    /**
     * Buttons are matched by their shown text against the string resource, and only among the
     * direct children of the layout holding the banner; a button anywhere else fails the test.
     */
    private void press(int label) {
        ViewGroup content = (ViewGroup) screen.findViewById(R.id.adBanner).getParent();
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().equals(screen.getString(label))) {
                child.performClick();
                return;
            }
        }
        fail("no button " + screen.getString(label));
    }

    /** Presses Calculate, checks each field's text, then presses Clear and sees every field empty. */
    private void calculateAndClear(int[] ids, String... expected) {
        press(R.string.calculate);
        for (int i = 0; i < ids.length; i++) {
            // The field's resource entry name is the assertion message, so a failure names the
            // field; ids and expected values must be in the same order.
            assertEquals(screen.getResources().getResourceEntryName(ids[i]), expected[i], field(ids[i]).getText().toString());
        }
        press(R.string.clear);
        for (int id : ids) {
            assertEquals("", field(id).getText().toString());
        }
    }

    @Test
    public void circle() {
        open(CircleActivity.class);
        // With r = 2, d = 4, and the area and circumference are both 4π = 12.566. The 90° sector's
        // arc and area are both π = 3.142. The 60° segment has arc 2 · 1.047 = 2.094, chord 4 ·
        // sin 30° = 2, height 2 · (1 − cos 30°) = 0.268 and area 2 · (1.047 − 0.866) = 0.362.
        type(R.id.rET, "2");
        type(R.id.aET, "90");
        type(R.id.bET, "60");
        // The segment angle comes back re-derived from the rounded arc 2.094: 2.094 / 2 rad.
        calculateAndClear(new int[]{R.id.rET, R.id.dET, R.id.sET, R.id.lET, R.id.aET, R.id.lsET, R.id.ssET,
                        R.id.bET, R.id.lcET, R.id.cET, R.id.hcET, R.id.scET},
                "2", "4", "12.566", "12.566", "90", "3.142", "3.142",
                "59.989", "2.094", "2", "0.268", "0.362");

        // A radius and a segment arc alone: the angle derived from the arc gives the rest of the segment.
        type(R.id.rET, "2");
        // Clear emptied every field, so only r and the arc are set; 2.094 / 2 = 1.047 rad gives
        // the same chord, height and area as before.
        type(R.id.lcET, "2.094");
        press(R.string.calculate);
        assertEquals("2", field(R.id.cET).getText().toString());
        assertEquals("0.268", field(R.id.hcET).getText().toString());
        assertEquals("0.362", field(R.id.scET).getText().toString());
    }

    @Test
    public void cube() {
        open(CubeActivity.class);
        // V = 8 gives a = 2, face diagonal 2√2, space diagonal 2√3, twelve edges totalling 24 and
        // six faces totalling 24.
        type(R.id.VET, "8");
        calculateAndClear(new int[]{R.id.aET, R.id.dET, R.id.DET, R.id.PET, R.id.SET, R.id.VET},
                "2", "2.828", "3.464", "24", "24", "8");
    }

    @Test
    public void parallelogram() {
        open(ParallelogramActivity.class);
        // Sides 4 and 7 with diagonals 9 and 7 (81 + 49 = 2·(16 + 49)): cos B = (16 + 49 − 81) / 56,
        // sin A = 0.958, area 28·sin A, cos(angle between diagonals) = (49 + 81 − 64) / 126.
        type(R.id.aET, "4");
        type(R.id.bET, "7");
        type(R.id.d1ET, "9");
        type(R.id.d2ET, "7");
        // Each height is the area over the other side: h1 = 26.833 / 7 and h2 = 26.833 / 4, while
        // p = 2 · (4 + 7).
        calculateAndClear(new int[]{R.id.aET, R.id.bET, R.id.AET, R.id.BET, R.id.d1ET, R.id.d2ET,
                        R.id.h1ET, R.id.h2ET, R.id.o1ET, R.id.o2ET, R.id.sET, R.id.pET},
                "4", "7", "73.398", "106.602", "9", "7", "3.833", "6.708", "58.412", "121.588", "26.833", "22");
    }

    @Test
    public void polygon() {
        open(PolygonActivity.class);
        type(R.id.nET, "6");
        type(R.id.aET, "2");
        // A regular hexagon of side 2 has angle 120, R = 1 / sin 30° = 2, r = 1 / tan 30° = 1.732
        // and area 6 · 2 · 1.732 / 2 = 10.392.
        calculateAndClear(new int[]{R.id.nET, R.id.aET, R.id.AET, R.id.RET, R.id.rET, R.id.sET, R.id.pET},
                "6", "2", "120", "2", "1.732", "10.392", "12");
    }

    @Test
    public void quadrangle() {
        open(QuadrangleActivity.class);
        // The perimeter field shows the whole perimeter, 14, while the inradius divides by half of
        // it.
        type(R.id.aET, "3");
        type(R.id.bET, "4");
        type(R.id.cET, "3");
        type(R.id.dET, "4");
        type(R.id.AET, "90");
        type(R.id.CET, "90");
        // A 3 x 4 rectangle: Bretschneider gives 12, and r = S / p = 12 / 7.
        calculateAndClear(new int[]{R.id.aET, R.id.bET, R.id.cET, R.id.dET, R.id.AET, R.id.CET, R.id.pET, R.id.sET, R.id.rET},
                "3", "4", "3", "4", "90", "90", "14", "12", "1.714");
    }

    @Test
    public void rectangle() {
        open(RectangleActivity.class);
        type(R.id.aET, "3");
        type(R.id.dET, "5");
        // b = √(5² − 3²) = 4, area 12, perimeter 14.
        calculateAndClear(new int[]{R.id.aET, R.id.bET, R.id.dET, R.id.sET, R.id.pET},
                "3", "4", "5", "12", "14");
    }

    @Test
    public void sphere() {
        open(SphereActivity.class);
        type(R.id.rET, "3");
        type(R.id.hET, "1");
        // S = V = 36π; cap area 2π·3·1; cap volume π·1·(9 − 1)/3.
        calculateAndClear(new int[]{R.id.rET, R.id.dET, R.id.sET, R.id.vET, R.id.hET, R.id.scET, R.id.vcET},
                "3", "6", "113.097", "113.097", "1", "18.85", "8.378");
    }

    @Test
    public void square() {
        open(SquareActivity.class);
        type(R.id.sET, "100");
        // The area alone gives side 10, diagonal 10√2 and perimeter 40.
        calculateAndClear(new int[]{R.id.aET, R.id.dET, R.id.sET, R.id.pET}, "10", "14.142", "100", "40");
    }

    @Test
    public void trapeze() {
        open(TrapezeActivity.class);
        // Bases 20 and 6, legs 13 and 15: height 12, the legs reach 5 and 9 along base a.
        type(R.id.aET, "20");
        type(R.id.bET, "6");
        type(R.id.cET, "13");
        // Midline (20 + 6) / 2 = 13, area 13 · 12 = 156, perimeter 54, C = 180 − B and D = 180 −
        // A.
        type(R.id.dET, "15");
        // d1 = √(11² + 12²), d2 = √(15² + 12²); A = atan(12/5), B = atan(12/9); the angle between
        // the diagonals comes from the rounded fields: asin(2·12·13 / (16.279·19.209)).
        calculateAndClear(new int[]{R.id.aET, R.id.bET, R.id.cET, R.id.dET, R.id.mET, R.id.hET, R.id.sET, R.id.pET, R.id.d1ET, R.id.d2ET,
                        R.id.AET, R.id.BET, R.id.CET, R.id.DET, R.id.o1ET, R.id.o2ET},
                "20", "6", "13", "15", "13", "12", "156", "54", "16.279", "19.209", "67.38", "53.13", "126.87", "112.62", "86.157", "93.843");
    }

    @Test
    public void trapezeDiagonalsFromBaseLegsAndAngles() {
        open(TrapezeActivity.class);
        // A right trapeze: leg c = 12 stands at A = 90, leg d leans at B = 45.
        type(R.id.aET, "20");
        type(R.id.cET, "12");
        type(R.id.AET, "90");
        type(R.id.BET, "45");
        // The angles give the upper base 20 − 12 / tan 45° = 8, which sets d1's run.
        press(R.string.calculate);
        // d1 = √(8² + 12²) runs from A's corner to the top of d; d2 = √(20² + 12²) from B's corner.
        assertEquals("14.422", field(R.id.d1ET).getText().toString());
        assertEquals("23.324", field(R.id.d2ET).getText().toString());
    }

    @Test
    public void triangle() {
        open(TriangleActivity.class);
        // On this screen the capital-letter fields take the sides 3, 4, 5 and the lower-case ones
        // show the angles; the heights are 2S over each side: 12/3, 12/4 and 12/5.
        type(R.id.AET, "3");
        type(R.id.BET, "4");
        type(R.id.CET, "5");
        calculateAndClear(new int[]{R.id.AET, R.id.BET, R.id.CET, R.id.aET, R.id.bET, R.id.cET, R.id.hAET, R.id.hBET, R.id.hCET, R.id.sET, R.id.pET},
                "3", "4", "5", "36.87", "53.13", "90", "4", "3", "2.4", "6", "12");
    }

    @Test
    public void unreadableTextShowsTheErrorToast() {
        open(RectangleActivity.class);
        // A side that is no number must raise the error toast and leave the area empty.
        type(R.id.aET, "abc");
        type(R.id.bET, "4");
        press(R.string.calculate);
        assertEquals(screen.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals("", field(R.id.sET).getText().toString());

        // The side count must be a whole number.
        open(PolygonActivity.class);
        type(R.id.nET, "6.5");
        type(R.id.aET, "2");
        // Clearing the toast record first means the check below can only see a toast from this
        // press.
        ShadowToast.reset();
        press(R.string.calculate);
        assertEquals(screen.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commaDecimalIsRead() {
        open(CubeActivity.class);
        // "2,5" reads as 2.5, and 2.5³ = 15.625.
        type(R.id.aET, "2,5");
        press(R.string.calculate);
        assertEquals("15.625", field(R.id.VET).getText().toString());
    }

    @Test
    public void emptyFieldsComputeNothing() {
        open(TriangleActivity.class);
        // With nothing typed, no error toast appears and no value is derived.
        press(R.string.calculate);
        assertNull(ShadowToast.getLatestToast());
        for (int id : new int[]{R.id.AET, R.id.aET, R.id.hAET, R.id.sET, R.id.pET}) {
            assertEquals("", field(id).getText().toString());
        }
    }
}
