/*
 * Hosts two text-styling fragments in a swipeable pager with matching tabs. onCreate sets up the
 * toolbar, then gives the ViewPager an adapter that builds TextDecoratorFragment for page 0 and
 * TextGeneratorFragment for page 1. Last, it links the TabLayout, which takes its labels from
 * getPageTitle.
 */
package com.priverex.toolkit.stylishtext;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.upinsta.R;

import app.styles.TextDecoratorFragment;
import app.styles.TextGeneratorFragment;

import java.util.Objects;

/**
 * Stylish text: two tabs, the decorator (frames around the text) and the fancy-text generator.
 */
public class StylishTextMain extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stylish_text);
        Toolbar toolbar = findViewById(R.id.stylish_toolbar);
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        ViewPager pager = findViewById(R.id.stylish_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // stays started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Called only when no fragment exists yet for that page, so a new instance here is
                // expected; any position other than 0 gives the generator.
                return position == 0 ? new TextDecoratorFragment() : new TextGeneratorFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.tab_decorator : R.string.tab_generator);
            }
        });
        TabLayout tabs = findViewById(R.id.stylish_tabs);
        // Must follow setAdapter, because setupWithViewPager builds the tabs from the adapter's
        // count and titles.
        tabs.setupWithViewPager(pager);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar behaves like Back.
        onBackPressed();
        return true;
    }
}
