/*
 * Robolectric tests of the title screen: one starts it from the launcher intent and checks the
 * date banner, the ad view and the loaded quote data; the other counts launches to find when the
 * rating prompt appears and which of its buttons end it. The rating state carries over between
 * launches until the test clears the "solitude_rater" preferences.
 */
package com.evdador.egi.animequotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class TitleTest extends AppHost {

    @Test
    public void launcherShowsDateBannerAndLoadsArchive() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(TitleActivity.class.getName(), launch.getComponent().getClassName());
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class, launch).setup().get();
        idle();

        String date = ((TextView) title.findViewById(R.id.date)).getText().toString();
        // The pattern matches, for example, "Mon, 9:05 PM": a three-letter day, then an hour and
        // minute with AM or PM.
        assertTrue(date, date.matches("\\w{3}, \\d{1,2}:\\d{2} [AP]M"));
        assertEquals(View.VISIBLE, title.findViewById(R.id.adView).getVisibility());
        assertEquals(29, QuoteStore.themes.size());
        // Copying the key set into a list makes the assertion check the order of the names as well
        // as the names.
        assertEquals(Arrays.asList("Naruto", "One Piece", "Death Note"),
                new ArrayList<>(QuoteStore.getArchives().keySet()));
    }

    /** The dialog shown by this launch of the title screen, or null. */
    private static Dialog launch() {
        // Counting before and after this launch means a dialog shown by an earlier launch is never
        // returned again.
        int shown = ShadowDialog.getShownDialogs().size();
        title();
        return ShadowDialog.getShownDialogs().size() > shown ? ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void ratePromptFromThirdLaunchUntilRatedOrRefused() {
        assertNull(launch());
        assertNull(launch());
        // The third launch brings the prompt. After b2 it comes back on the fourth launch.
        click(launch().findViewById(R.id.b2));
        Dialog prompt = launch();
        click(prompt.findViewById(R.id.b1));
        assertFalse(prompt.isShowing());
        Intent market = shadowOf(app()).getNextStartedActivity();
        assertEquals("market://details?id=com.evdador.egi.animequotes", market.getDataString());
        assertNull(launch());

        // commit() writes at once, so the count starts over and the third launch after this shows
        // the prompt again.
        app().getSharedPreferences("solitude_rater", 0).edit().clear().commit();
        launch();
        launch();
        // After b3, as after rating, no later launch brings the prompt.
        click(launch().findViewById(R.id.b3));
        assertNull(launch());
    }
}
