/*
 * Base class for the app's Robolectric tests. startHost resets device-like state before each test.
 * The static helpers then tap views, draining the main looper after every tap, and pick up the
 * Intent each tap started to build the next screen from it. at() steps the main-thread clock to
 * points on a screen's timeline, and waitFor covers work that finishes on other threads.
 * writeEntries and readEntries use the same private entries.ser file that saved entries live in.
 */
package com.evdador.egi.animequotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.function.BooleanSupplier;

/** Starts the app's host as a device would, and drives its screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    @Before
    public void startHost() throws Exception {
        // What the device does and Robolectric does not: play media, start the manifest's
        // provider, grant the manifest's permission.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // The executor drops every task, so the Facebook SDK's background work never runs during a
        // test.
        FacebookSdk.setExecutor(task -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.evdador.egi.animequotes.FacebookInitProvider");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // Each test reads the database afresh from its data file.
        Field database = FirebaseDatabase.class.getDeclaredField("instance");
        // Clearing the private static singleton makes the next FirebaseDatabase.getInstance()
        // build a new instance instead of reusing one from an earlier test.
        database.setAccessible(true);
        database.set(null, null);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread's clock on to this many seconds after start (an uptime). */
    static void at(long start, int seconds) {
        // Example: start 2000, seconds 17, current uptime 2500 gives idleFor(16500 ms), which
        // brings the clock to 19000, that is start + 17 s. The 1000L keeps the multiplication in
        // long arithmetic.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + seconds * 1000L - SystemClock.uptimeMillis()));
    }

    static void click(View view) {
        // performClick returns false when the view has no click listener, so tapping a view that
        // does nothing fails the test here.
        assertTrue(view.performClick());
        idle();
    }

    static Intent started(Class<?> type) {
        // getNextStartedActivity removes the Intent it returns, so successive calls see successive
        // starts. If nothing was started, the call on the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen that the last tap asked for. */
    static <T extends Activity> T open(Class<T> type) {
        return openScreen(type).get();
    }

    /** The same, with the controller that can close the screen again. */
    static <T extends Activity> ActivityController<T> openScreen(Class<T> type) {
        // Building from the started Intent hands the activity the extras the tap sent; setup()
        // runs it through create, start and resume.
        ActivityController<T> screen = Robolectric.buildActivity(type, started(type)).setup();
        idle();
        return screen;
    }

    /** Closes the screen and checks that the music player in the named field was released. */
    static void closeReleasesMusic(ActivityController<?> screen, String field) throws Exception {
        // getDeclaredField only searches the activity's own class, so the field must be declared
        // there and not in a superclass.
        Field music = screen.get().getClass().getDeclaredField(field);
        music.setAccessible(true);
        MediaPlayer player = (MediaPlayer) music.get(screen.get());
        screen.destroy();
        // END is the state a player reaches after release(), so this shows that destroying the
        // screen released the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    static TitleActivity title() {
        // The title screen is built without an Intent, as a launch from the home screen would do.
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
        idle();
        return title;
    }

    /** For work on other threads (Glide, filters) that reports back to the main thread. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 100 times with 50 ms sleeps, about 5 s in all, and drains the main looper
        // each time so results posted back to it are delivered.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static void writeEntries(String... names) throws Exception {
        // LinkedHashMap keeps insertion order, so the saved entries appear in the order the names
        // are given.
        LinkedHashMap<String, QuoteSet> entries = new LinkedHashMap<>();
        for (String name : names) {
            ArrayList<String> lines = new ArrayList<>();
            for (int i = 0; i < 11; i++) {
                lines.add(name + " line " + i);
            }
            entries.put(name, new QuoteSet(new Theme(name, R.drawable.bg_sao, 3, "#3fd9ff"), name, lines));
        }
        // Mode 0 is MODE_PRIVATE, which replaces any existing file rather than adding to it.
        try (ObjectOutputStream out = new ObjectOutputStream(app().openFileOutput("entries.ser", 0))) {
            out.writeObject(entries);
        }
    }

    static LinkedHashMap<String, QuoteSet> readEntries() throws Exception {
        // getFilesDir() is the folder openFileOutput writes into, so this reads back the file
        // written above or the one the app saved.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(app().getFilesDir() + "/entries.ser"))) {
            return (LinkedHashMap<String, QuoteSet>) in.readObject();
        }
    }
}
