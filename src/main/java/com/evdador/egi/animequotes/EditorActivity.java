/*
 * Lists the theme names in the same order as QuoteStore.themes, so a tapped row's position indexes
 * straight back into that list. A tap saves that theme's four values, shows a toast and closes the
 * screen.
 */
package com.evdador.egi.animequotes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Lists QuoteStore.themes by name. The picked theme is stored in "user_preference" under the keys
 * MainActivity reads.
 */
public class EditorActivity extends AppCompatActivity {

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        // names mirrors QuoteStore.themes index for index. Sorting or filtering it would make the
        // click handler below save a different theme from the one tapped.
        ArrayList<String> names = new ArrayList<>();
        for (Theme theme : QuoteStore.themes) {
            names.add(theme.name);
        }

        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Theme theme = QuoteStore.themes.get(position);
                // commit() writes synchronously, so the new theme is stored before finish() lets
                // the screen beneath resume and read it. "name" is written too, beside the three
                // display values.
                getSharedPreferences("user_preference", MODE_PRIVATE).edit()
                        .putString("name", theme.name)
                        .putInt("background", theme.background)
                        .putInt("particles", theme.particles)
                        .putString("text_color", theme.color)
                        .commit();
                Toast.makeText(getApplicationContext(), "Theme set: " + theme.name, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
