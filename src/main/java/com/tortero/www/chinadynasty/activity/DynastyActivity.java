/*
 * Screen that inflates the activity_dynasty layout when created and looks up its dynasty_listview
 * by id.
 */
package com.tortero.www.chinadynasty.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.tortero.www.chinadynasty.R;

public class DynastyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynasty);

        ListView listView = findViewById(R.id.dynasty_listview);
    }
}
