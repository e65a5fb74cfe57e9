/*
 * Launches MainActivity under Robolectric and prints what its first screen holds: the title, the
 * first two bottom navigation labels, the text of the fragment the navigation host shows, and
 * whether the add button is visible.
 */
package examples;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qingtingxs.R;
import com.zalrimex.checklist.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app's main screen under Robolectric and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // setup() takes the activity through create, start and resume, so its views and fragments
        // exist before they are looked up below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The print below casts this fragment's root view to TextView, so the shown fragment's
        // view must be a single TextView for it to print.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        System.out.println("MainActivity opened: title=" + activity.getTitle()
                + ", bottom navigation=" + navView.getMenu().getItem(0).getTitle() + "/" + navView.getMenu().getItem(1).getTitle()
                + ", shown=" + ((TextView) shown.getView()).getText()
                + ", add button shown=" + activity.findViewById(R.id.add_main).isShown());
    }
}
