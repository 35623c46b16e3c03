/*
 * Keeps app-wide static data: a fixed list of visual themes and a map of archive names to message
 * lists. populateThemes must run before any reader uses themes, because the field stays null until
 * then. loadArchives fills the archive map asynchronously from the "archive" node of the Firebase
 * Realtime Database, so getArchives may return an empty or partly filled map if called before the
 * first callback.
 */
package com.evdador.egi.animequotes;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class QuoteStore {
    /**
     * Stays null until populateThemes runs; list order is the order in which themes were added
     * below.
     */
    public static ArrayList<Theme> themes;
    /**
     * LinkedHashMap keeps archive names in the order they were first inserted, even when a later
     * update replaces an entry's value.
     */
    private static LinkedHashMap<String, ArrayList<String>> archives = new LinkedHashMap<>();

    public static void populateThemes() {
        // Each call builds a fresh list, so repeated calls replace the list rather than adding
        // duplicate themes.
        themes = new ArrayList<Theme>();

        // Each theme takes a display name, a background drawable resource, an integer and a hex
        // colour string.
        themes.add(new Theme("Default Theme", R.drawable.bg_default, 1, "#000000"));
        themes.add(new Theme("Tokyo Ghoul (Kaneki)", R.drawable.bg_kaneki,1, "#ea79aa"));
        themes.add(new Theme("Kimi no Nawa", R.drawable.bg_kiminonawa, 4, "#ffffff"));
        themes.add(new Theme("Fairy Tail (Natsu Family)", R.drawable.bg_natsu, 4, "#000000"));
        themes.add(new Theme("SAO", R.drawable.bg_sao, 3, "#000000"));
        themes.add(new Theme("Your Lie in April", R.drawable.bg_ylia, 1, "#ffffff"));
        themes.add(new Theme("Naruto", R.drawable.bg_naruto, 2, "#000000"));
        themes.add(new Theme("Bleach", R.drawable.bg_bleach, 4, "#d73737"));
        themes.add(new Theme("One Piece", R.drawable.bg_onepiece, 6, "#ffffff"));
        themes.add(new Theme("Haikyuu", R.drawable.bg_haikyuu, 5, "#000000"));
        themes.add(new Theme("Plus Ultra!", R.drawable.bg_hero, 5, "#000000"));
        themes.add(new Theme("Darling in the FranXX", R.drawable.bg_darling, 4, "#ffffff"));
        themes.add(new Theme("Oregairu", R.drawable.bg_oregairu, 1, "#ffffff"));
        themes.add(new Theme("Guilty Crown", R.drawable.bg_guilty, 5, "#ffffff"));

        themes.add(new Theme("Death Note", R.drawable.bg_deathnote, 3, "#3fd9ff"));
        themes.add(new Theme("Moonlight", R.drawable.bg_moon, 3, "#ffffff"));
        themes.add(new Theme("Date a Live (Kurumi)", R.drawable.bg_kurumi, 4, "#ffd1b3"));
        themes.add(new Theme("Goblin Slayer", R.drawable.bg_goblin, 4, "#ffffff"));
        themes.add(new Theme("Tensei shitara Slime Datta Ken", R.drawable.bg_slime, 3, "#ffffff"));
        themes.add(new Theme("Boarding School Juliet (Persia)", R.drawable.bg_juliet2, 2, "#000000"));
        themes.add(new Theme("KonoSuba", R.drawable.bg_kono, 6, "#ffffff"));
        themes.add(new Theme("One Punch Man", R.drawable.bg_opm, 2, "#ffffff"));
        themes.add(new Theme("Ice Princess Kaguya", R.drawable.bg_kaguya, 3, "#000000"));

        themes.add(new Theme("Angel Beats", R.drawable.bg_angel, 5, "#ffffff"));
        themes.add(new Theme("Black Clover", R.drawable.bg_clover, 6, "#f8ba70"));
        themes.add(new Theme("Anohana", R.drawable.bg_anohana, 3, "#000000"));
        themes.add(new Theme("Clan of Partings", R.drawable.bg_maquia, 2, "#000000"));
        themes.add(new Theme("Promised Neverland", R.drawable.bg_neverland, 4, "#000000"));
        themes.add(new Theme("Demi-human Raphtalia", R.drawable.bg_raphtalia, 2, "#000000"));
    }

    public static void loadArchives() {
        // addValueEventListener delivers the current data once and then again on every change
        // under "archive", so onDataChange can run many times while the listener stays registered.
        FirebaseDatabase.getInstance().getReference().child("archive")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Each child is mapped to DataPojo and stored under its name, and an
                        // existing key is overwritten. Keys already in the map are never removed
                        // here, so an archive deleted from the database stays in the map.
                        for (DataSnapshot child : dataSnapshot.getChildren()) {
                            DataPojo pojo = child.getValue(DataPojo.class);
                            archives.put(pojo.getName(), pojo.getMessages());
                        }
                        // Logs the archive count after each pass, for example "INIT ARCHIVES
                        // DONE3" after three entries.
                        Log.w("test", "INIT ARCHIVES DONE" + Integer.toString(archives.size()));
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
    }

    /**
     * Returns the shared map itself, so callers see later updates and any change a caller makes is
     * visible to every other user.
     */
    public static LinkedHashMap<String, ArrayList<String>> getArchives() {
        return archives;
    }
}
