/*
 * Covers the smaller screens: the theme editor, the about, policy and support screens, the support
 * purchase, and the request form. Each test starts from the title screen and follows the taps a
 * user makes. The purchase result is switched by reflection, and the request is read back from the
 * database with a value listener.
 */
package com.evdador.egi.animequotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.b;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

public class ScreensTest extends AppHost {

    @Test
    public void editorThemeIsPlayedAndSaved() throws Exception {
        click(title().findViewById(R.id.editor));
        EditorActivity editor = open(EditorActivity.class);
        ListView themes = editor.findViewById(R.id.listView);
        // The list has 29 themes, and the one at index 14 is Death Note.
        assertEquals(29, themes.getAdapter().getCount());
        assertEquals("Death Note", themes.getAdapter().getItem(14));
        // The view argument is null, so the click handler must only use the position.
        themes.performItemClick(null, 14, 14);
        assertTrue(editor.isFinishing());
        assertEquals("Theme set: Death Note", ShadowToast.getTextOfLatestToast());

        // A new play run reads the theme the editor just stored.
        MainActivity main = MainActivityTest.play();
        // The Death Note theme's text colour is #3fd9ff, and its particles value shows the blue
        // layer.
        assertEquals(Color.parseColor("#3fd9ff"), ((TextView) main.findViewById(R.id.textView)).getCurrentTextColor());
        assertEquals(View.VISIBLE, main.findViewById(R.id.particles_blue).getVisibility());
        click(main.findViewById(R.id.download));
        // Only one entry was saved, so the first value is the new one.
        Theme saved = readEntries().values().iterator().next().getCategory();
        assertEquals("Death Note", saved.name);
        assertEquals(R.drawable.bg_deathnote, saved.background);
    }

    @Test
    public void aboutOpensPolicyAndSupport() {
        // The title screen's "pause" button opens AboutActivity.
        click(title().findViewById(R.id.pause));
        AboutActivity about = open(AboutActivity.class);
        click(about.findViewById(R.id.policy));
        PolicyActivity policy = open(PolicyActivity.class);
        click(policy.findViewById(R.id.continueBtn));
        assertTrue(policy.isFinishing());
        // About is still there after the policy screen finishes, so its support button can be
        // tapped.
        click(about.findViewById(R.id.support));
        started(ShowSupport.class);
    }

    private static ShowSupport support() {
        click(title().findViewById(R.id.pause));
        click(open(AboutActivity.class).findViewById(R.id.support));
        return open(ShowSupport.class);
    }

    @Test
    public void purchaseIsUnpaidUnlessTheStoreSaysPaid() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        ShowSupport support = support();
        click(support.findViewById(R.id.button));
        assertEquals("Item not available.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("app_adfree", false));
        assertFalse(support.isFinishing());

        // The static "paid" field on b is set by reflection, and the finally block resets it, so
        // later tests see false even if a step fails.
        Field paid = b.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.set(null, true);
        try {
            support = support();
            click(support.findViewById(R.id.button));
        } finally {
            paid.set(null, false);
        }
        assertEquals("Thank you for supporting us", ShadowToast.getTextOfLatestToast());
        // A paid purchase sets "app_adfree" in the default preferences and closes the support
        // screen.
        assertTrue(prefs.getBoolean("app_adfree", false));
        assertTrue(support.isFinishing());
        // A new title screen reads the flag and hides its ad view, and ParticleStore.adsRemoved is
        // set as well.
        assertEquals(View.GONE, title().findViewById(R.id.adView).getVisibility());
        assertTrue(ParticleStore.adsRemoved);
    }

    @Test
    public void requestIsWrittenUnderRequests() {
        // Calling the reward callback directly opens the request form, without playing a video.
        title().onRewardedVideoCompleted();
        RequestActivity request = open(RequestActivity.class);
        ((EditText) request.findViewById(R.id.editText)).setText("More quotes, please");
        click(request.findViewById(R.id.send));
        assertEquals("Your request has ben sent.", ShadowToast.getTextOfLatestToast());
        started(TitleActivity.class);

        // A one-element array carries the value out of the listener, because the anonymous class
        // can only capture effectively final locals.
        Object[] requests = new Object[1];
        FirebaseDatabase.getInstance().getReference().child("requests").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                requests[0] = snapshot.getValue(Map.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // idle() delivers the listener's callback before requests[0] is read.
        idle();
        Map<?, ?> written = (Map<?, ?>) requests[0];
        assertEquals(1, written.size());
        assertEquals("More quotes, please", written.values().iterator().next());
        // Only the key's shape is checked: exactly 13 decimal digits.
        assertTrue(((String) written.keySet().iterator().next()).matches("\\d{13}"));
    }
}
