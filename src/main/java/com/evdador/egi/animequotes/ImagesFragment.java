/*
 * Shows the images stored in the public Pictures/AnimeQuotes folder as a grid and lets the user
 * enlarge one and share it through the Facebook share dialog. onCreateView lists the folder's file
 * names, binds them to ImageAdapter, and wires the close and share buttons. Tapping a grid cell
 * fades in the display overlay with that bitmap and stores it in currentBitmap, which the share
 * button later sends; close hides the overlay and the row again.
 */
package com.evdador.egi.animequotes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import com.bumptech.glide.Glide;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.util.ArrayList;

public class ImagesFragment extends Fragment {
    private GridView gridView;
    private ArrayList<String> fileNames;
    private ImageAdapter adapter;

    private LinearLayout displayLayout;
    private ImageView displayView;
    private ImageView closeButton;
    private ImageView shareButton;

    /**
     * Shown together with the display overlay on a cell tap and set to INVISIBLE again by the
     * close button.
     */
    private TableRow container;

    /**
     * Bitmap of the most recently tapped cell, read by the share button.
     */
    private Bitmap currentBitmap;

    public class ImageAdapter extends ArrayAdapter<String> {
        public ImageAdapter(Context context, ArrayList<String> fileNames) {
            super(context, 0, fileNames);
        }

        /**
         * Decodes the file from disk each time a cell is bound and hands the bitmap to Glide; the
         * same bitmap is captured for the tap handler.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Get the data item for this position
            final String fileName = getItem(position);

            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_grid, parent, false);
            }

            // Lookup view for data population
            ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AnimeQuotes");
            final Bitmap myBitmap = BitmapFactory.decodeFile(folder.getPath() + "/" + fileName);

            // Populate the data into the template view using the data object
            Glide.with(getContext()).load(myBitmap).into(imageView);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    displayLayout.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_pic));
                    displayLayout.setVisibility(View.VISIBLE);
                    displayView.setImageBitmap(myBitmap);

                    container.setVisibility(View.VISIBLE);
                    currentBitmap = myBitmap;
                }
            });
            // Return the completed view to render on screen
            return convertView;
        }
    }

    /**
     * Fills fileNames in the order list() returns. If the folder is missing, fileNamesArray stays
     * null and the loop throws; onCreateView catches that and fileNames remains the empty list
     * created first, so the grid is empty.
     */
    private void loadFileNames() {
        fileNames = new ArrayList<>();

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AnimeQuotes");
        String[] fileNamesArray = null;
        if(folder.exists()) {
            fileNamesArray = folder.list();
        }

        for(int i = 0; i < fileNamesArray.length; i++) {
            fileNames.add(fileNamesArray[i]);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View rootView = inflater.inflate(R.layout.fragment_images, container, false);

        // Must run before the adapter is built, as the adapter is given the fileNames list.
        try {
            loadFileNames();
        } catch(Exception e) {
            e.printStackTrace();
        }

        // This field shares its name with the container parameter, hence the this. qualifier here
        // and ImagesFragment.this in the close handler.
        this.container = (TableRow) rootView.findViewById(R.id.tableRow);
        shareButton = (ImageView) rootView.findViewById(R.id.share);

        gridView = (GridView) rootView.findViewById(R.id.gridView);
        adapter = new ImageAdapter(getContext(), fileNames);
        gridView.setAdapter(adapter);

        displayLayout = (LinearLayout) rootView.findViewById(R.id.displayLayout);
        displayView = (ImageView) rootView.findViewById(R.id.display);

        //hide the displayed image
        closeButton = (ImageView) rootView.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only acts while the overlay is showing; clearing displayView drops its reference
                // to the image.
                if(displayLayout.getVisibility() == View.VISIBLE) {
                    displayLayout.setVisibility(View.GONE);
                    ImagesFragment.this.container.setVisibility(View.INVISIBLE);
                    displayView.setImageBitmap(null);
                }
            }
        });

        //share image on facebook
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares whatever bitmap was last opened; currentBitmap is not cleared on close.
                SharePhoto photo = new SharePhoto.Builder()
                        .setBitmap(currentBitmap)
                        .build();

                SharePhotoContent content = new SharePhotoContent.Builder()
                        .addPhoto(photo)
                        .build();
                new ShareDialog(getActivity()).show(content);
            }
        });

        return rootView;
    }
}
