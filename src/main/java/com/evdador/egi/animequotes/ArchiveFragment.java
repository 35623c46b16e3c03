/*
 * Shows the quote archives as a searchable list and opens ViewActivity for the tapped archive.
 * onCreateView builds ArchiveAdapter from the archive map, wires the SearchView so each text
 * change runs the adapter's QuoteFilter, and loads an interstitial ad. The filter swaps the
 * adapter's visible list while allItems keeps the full one. A row tap packs the archive's key and
 * quote list into an intent, shows the ad if one is loaded and ParticleStore.adsRemoved is false,
 * then starts the activity.
 */
package com.evdador.egi.animequotes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ArchiveFragment extends Fragment {

    private SearchView searchView;
    private ListView listView;
    private ArchiveAdapter adapter;
    private InterstitialAd interstitialAd;

    /**
     * List adapter over the archive map's entries; items is what the list shows, allItems is the
     * unfiltered set that QuoteFilter searches.
     */
    public class ArchiveAdapter extends BaseAdapter implements Filterable {
        private ArrayList<Map.Entry> items;
        private ArrayList<Map.Entry> allItems;
        QuoteFilter filter;

        /**
         * Copies the map's entries in insertion order, since it is a LinkedHashMap. allItems
         * points at the same list; publishResults later replaces items with a new list rather than
         * changing it, so allItems stays the full set.
         */
        public ArchiveAdapter(LinkedHashMap<String, ArrayList<String>> quotesMap) {
            items = new ArrayList<>();
            try {
                items.addAll(quotesMap.entrySet());
                allItems = items;
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        public Map.Entry<String, ArrayList<String>> getEntry(int i) {
            return items.get(i);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Filter getFilter() {
            if(filter == null) {
                filter = new QuoteFilter();
            }
            return filter;
        }

        @Override
        public Object getItem(int i) {
            return getEntry(i);
        }

        @Override
        public long getItemId(int i) {
            // Position in the current visible list; map entries have distinct keys, so this equals
            // i.
            return items.indexOf(getEntry(i));
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) { // creates view
            //get data for this position
            final Map.Entry<String, ArrayList<String>> entry = getEntry(i);
            final ArrayList<String> quotes = entry.getValue();

            //check if view is exists
            if(view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.archive_list, viewGroup, false);
            }

            //find container table view
            TableRow container = (TableRow) view.findViewById(R.id.container);
            TextView titleView = (TextView) view.findViewById(R.id.title);
            ImageView copy = (ImageView) view.findViewById(R.id.copy);
            final ImageView share = (ImageView) view.findViewById(R.id.share);

            //set title for each archive item
            share.setVisibility(View.GONE);
            copy.setVisibility(View.INVISIBLE);
            titleView.setText(entry.getKey() + " Quotes");

            //show interstitial ad on item click
            //show archived quotes
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ViewActivity.class);
                    intent.putExtra("title", entry.getKey());
                    intent.putStringArrayListExtra("quotes", quotes);
                    // The activity starts whether or not an ad is shown; the ad only appears when
                    // one has finished loading and the adsRemoved flag is false.
                    if (interstitialAd.isLoaded() && !ParticleStore.adsRemoved) {
                        interstitialAd.show();
                    }
                    startActivity(intent);
                }
            });

            return view;
        }

        /**
         * Case-insensitive substring match on the archive key. For example, typing "set" becomes
         * "SET", which matches a key "Sunset" because its upper-case form "SUNSET" contains it.
         */
        class QuoteFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence search) {
                FilterResults results = new FilterResults();

                // A null or empty query restores the full list, for example after the search box
                // is cleared.
                if(search == null || search.length() <= 0) {
                    results.count = allItems.size();
                    results.values = allItems;
                    return results;
                }

                String query = search.toString().toUpperCase();

                ArrayList<Map.Entry> matches = new ArrayList<>();

                for(int i = 0;i < allItems.size(); i++) {
                    if(allItems.get(i).getKey().toString().toUpperCase().contains(query)) {
                        matches.add(allItems.get(i));
                    }
                }

                results.count = matches.size();
                results.values = matches;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // Runs on the UI thread after filtering; assigning the new list and notifying
                // redraws the rows from it, so getView positions index into the filtered list.
                items = (ArrayList<Map.Entry>) results.values;
                notifyDataSetChanged();
            }
        }


    }

    /**
     * Creates the interstitial and starts its first load; the listener requests a fresh ad after
     * each close or failed load so a later row tap can find one loaded.
     */
    private void loadInterstitialAd() {
        //initialize the interstitialAd
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial3));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View rootView = inflater.inflate(R.layout.fragment_archive, container, false);

        listView = (ListView) rootView.findViewById(R.id.listView);
        searchView = (SearchView) rootView.findViewById(R.id.searchView);

        adapter = new ArchiveAdapter(QuoteStore.getArchives());
        listView.setAdapter(adapter);

        //filter the list as the search text changes
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each keystroke filters asynchronously; returning false leaves the default
                // SearchView handling in place.
                adapter.getFilter().filter(s);
                return false;
            }
        });

        //invalidate list view again after a delay
        Handler handler = new Handler();
        // After 5000 ms redraws every visible row and notifies the adapter, so rows reflect the
        // entries the adapter holds at that moment.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.invalidateViews();
                adapter.notifyDataSetChanged();
            }
        }, 5000);

        loadInterstitialAd();

        return rootView;
    }
}
