/*
 * Opens the menu and clicks its ten screen buttons in order. For each, it checks the class in the
 * started intent, then launches that screen from the same intent to see its layout inflate.
 */
package com.prirotix.geomcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The menu: each of its ten buttons opens its calculator screen, which then shows its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Must follow the order of the buttons in the menu layout, since they are read by position.
     */
    private static final Class<?>[] SCREENS = {CircleActivity.class, CubeActivity.class,
            ParallelogramActivity.class, PolygonActivity.class, QuadrangleActivity.class,
            RectangleActivity.class, SphereActivity.class, SquareActivity.class,
            TrapezeActivity.class, TriangleActivity.class};

    @Test
    public void eachMenuButtonOpensItsScreen() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup buttons = (ViewGroup) menu.findViewById(R.id.adBanner).getParent();
        for (int i = 0; i < SCREENS.length; i++) {
            // the first child is the banner
            Button button = (Button) buttons.getChildAt(i + 1);
            button.performClick();
            // The shadow records the intent the click started without running that screen, so the
            // screen is built separately below.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(button.getText().toString(), SCREENS[i].getName(),
                    started.getComponent().getClassName());

            Activity screen = Robolectric.buildActivity(SCREENS[i].asSubclass(Activity.class), started)
                    .setup().get();
            // A non-null adBanner1 shows that the screen's own layout was inflated.
            assertNotNull(screen.findViewById(R.id.adBanner1));
        }
    }
}
