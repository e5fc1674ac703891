package com.priverex.toolkit.shayri;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.upinsta.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import adapters.CategoryAdapter;

/**
 * Top-level screen that lists the categories in the homeItem array.
 */
public class ShayriCategoryMain extends AppCompatActivity implements CategoryAdapter.CategoryListener {

    public RecyclerView categoriesList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_insta_poets);

        // The toolbar is optional. When it is present, the up arrow is enabled through the action
        // bar.
        Toolbar toolbar = findViewById(R.id.hashtags_toolbar);
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        categoriesList = findViewById(R.id.categories);
        categoriesList.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(RecyclerView.VERTICAL, false);
        categoriesList.setLayoutManager(lm);

        String[] categories = getResources().getStringArray(R.array.homeItem);
        CategoryAdapter catAdapter = new CategoryAdapter(this, categories);
        // The listener is set before setAdapter, so it is in place before the first row binds.
        catAdapter.listener = this;
        categoriesList.setAdapter(catAdapter);
    }

    /**
     * Up navigation reuses the inherited onBackPressed behaviour.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
