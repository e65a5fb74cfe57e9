/*
 * Main screen that links a bottom navigation view to the navigation host fragment and opens the
 * add-list screen from an image button. onCreate inflates the layout first, since the navigation
 * host and both views are looked up in it.
 */
package com.zalrimex.checklist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qingtingxs.R;

public class MainActivity extends AppCompatActivity {

    private void openAddList(View view) {
        Intent intent = new Intent();
        // An explicit class target starts AddListActivity directly.
        intent.setClass(this, AddListActivity.class);
        startActivity(intent);

        // This call must follow startActivity to set the animations for that transition: trans_in
        // for the new screen and no_anim for this one.
        overridePendingTransition(R.anim.trans_in, R.anim.no_anim);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_setting)
                .build();
        // Fails if the layout has no navigation host with this id, so it must run after
        // setContentView.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(navView, navController);

        ImageView add_main = findViewById(R.id.add_main);
        add_main.setOnClickListener(view -> openAddList(view));
    }
}
