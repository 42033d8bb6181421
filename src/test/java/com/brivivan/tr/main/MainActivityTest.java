/*
 * Robolectric test that builds MainActivity through its full lifecycle and checks that the bottom
 * bar is visible and the home tab starts selected.
 */
package com.brivivan.tr.main;

import android.view.View;

import com.brivivan.tr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithBottomBarOnHomeTab() {
        // setup() takes the activity through create, start and resume, so the bottom bar and tab
        // state are read as they are after first display.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bar = activity.findViewById(R.id.bottom_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(activity.findViewById(R.id.tab_home).isSelected());
    }
}
