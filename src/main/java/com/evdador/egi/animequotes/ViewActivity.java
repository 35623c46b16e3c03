/*
 * Lists the quotes of one archive, taken from the "title" and "quotes" intent extras that
 * ArchiveFragment sets. Each row reuses the archive row layout, showing the quote as its text with
 * a copy button that puts it on the clipboard and a share button that opens the Facebook share
 * dialog with the quote and the app's store link.
 */
package com.evdador.egi.animequotes;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;

public class ViewActivity extends AppCompatActivity {
    private ListView listView;
    private TextView titleView;
    private ArrayList<String> quotes;

    public class QuoteAdapter extends ArrayAdapter<String> {
        public QuoteAdapter(Context context, ArrayList<String> quotes) {
            super(context, 0, quotes);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // quote is final so both click handlers capture this row's text; a recycled view gets
            // fresh listeners on each bind.
            final String quote = getItem(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.archive_list, parent, false);
            }

            TextView titleView = (TextView) convertView.findViewById(R.id.title);
            ImageView copy = (ImageView) convertView.findViewById(R.id.copy);
            ImageView share = (ImageView) convertView.findViewById(R.id.share);

            //share quote on facebook
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The link goes to the app's store page and the quote is attached as the
                    // post's quote text.
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.evdador.egi.animequotes"))
                            .setQuote(quote)
                            .build();
                    new ShareDialog(ViewActivity.this).show(content);
                }
            });

            //copy text to clipboard
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Devices before Honeycomb have only the text-only
                    // android.text.ClipboardManager; newer ones take a labelled plain-text
                    // ClipData.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(quote);
                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", quote);
                        clipboard.setPrimaryClip(clip);
                    }
                    Toast toast = Toast.makeText(getContext(), "Copied to clipboard", Toast.LENGTH_SHORT);
                    toast.show();
                }
            });

            // Populate the data into the template view using the data object
            titleView.setText(quote);
            // Return the completed view to render on screen
            return convertView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);

        // The last element is removed before display, so an intent carrying n quotes shows n - 1;
        // an empty list makes the index -1 and throws.
        quotes = getIntent().getStringArrayListExtra("quotes");
        quotes.remove(quotes.size() - 1);

        titleView = (TextView) findViewById(R.id.title);
        // The title extra gets the same " Quotes" suffix as the archive row that was tapped.
        titleView.setText(getIntent().getStringExtra("title") + " Quotes");

        listView = (ListView) findViewById(R.id.listView);

        // The adapter is given this quotes list, so the removal above has to happen before this
        // point.
        QuoteAdapter adapter = new QuoteAdapter(this, quotes);
        listView.setAdapter(adapter);

    }

}
