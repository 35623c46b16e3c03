/*
 * Plays a music track, applies the saved background, text color and particle layer, then reads a
 * quote set from Firebase and cycles its messages through one TextView on timers. The Firebase
 * listener fills the shared data field and calls showMessages, so showMessages and saveEntry both
 * rely on that listener having fired at least once. The screenshot button captures the root layout
 * into a JPEG in the public Pictures folder and posts a notification that opens it. The download
 * button adds today's quote set, with the current theme, to a serialized map in private storage.
 * onDestroy releases the player, drops pending message timers and stops the particle layers.
 */
package com.evdador.egi.animequotes;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.q42.android.scrollingimageview.ScrollingImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

public class MainActivity extends AppCompatActivity {

    private LinearLayout rootLayout;
    private ImageView backgroundImage;
    private ImageView screenshotButton;
    private ImageView downloadButton;
    private ImageView rateButton;
    private ImageView facebookButton;
    private TextView messageText;
    private ScrollingImageView particlesRed;
    private ScrollingImageView particlesGreen;
    private ScrollingImageView particlesPurple;
    private ScrollingImageView particlesBlue;
    private ScrollingImageView particlesYellow;
    private ScrollingImageView particlesMain;
    private ScrollingImageView particlesSecondary;
    private MediaPlayer mediaPlayer;
    /**
     * Stays null until the first onDataChange; saveEntry's middle try catches the resulting
     * exception and returns without saving or showing anything.
     */
    private DataPojo data;

    private DatabaseReference dbRef;
    /**
     * Every message timer from showMessages is posted here, so onDestroy can drop them all with
     * removeCallbacksAndMessages(null).
     */
    private final Handler handler = new Handler();

    /**
     * Builds the path Pictures/AnimeQuotes/IMG_<yyyyMMdd_HHmmss>.jpg without creating the file
     * itself; returns null only when the folder is missing and mkdirs fails. The name has
     * one-second resolution, so two captures in the same second share a path and the second
     * overwrites the first.
     */
    private static File createImageFile(){
        File photoDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "AnimeQuotes");
        // Short-circuit order means mkdirs is tried only when the folder does not exist yet.
        if (!photoDir.exists() && !photoDir.mkdirs()){
            Log.d("ss","failed to create directory");
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = new File(photoDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        return mediaFile;
    }

    /**
     * Fades in particlesMain and, when given, the chosen layer; 4000 ms later switches
     * particlesMain to the fade_in_out animation and reveals messageText with its own fade. The
     * catch covers particlesMain being null when this is called.
     */
    private void fadeInParticles(ScrollingImageView layer) {
        try {
            particlesMain.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
            if (layer != null) layer.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
            particlesMain.postDelayed(new Runnable() {
                public void run() {
                    // onDestroy sets particlesMain to null, so this runnable can run after that
                    // and must check it.
                    if (particlesMain != null)
                        particlesMain.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_out));
                    messageText.setVisibility(View.VISIBLE);
                    messageText.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                }
            }, 4000);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void loadFirebaseData(){
        // The reference is the database root, so the whole tree is synced locally and delivered to
        // the listener.
        dbRef = FirebaseDatabase.getInstance().getReference();
        dbRef.keepSynced(true);
        // The listener fires with cached or loaded data and again on every later change, each time
        // calling showMessages.
        dbRef.addValueEventListener(new ValueEventListener(){
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The whole root snapshot is mapped onto one DataPojo and replaces any earlier
                // value.
                data = dataSnapshot.getValue(DataPojo.class);
                showMessages();
            }

            // On cancellation nothing changes: data keeps its last value, or null if none arrived,
            // and no messages are scheduled.
            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    /**
     * Shows msg1 at once, then schedules each list entry from index 1 at i*14000+4000 ms, with the
     * text swapped 2000 ms after its fade starts. Example: index 1 fades at 18000 ms and appears
     * at 20000 ms; index 2 fades at 32000 ms. Entry 0 of the list is never shown by the loop.
     */
    private void showMessages(){
        ArrayList<String> messages = data.getMessages();
        messageText.setText(data.getMsg1());

        for (int i = 1; i < messages.size(); i++){
            final String message = messages.get(i);
            final int index = i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Index 10 fades at 144000 ms; with fewer than 11 messages this branch never
                    // runs and the two buttons are never made visible here.
                    if (index == 10) {
                        rateButton.setVisibility(View.VISIBLE);
                        facebookButton.setVisibility(View.VISIBLE);
                    }
                    messageText.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_text));
                    // The final text is set 2000 ms after the fade_in_text animation starts, not
                    // at the moment it is attached.
                    messageText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            messageText.setText(message);
                        }
                    }, 2000);
                }
            }, i * 14000 + 4000);
        }
    }

    /**
     * Hides both buttons around the capture of the drawing cache so they are left out of the
     * image, then shows them again before the file is written.
     */
    private void takeScreenshot(){
        Bitmap bitmap;
        rootLayout.setDrawingCacheEnabled(true);
        screenshotButton.setVisibility(View.INVISIBLE);
        downloadButton.setVisibility(View.INVISIBLE);
        bitmap = Bitmap.createBitmap(rootLayout.getDrawingCache());
        rootLayout.setDrawingCacheEnabled(false);
        screenshotButton.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.VISIBLE);

        File mediaFile = createImageFile();
        // When no path can be made, the method returns after logging and writes no file or
        // notification.
        if (mediaFile == null){
            Log.d("ss", "error creating media file, check storage permission");
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(mediaFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            // Registers the new JPEG with the media scanner so gallery apps list it.
            MediaScannerConnection.scanFile(getBaseContext(), new String[] {mediaFile.getAbsolutePath()}, new String[] {"image/jpeg"}, null);

            // The notification's tap action opens the saved file, by its file URI, in any activity
            // that views images.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(mediaFile), "image/*");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_image_black_24dp)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_2))
                    .setContentTitle("Saved screenshot")
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(pendingIntent);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Fixed id 0 means each new screenshot replaces the previous notification instead of
            // stacking.
            manager.notify(0, builder.build());

            // Recycled only after the notification has been built from it, and only on the success
            // path.
            bitmap.recycle();
        }catch (FileNotFoundException e){
            Log.d("ss", "File not found" + e.getMessage());
        }catch (IOException e){
            Log.d("ss", "Error Accessing File" + e.getMessage());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the map from entries.ser; any read failure, such as no file on first use or unreadable
     * content, starts a new empty map, which then replaces the file. The key is "dd MMMM yyyy
     * (name)", so saving the same quote set twice on one day overwrites that entry while
     * LinkedHashMap keeps its first insertion position.
     */
    private void saveEntry(){
        LinkedHashMap<String, QuoteSet> entryMap;
        FileInputStream fileInputStream;
        FileOutputStream fileOutputStream;
        ObjectInputStream objectInputStream;
        ObjectOutputStream objectOutputStream;

        try {
            // Same file that openFileOutput("entries.ser") writes below, since both resolve inside
            // getFilesDir().
            fileInputStream = new FileInputStream(getApplicationContext().getFilesDir() + "/entries.ser");
            objectInputStream = new ObjectInputStream(fileInputStream);
            entryMap = (LinkedHashMap<String, QuoteSet>) objectInputStream.readObject();
            objectInputStream.close();

        }catch (Exception e){
            entryMap = new LinkedHashMap<>();
        }
        try {
            String day = new SimpleDateFormat("dd MMMM yyyy").format(new Date());

            // Stores the current theme with the quote set, so a saved entry keeps the look it was
            // saved with.
            QuoteSet entry = new QuoteSet(loadPreferences(), data.getName(), data.getMessages());
            entryMap.put(day + " (" + data.getName() + ")", entry);
        } catch (Exception e) {
            return;
        }
        try {
            // MODE_PRIVATE replaces the whole file with the updated map on every save.
            fileOutputStream = getApplicationContext().openFileOutput("entries.ser", Context.MODE_PRIVATE);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(entryMap);
            objectOutputStream.close();

            // After one successful save the button stops responding for the rest of this
            // activity's life.
            downloadButton.setOnClickListener(null);
            Snackbar.make(rootLayout, "Saved today's entry.", Snackbar.LENGTH_SHORT).show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Reads the same preference keys as loadPreferences. The particles value is matched against 2
     * to 6; any other value, including the default resource id unless it equals one of those, goes
     * to the default branch. A failing case falls through in the order yellow, green, purple,
     * blue, red, then the secondary layer, which is the last fallback.
     */
    private void applyPreferences(){
        SharedPreferences sharedPreferences = getSharedPreferences("user_preference", MODE_PRIVATE);
        int background = sharedPreferences.getInt("background", R.drawable.bg_default);
        int particles = sharedPreferences.getInt("particles", R.drawable.particles_default);
        String color = sharedPreferences.getString("text_color", "#000000");

        Glide.with(this).load(background).into(backgroundImage);
        // Color.parseColor throws IllegalArgumentException on a malformed color string, and
        // nothing here catches it.
        messageText.setTextColor(Color.parseColor(color));

        // each layer returns once shown; on failure it falls through to the next one
        switch (particles){
            case 2:
                try {
                particlesYellow = (ScrollingImageView) findViewById(R.id.particles_yellow);
                particlesYellow.setVisibility(View.VISIBLE);
                particlesYellow.start();
                fadeInParticles(particlesYellow);
                return;
                }catch (Exception e){
                    e.printStackTrace();
                }
            case 5:
                try {
                particlesGreen = (ScrollingImageView) findViewById(R.id.particles_green);
                particlesGreen.setVisibility(View.VISIBLE);
                particlesGreen.start();
                fadeInParticles(particlesGreen);
                return;
                }catch (Exception e){
                    e.printStackTrace();
                }
            case 6:
                try {
                particlesPurple = (ScrollingImageView) findViewById(R.id.particles_purple);
                particlesPurple.setVisibility(View.VISIBLE);
                particlesPurple.start();
                fadeInParticles(particlesPurple);
                return;
                }catch (Exception e){
                    e.printStackTrace();
                }
            case 3:
                try {
                particlesBlue = (ScrollingImageView) findViewById(R.id.particles_blue);
                particlesBlue.setVisibility(View.VISIBLE);
                particlesBlue.start();
                fadeInParticles(particlesBlue);
                return;
                }catch (Exception e){
                    e.printStackTrace();
                }
            case 4:
                try {
                particlesRed = (ScrollingImageView) findViewById(R.id.particles_red);
                particlesRed.setVisibility(View.VISIBLE);
                particlesRed.start();
                fadeInParticles(particlesRed);
                return;
                }catch (Exception e){
                    e.printStackTrace();
                }
            default:
                try {
                particlesSecondary = (ScrollingImageView) findViewById(R.id.scrolling_particles2);
                particlesSecondary.start();
                particlesSecondary.setVisibility(View.VISIBLE);
                fadeInParticles(particlesSecondary);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Builds a Theme from the stored name, background, particles and text color, using the same
     * defaults as applyPreferences; saveEntry attaches it to each saved entry.
     */
    private Theme loadPreferences(){
        SharedPreferences sharedPreferences = getSharedPreferences("user_preference", MODE_PRIVATE);
        String name = sharedPreferences.getString("name", "Default Theme");
        int background = sharedPreferences.getInt("background", R.drawable.bg_default);
        int particles = sharedPreferences.getInt("particles", R.drawable.particles_default);
        String color = sharedPreferences.getString("text_color", "#000000");

    return new Theme(name, background, particles, color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mediaPlayer = MediaPlayer.create(this, R.raw.eternity);
        mediaPlayer.start();

        rootLayout =            (LinearLayout) findViewById(R.id.linearLayout);
        downloadButton =        (ImageView) findViewById(R.id.download);
        rateButton =            (ImageView) findViewById(R.id.rate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the store page through a market URI; when no app handles it the
                    // exception is logged and the tap does nothing else.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.evdador.egi.animequotes")));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        screenshotButton =      (ImageView) findViewById(R.id.screenshot);
        facebookButton =        (ImageView) findViewById(R.id.facebookshare);
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a link to the app's store page through the Facebook share dialog.
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.evdador.egi.animequotes"))
                        .build();
                ShareDialog shareDialog = new ShareDialog(MainActivity.this);
                shareDialog.show(content);
            }
        });
        messageText =           (TextView) findViewById(R.id.textView);
        // Lets long messages scroll inside the TextView.
        messageText.setMovementMethod(new ScrollingMovementMethod());
        backgroundImage =       (ImageView) findViewById(R.id.background);
        particlesMain =         (ScrollingImageView) findViewById(R.id.scrolling_particles);
        // Started here so it is already running when fadeInParticles animates it from
        // applyPreferences.
        particlesMain.start();

        // Preferences are applied before Firebase loading so the text color is in place before any
        // message is set.
        applyPreferences();
        loadFirebaseData();
        screenshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeScreenshot();
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveEntry();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
        // Drops the delayed message runnables; the inner runnables posted on messageText are not
        // queued on this handler.
        handler.removeCallbacksAndMessages(null);

        try {
            // Stops every layer that was found before clearing the references; the catch covers
            // particlesMain already being null.
            particlesMain.stop();
            if (particlesSecondary != null) particlesSecondary.stop();
            if (particlesBlue != null) {particlesBlue.stop(); particlesBlue = null;}
            if (particlesGreen != null) {particlesGreen.stop(); particlesGreen = null;}
            if (particlesPurple != null) {particlesPurple.stop(); particlesPurple = null;}
            if (particlesRed != null) {particlesRed.stop(); particlesRed = null;}
            if (particlesYellow != null) {particlesYellow.stop(); particlesYellow = null;}
            if (particlesMain != null) particlesMain = null;
            if (particlesSecondary != null) particlesSecondary = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mediaPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, when the player has already been started there.
        if (mediaPlayer != null)
            mediaPlayer.start();
    }
}
