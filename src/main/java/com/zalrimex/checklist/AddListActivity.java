package com.zalrimex.checklist;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qingtingxs.R;

/**
 * The Add List screen that the main screen's add button opens.
 */
public class AddListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_add_list);
        TextView title = new TextView(this);
        title.setText(R.string.title_add_list);
        setContentView(title);
    }
}
