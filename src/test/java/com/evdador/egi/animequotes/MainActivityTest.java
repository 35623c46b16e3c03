/*
 * Drives MainActivity, reached through the title screen's play button. The tests check its
 * playback timeline, saving today's entry, taking screenshots and picking a particle layer. Themes
 * are chosen by writing the preference keys straight into "user_preference", and entries from
 * writeEntries serve as earlier saves.
 */
package com.evdador.egi.animequotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.R.id;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class MainActivityTest extends AppHost {

    /**
     * Writes the same display keys EditorActivity writes, but not "name", so no theme name is
     * stored.
     */
    private static void chooseTheme(int background, int particles, String color) {
        app().getSharedPreferences("user_preference", 0).edit().putInt("background", background)
                .putInt("particles", particles).putString("text_color", color).commit();
    }

    /**
     * Goes through the title screen's play button, so started() also checks that the tap launched
     * MainActivity.
     */
    static MainActivity play() {
        click(title().findViewById(R.id.play));
        return open(MainActivity.class);
    }

    @Test
    public void playsTodaysEntryWithTheChosenTheme() throws Exception {
        chooseTheme(R.drawable.bg_sao, 3, "#3fd9ff");
        // The clock is read before the tap, so every at(start, n) below counts from just before
        // the screen opened.
        long start = SystemClock.uptimeMillis();
        click(title().findViewById(R.id.play));
        ActivityController<MainActivity> screen = openScreen(MainActivity.class);
        MainActivity main = screen.get();
        // The private mediaPlayer field is read by reflection to check that music starts with the
        // screen.
        Field music = MainActivity.class.getDeclaredField("mediaPlayer");
        music.setAccessible(true);
        assertTrue(((MediaPlayer) music.get(main)).isPlaying());

        TextView text = main.findViewById(R.id.textView);
        assertEquals("Today's entry: courage.", text.getText().toString());
        assertEquals(Color.parseColor("#3fd9ff"), text.getCurrentTextColor());
        assertEquals(View.VISIBLE, main.findViewById(R.id.particles_blue).getVisibility());
        ImageView background = main.findViewById(R.id.background);
        waitFor(() -> background.getDrawable() != null);

        // Timeline: the first text is still shown at 17 s, the next line is shown by 23 s, the
        // rate button is still hidden at 140 s, and the closing text and rate button appear by 150
        // s.
        at(start, 17);
        assertEquals("Today's entry: courage.", text.getText().toString());
        at(start, 23);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Fear is only the first step of the road.", text.getText().toString());
        at(start, 140);
        assertEquals(View.GONE, main.findViewById(R.id.rate).getVisibility());
        at(start, 150);
        assertEquals("Thank you for reading. See you tomorrow!", text.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rate).getVisibility());

        click(main.findViewById(R.id.rate));
        assertEquals("market://details?id=com.evdador.egi.animequotes",
                shadowOf(app()).getNextStartedActivity().getDataString());
        // The share button is checked only after the rate tap, so it is expected to be visible at
        // that point.
        assertEquals(View.VISIBLE, main.findViewById(R.id.facebookshare).getVisibility());
        click(main.findViewById(R.id.facebookshare));
        started(FacebookActivity.class);
        closeReleasesMusic(screen, "mediaPlayer");
    }

    @Test
    public void downloadSavesTodaysEntryBesideTheOthers() throws Exception {
        writeEntries("earlier");
        MainActivity main = play();
        click(main.findViewById(R.id.download));

        // The key must be built exactly as the app builds it: the date in "dd MMMM yyyy" format in
        // the default locale, then " (Courage)".
        String key = new SimpleDateFormat("dd MMMM yyyy").format(new Date()) + " (Courage)";
        Map<String, QuoteSet> entries = readEntries();
        // Because the keys come out in order, this shows the new entry was added after "earlier"
        // and did not replace it.
        assertEquals("[earlier, " + key + "]", entries.keySet().toString());
        // chooseTheme was not called, so the entry carries the theme named "Default Theme".
        assertEquals("Default Theme", entries.get(key).getCategory().name);
        assertEquals(11, entries.get(key).getQuotes().length);
        assertEquals("Saved today's entry.", ((TextView) main.findViewById(id.snackbar_text)).getText().toString());
        // The download listener is removed after a save, so a second tap cannot save the entry
        // again.
        assertFalse(main.findViewById(R.id.download).hasOnClickListeners());
    }

    @Test
    public void downloadBeforeTheDataArrivesSavesNothing() throws Exception {
        writeEntries("earlier");
        // Only create() runs and the looper is not drained, so the database data has not arrived
        // when download is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        main.findViewById(R.id.download).performClick();
        assertEquals("[earlier]", readEntries().keySet().toString());
    }

    @Test
    public void screenshotSavesPictureAndNotifies() {
        MainActivity main = play();
        click(main.findViewById(R.id.screenshot));

        // The screenshot is expected in Pictures/AnimeQuotes, the same folder the gallery tab
        // lists.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AnimeQuotes");
        String[] pictures = folder.list();
        assertEquals(1, pictures.length);
        // The name must be IMG_, 8 digits, an underscore, 6 digits and .jpg.
        assertTrue(pictures[0], pictures[0].matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertTrue(new File(folder, pictures[0]).length() > 0);
        Notification notification = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(0);
        assertEquals("Saved screenshot", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /** Each particles value shows its own layer; others fall to the second default layer. */
    @Test
    public void particleLayerFollowsTheTheme() {
        // Pairs of {particles value, layer view id}. Value 1 stands for a value with no layer of
        // its own, which should show scrolling_particles2.
        int[][] layers = {{2, R.id.particles_yellow}, {5, R.id.particles_green}, {6, R.id.particles_purple},
                {3, R.id.particles_blue}, {4, R.id.particles_red}, {1, R.id.scrolling_particles2}};
        for (int[] layer : layers) {
            chooseTheme(R.drawable.bg_default, layer[0], "#000000");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (int[] other : layers) {
                // other == layer compares references, so exactly the row being tested must be
                // VISIBLE and all the others GONE.
                assertEquals(layer[0] + " -> " + other[1], other == layer ? View.VISIBLE : View.GONE,
                        main.findViewById(other[1]).getVisibility());
            }
        }
    }
}
