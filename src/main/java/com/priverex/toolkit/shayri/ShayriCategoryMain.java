/*
 * Shows the category names from the homeItem array in a vertical list. A tapped row opens
 * InstaShayriActivity with the row index as "id_cat", so that index selects the sms_N quote array;
 * only indexes 0 to 8 have quotes.
 */
package com.priverex.toolkit.shayri;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.upinsta.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import adapters.CategoryListAdapter;

public class ShayriCategoryMain extends AppCompatActivity implements CategoryListAdapter.CategoryListAdapterListener {

    public RecyclerView categoriesList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_insta_poets);

        Toolbar toolbar = findViewById(R.id.hashtags_toolbar);
        // Toolbar setup is skipped when the layout lacks the view. requireNonNull throws if no
        // action bar results.
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        categoriesList = findViewById(R.id.categories);
        categoriesList.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        categoriesList.setLayoutManager(lm);

        // The order of this array must match the sms_0 to sms_8 numbering, because the row index
        // is passed on unchanged.
        String[] categories = getResources().getStringArray(R.array.homeItem);
        CategoryListAdapter catAdapter = new CategoryListAdapter(this, categories);
        catAdapter.listener = this;
        categoriesList.setAdapter(catAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back key and reports itself as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onCategoryClick(int position) {
        // The adapter position becomes the category id, so row 0 opens sms_0.
        startActivity(new Intent(this, InstaShayriActivity.class).putExtra("id_cat", position));
    }
}
