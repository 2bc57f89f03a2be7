/*
 * Reads one lesson file from the assets into a scrolling text view, with a button above it. The
 * asset path comes from the launching intent, and the same path is what the button stores as a
 * favorite.
 */
package com.telrilix.easyenglish;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telrilix.utils.DBHelper;

import java.io.IOException;
import java.util.Scanner;

/** Shows the lesson file named by the param_folder_name extra, which can be added to Favorites. */
public class ShowData extends AppCompatActivity implements View.OnClickListener {

    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is an asset path, such as a search result's full path; both the read and the
        // favorite use it unchanged.
        path = getIntent().getStringExtra(getString(R.string.param_folder_name));

        Button addToFavorites = new Button(this);
        addToFavorites.setText("Add to Favorites");
        addToFavorites.setOnClickListener(this);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setTypeface(AppInit.blackPoolFont);
        // The \A delimiter matches only at the start of input, so next() returns the whole file as
        // one token.
        try (Scanner scanner = new Scanner(getAssets().open(path), "UTF-8")) {
            text.setText(scanner.useDelimiter("\\A").next());
        } catch (IOException e) {
            // When the asset is missing, the error message is shown in place of the lesson.
            text.setText(e.getMessage());
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(addToFavorites);
        layout.addView(text);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);
    }

    @Override
    public void onClick(View view) {
        // The same path added twice stays a single favorite; DBHelper ignores the repeat.
        new DBHelper(this).addFavorite(path);
        Toast.makeText(this, "Added to Favorites", Toast.LENGTH_SHORT).show();
    }
}
