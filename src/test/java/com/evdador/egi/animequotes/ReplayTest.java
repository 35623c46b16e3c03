/*
 * Drives ReplayActivity's three tabs, which are reached from the title screen's replay button. Tab
 * 0 lists saved entries, replays them in WatchActivity and deletes them. Tab 1 is a gallery of
 * saved pictures, and tab 2 is a searchable series archive whose series open in ViewActivity. The
 * rows are built through each list's adapter, and their inner views are tapped the way a user
 * would.
 */
package com.evdador.egi.animequotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.facebook.FacebookActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class ReplayTest extends AppHost {

    private static Fragment tab(int position) {
        // Each call opens a new ReplayActivity from a new title screen.
        click(title().findViewById(R.id.replay));
        ReplayActivity replay = open(ReplayActivity.class);
        replay.viewPager.setCurrentItem(position);
        // idle() lets the pager finish changing pages before the fragment's view is searched.
        idle();
        return replay.pagerAdapter.getItem(position);
    }

    private static AbsListView list(Fragment tab, int id) {
        return tab.getView().findViewById(id);
    }

    private static View row(AbsListView list, int position) {
        // A null convertView makes the adapter build a new row each time. A tap on it only works
        // if the adapter sets the row's listeners when building it.
        return list.getAdapter().getView(position, null, list);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void savedEntriesReplayAndDelete() throws Exception {
        writeEntries("first", "second");
        AbsListView saved = list(tab(0), R.id.listView);
        assertEquals(2, saved.getAdapter().getCount());
        // Rows follow the file's order, so position 1 is "second".
        assertEquals("second", title(row(saved, 1)));

        click(row(saved, 1).findViewById(R.id.tableRow));
        Intent replay = started(WatchActivity.class);
        // The extras carry the entry's lines under "map", plus its theme as background, color and
        // particles.
        assertArrayEquals(readEntries().get("second").getQuotes(), replay.getStringArrayExtra("map"));
        assertEquals(R.drawable.bg_sao, replay.getIntExtra("background", 0));
        assertEquals("#3fd9ff", replay.getStringExtra("color"));
        assertEquals(3, replay.getIntExtra("particles", 0));
        // The replay icon opens WatchActivity too, here with the first entry's lines.
        click(row(saved, 0).findViewById(R.id.replayIco));
        assertEquals("first line 0", started(WatchActivity.class).getStringArrayExtra("map")[0]);

        // Deleting row 0 must update both the adapter and entries.ser.
        click(row(saved, 0).findViewById(R.id.deleteIco));
        assertEquals(1, saved.getAdapter().getCount());
        assertEquals("second", title(row(saved, 0)));
        assertEquals("[second]", readEntries().keySet().toString());
    }

    @Test
    public void watchPlaysAnEntryWithItsTheme() throws Exception {
        writeEntries("first");
        click(row(list(tab(0), R.id.listView), 0).findViewById(R.id.replayIco));
        // The clock is read after the tap that started WatchActivity, but before the screen is
        // built.
        long start = SystemClock.uptimeMillis();
        ActivityController<WatchActivity> screen = openScreen(WatchActivity.class);
        WatchActivity watch = screen.get();

        TextView text = watch.findViewById(R.id.textView);
        assertEquals("first line 0", text.getText().toString());
        assertEquals(Color.parseColor("#3fd9ff"), text.getCurrentTextColor());
        assertEquals(View.VISIBLE, watch.findViewById(R.id.particles_blue).getVisibility());
        assertEquals(View.GONE, watch.findViewById(R.id.scrolling_particles2).getVisibility());
        ImageView background = watch.findViewById(R.id.background);
        waitFor(() -> background.getDrawable() != null);
        at(start, 13);
        assertEquals("first line 0", text.getText().toString());
        at(start, 19);
        assertEquals("first line 1", text.getText().toString());
        at(start, 120);
        assertEquals("first line 10", text.getText().toString());
        // WatchActivity keeps its player in a field named "music", not "mediaPlayer".
        closeReleasesMusic(screen, "music");
    }

    @Test
    public void emptyWithoutEntriesOrPictures() {
        // No entries file is written and no pictures folder is created, so both lists start empty.
        assertEquals(0, list(tab(0), R.id.listView).getAdapter().getCount());
        assertEquals(0, list(tab(1), R.id.gridView).getAdapter().getCount());
    }

    @Test
    public void galleryShowsClosesAndSharesAPicture() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AnimeQuotes");
        folder.mkdirs();
        // A small 40×60 JPEG is written under a name that fits the IMG_ pattern the screenshot
        // uses.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "IMG_20261216_010203.jpg"))) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Fragment gallery = tab(1);
        AbsListView grid = list(gallery, R.id.gridView);
        // Gallery items are plain file names, not paths.
        assertEquals("IMG_20261216_010203.jpg", grid.getAdapter().getItem(0));

        // Tapping a grid cell opens the full view together with its button row.
        click(row(grid, 0));
        View display = gallery.getView().findViewById(R.id.displayLayout);
        assertEquals(View.VISIBLE, display.getVisibility());
        assertNotNull(((ImageView) gallery.getView().findViewById(R.id.display)).getDrawable());
        assertEquals(View.VISIBLE, gallery.getView().findViewById(R.id.tableRow).getVisibility());
        click(gallery.getView().findViewById(R.id.share));
        started(FacebookActivity.class);
        click(gallery.getView().findViewById(R.id.close));
        assertEquals(View.GONE, display.getVisibility());
    }

    /** Each query here changes the count, so the filter's answer is seen to arrive. */
    private static void filter(Fragment archive, String query, int count) throws InterruptedException {
        // setQuery(query, false) only changes the text without submitting it, so the filter runs
        // through the text-change callback. Its result can arrive later, which is why waitFor is
        // used.
        Adapter rows = list(archive, R.id.listView).getAdapter();
        ((SearchView) archive.getView().findViewById(R.id.searchView)).setQuery(query, false);
        waitFor(() -> rows.getCount() == count);
    }

    @Test
    public void archiveListsFiltersAndOpensASeries() throws Exception {
        Fragment archive = tab(2);
        AbsListView series = list(archive, R.id.listView);
        // The archive holds three series from the database, with Naruto Quotes first.
        assertEquals(3, series.getAdapter().getCount());
        assertEquals("Naruto Quotes", title(row(series, 0)));

        // "PIEC" finds "One Piece Quotes", so matching ignores case and matches part of a title.
        filter(archive, "PIEC", 1);
        assertEquals("One Piece Quotes", title(row(series, 0)));
        filter(archive, "", 3);
        filter(archive, "bleach", 0);
        // "a" keeps Naruto Quotes and Death Note Quotes and drops One Piece Quotes, which has no
        // "a", giving 2 rows.
        filter(archive, "a", 2);

        // After the "a" filter, row 1 is Death Note Quotes.
        click(row(series, 1).findViewById(R.id.container));
        ViewActivity view = open(ViewActivity.class);
        assertEquals("Death Note Quotes", ((TextView) view.findViewById(R.id.title)).getText().toString());
        AbsListView quotes = view.findViewById(R.id.listView);
        assertEquals(2, quotes.getAdapter().getCount());

        // The copy button on row 1 puts that quote on the clipboard as the first item of the
        // primary clip.
        click(row(quotes, 1).findViewById(R.id.copy));
        ClipboardManager clipboard = (ClipboardManager) view.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Every plan has one flaw.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        click(row(quotes, 0).findViewById(R.id.share));
        started(FacebookActivity.class);
    }
}
