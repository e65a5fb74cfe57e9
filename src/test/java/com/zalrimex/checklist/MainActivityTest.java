/*
 * Robolectric UI tests for MainActivity. In the first, selecting a bottom navigation item moves
 * the nav host to the matching destination, and the title shown changes with it. In the second,
 * the add button starts AddListActivity. The shown title is read from the current destination
 * fragment's root view.
 */
package com.zalrimex.checklist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qingtingxs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bottomNavigationSwitchesBetweenHomeAndSetting() {
        // setup() takes the activity through create, start and resume, so its views and nav host
        // exist.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Home", shownTitle(activity));

        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        navView.setSelectedItemId(R.id.navigation_setting);
        // Navigation commits its fragment change through the main looper, so the looper must run
        // before the destination or title is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The menu item ids are also the destination ids, so the selected item can be compared
        // directly with the current destination.
        assertEquals(R.id.navigation_setting,
                Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        assertEquals("Setting", shownTitle(activity));

        navView.setSelectedItemId(R.id.navigation_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", shownTitle(activity));
    }

    @Test
    public void addButtonOpensAddListScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.add_main).performClick();

        // Robolectric records the started intent instead of launching it, so the next activity is
        // built from that intent by hand.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddListActivity.class.getName(), started.getComponent().getClassName());
        AddListActivity addList = Robolectric.buildActivity(AddListActivity.class, started).setup().get();
        assertEquals("Add List", addList.getTitle().toString());
    }

    private static String shownTitle(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The nav host's primary navigation fragment is the destination currently shown. Its root
        // view is cast to TextView, which throws if the layout has anything else there.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return ((TextView) shown.getView()).getText().toString();
    }
}
