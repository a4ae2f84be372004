/*
 * Displays one full image: onCreate sets the toolbar title and passes the "uri" extra to Glide,
 * and the up arrow finishes the screen.
 */
package com.bravato.schooldemo.activity.workcreate;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bravato.schooldemo.R;

/**
 * Shows one work's image, from the "uri" extra, under its subject's title.
 */
public class WorkDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A missing "sub" extra becomes the title "null" through the string concatenation.
        getSupportActionBar().setTitle("" + getIntent().getStringExtra("sub"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView iv = findViewById(R.id.iv);
        // Glide loads asynchronously into iv, showing the placeholder drawable meanwhile and
        // error_placeholder if the load fails.
        Glide.with(this)
                .load(getIntent().getStringExtra("uri"))
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.error_placeholder)
                .into(iv);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to the one below it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
