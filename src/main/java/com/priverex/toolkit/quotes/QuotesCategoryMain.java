/*
 * Lists quote category names and opens the quote screen for the one the user picks. onCreate puts
 * the fixed categoryNames array into a CategoryListAdapter on a vertical RecyclerView and
 * registers this activity as the adapter's listener. onCategoryClick turns the reported position
 * into decimal text and starts InstaQuotesActivity with it as the "id_cat" extra.
 */
package com.priverex.toolkit.quotes;

import android.content.Intent;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.upinsta.R;

import androidx.appcompat.app.AppCompatActivity;

import adapters.CategoryListAdapter;

import java.util.Objects;

public class QuotesCategoryMain extends AppCompatActivity implements CategoryListAdapter.CategoryListAdapterListener {
    public RecyclerView categoriesView;
    /**
     * Holds 101 names, indices 0 to 100, the same count as the ids InstaQuotesActivity recognises.
     * Order is significant: index 0 ("Alone") becomes "0" and selects p_eng, and index 100
     * ("Work") becomes "100" and selects p_eng100. Inserting, removing or reordering a name pairs
     * every later label with a different quote array.
     */
    public final String[] categoryNames = { "Alone", "Angry", "Anniversary",  "Attitude", "Awesome",
            "Awkward Moment", "Beard", "Beautiful", "Best", "Bike", "Birthday", "Break Up",
            "Brother", "Busy", "Cheat",
            "Childhood", "Clever", "College", "Cool", "Creative", "Cute", "Dance",
            "Emotional", "Exam", "Facebook", "Family", "Father's Day", "Flirt", "Food",
            "Forgiveness", "Friends", "Funny", "God", "Good Morning", "Good Night", "Gym",
            "Happiness", "Hate You", "Heart Touching", "Heartbreak", "Hindi", "Home", "Hot",
            "Hurt", "Husband", "Inspirational", "Insult", "Jealous", "Kids", "Kiss", "Life",
            "Lonely", "Love", "Marriage", "Men", "Miss You", "Monday", "Mother's Day",
            "Motivational", "Moving On", "Music", "Naughty", "Pain", "Parents", "Party",
            "Pets", "Punjabi", "Quotes", "Rain", "Relationship","Romantic", "Sad", "School",
            "Selfie", "Selfish", "Shopping", "Sick", "Single", "Sister", "Smart", "Smile",
            "Sorry", "Success", "Summer", "Sunday", "Sweet", "Tears", "Technology", "Thank you",
            "Though", "Tired", "True", "Trust", "Unique", "Weekend", "Whatsapp", "Wife", "Winter",
            "Wise", "Women","Work" };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_insta_quotes);

        // May be null if the layout lacks this id; the action bar and up arrow are then simply not
        // set up.
        Toolbar toolbar = findViewById(R.id.hashtags_toolbar);
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        categoriesView = findViewById(R.id.categories);
        categoriesView.setHasFixedSize(true);

        categoriesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        CategoryListAdapter adapter = new CategoryListAdapter(this, categoryNames);
        // Makes this activity the target of onCategoryClick for the list's rows.
        adapter.listener = this;

        categoriesView.setAdapter(adapter);


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back, finishing this screen and returning to whichever one opened it.
        onBackPressed();
        return true;
    }

    /**
     * InstaQuotesActivity reads the category as the text of its position, "0" to "100".
     */
    @Override
    public void onCategoryClick(int position) {
        startActivity(new Intent(this, InstaQuotesActivity.class).putExtra("id_cat", String.valueOf(position)));
    }
}
