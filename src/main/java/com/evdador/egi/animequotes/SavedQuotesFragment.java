/*
 * Lists saved quote sets read from a serialized file in app storage and lets the user replay or
 * delete them. loadSavedQuotes deserialises a map of title to QuoteSet, and the inner adapter
 * copies its entries into a list that backs the ListView. Tapping a row or its replay icon opens
 * WatchActivity with the set's theme values and quotes as extras. Deleting removes the entry from
 * both the map and the list and rewrites the file. The view also creates and loads an interstitial
 * ad.
 */
package com.evdador.egi.animequotes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SavedQuotesFragment extends Fragment {

    private ListView listView;
    private SavedQuotesAdapter adapter;
    /**
     * Holds the entries as read from disk; it is null if the file could not be read.
     */
    private LinkedHashMap<String, QuoteSet> savedQuotes;
    private InterstitialAd interstitialAd;

    /**
     * Any failure, such as a missing file on first run, is only printed, and savedQuotes keeps its
     * previous value.
     */
    private void loadSavedQuotes() {
        try {
            FileInputStream fi = new FileInputStream(getContext().getFilesDir() + "/entries.ser");
            ObjectInputStream ois = new ObjectInputStream(fi);
            Object obj = ois.readObject();
            ois.close();
            // The cast is unchecked, so a file holding another type fails later, when an entry is
            // used, rather than here.
            savedQuotes = (LinkedHashMap<String, QuoteSet>) obj;
        } catch (Exception ei) {
            ei.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_saved, container, false);
        // Must run before the adapter is built, because the adapter copies the map's entries once
        // in its constructor.
        loadSavedQuotes();

        listView = (ListView) v.findViewById(R.id.listView);
        adapter = new SavedQuotesAdapter(savedQuotes);
        listView.setAdapter(adapter);

        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial3));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        return v;
    }

    public class SavedQuotesAdapter extends BaseAdapter {

        private ArrayList<Map.Entry<String, QuoteSet>> entries = new ArrayList<>();

        public SavedQuotesAdapter(LinkedHashMap<String, QuoteSet> map) {
            try {
                // With a null map, entrySet throws, the exception is caught, and the list shows no
                // rows.
                entries.addAll(map.entrySet());
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        public Map.Entry<String, QuoteSet> getEntry(int pos) {
            return entries.get(pos);
        }

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return getEntry(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so item ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Map.Entry<String, QuoteSet> entry = getEntry(position);
            final QuoteSet pojo = entry.getValue();
            final Theme theme = pojo.getCategory();
            final int particles = theme.particles;
            final int background = theme.background;
            final String color = theme.color;

            // A recycled row is reused, and new listeners set below replace the ones bound for its
            // previous entry.
            View newView = convertView;
            if(convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                newView = inflater.inflate(R.layout.item_list, parent, false);
            }

            ImageView replayIcon = (ImageView) newView.findViewById(R.id.replayIco);
            ImageView deleteIcon = (ImageView) newView.findViewById(R.id.deleteIco);
            TextView titleView = (TextView) newView.findViewById(R.id.title);
            titleView.setText(entry.getKey());
            TableRow tableRow = (TableRow) newView.findViewById(R.id.tableRow);

            // The row and the replay icon launch the same activity with identical extras taken
            // from this entry's theme and quote set.
            tableRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), WatchActivity.class);
                    intent.putExtra("background", background);
                    intent.putExtra("color", color);
                    intent.putExtra("map", pojo.getQuotes());
                    intent.putExtra("particles", particles);
                    startActivity(intent);
                }
            });

            replayIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), WatchActivity.class);
                    intent.putExtra("background", background);
                    intent.putExtra("color", color);
                    intent.putExtra("map", pojo.getQuotes());
                    intent.putExtra("particles", particles);
                    startActivity(intent);
                }
            });

            // Removes the entry, rewrites the saved file and refreshes the list
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        savedQuotes.remove(entry.getKey());
                        // openFileOutput writes to the same file in getFilesDir that
                        // loadSavedQuotes reads, replacing its contents with the map minus this
                        // entry.
                        FileOutputStream saveFile = getActivity().getApplicationContext().openFileOutput("entries.ser", Context.MODE_PRIVATE);
                        ObjectOutputStream out = new ObjectOutputStream(saveFile);
                        out.writeObject(savedQuotes);

                        out.close();
                        // The index was fixed when this row was bound; notifyDataSetChanged then
                        // rebinds the rows so later positions shift down by one.
                        entries.remove(position);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // After a failed write, the entry is put back in the map, but
                        // LinkedHashMap adds it at the end of the order; the visible list keeps it
                        // at its old position.
                        savedQuotes.put(entry.getKey(), entry.getValue());
                    }
                }
            });

            return newView;
        }
    }
}
