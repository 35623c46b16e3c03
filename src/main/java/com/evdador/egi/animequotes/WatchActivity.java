/*
 * Plays a quote as a timed slideshow over a themed, animated background with music. onCreate
 * starts the music and the base particle layer, reads the quote lines and theme values from the
 * intent, lets applyTheme pick the background, text colour and one extra particle layer, then
 * schedules the line changes in showQuotes. onPause and onResume pause and restart the music, and
 * onDestroy releases the player, cancels the queued line changes and stops each particle view that
 * was started.
 */
package com.evdador.egi.animequotes;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.q42.android.scrollingimageview.ScrollingImageView;

public class WatchActivity extends AppCompatActivity {

    private ScrollingImageView scrollingParticles;
    private ScrollingImageView scrollingParticles2;

    private ScrollingImageView yellowParticles;
    private ScrollingImageView greenParticles;
    private ScrollingImageView blueParticles;
    private ScrollingImageView redParticles;

    private ImageView backgroundView;

    private TextView quoteText;

    /**
     * Quote lines from the "map" extra; index 0 shows first and the rest are swapped in on a
     * timer.
     */
    private String[] lines;

    private MediaPlayer music;

    private ImageView screenshotView;
    private ImageView downloadView;

    /**
     * Owns the delayed line changes so onDestroy can remove them in one call.
     */
    private final Handler handler = new Handler();

    private void applyTheme(int bgFile, String colorHex, int particlesType) {
        Glide.with(this)
                .load(bgFile)
                .into(backgroundView);
        quoteText.setTextColor(Color.parseColor(colorHex));

        ScrollingImageView activeParticles;

        // Picks one extra particle layer by code: 5 green, 4 red, 3 blue, 2 yellow, and any other
        // value, including the default 1 from onCreate, the second scrolling layer. Each view is
        // looked up only here, so the others stay null and onDestroy skips them.
        switch(particlesType) {
            case 5:
                greenParticles = (ScrollingImageView) findViewById(R.id.particles_green);
                greenParticles.setVisibility(View.VISIBLE);
                greenParticles.start();
                activeParticles = greenParticles;
                break;
            case 4:
                redParticles = (ScrollingImageView) findViewById(R.id.particles_red);
                redParticles.setVisibility(View.VISIBLE);
                redParticles.start();
                activeParticles = redParticles;
                break;
            case 3:
                blueParticles = (ScrollingImageView) findViewById(R.id.particles_blue);
                blueParticles.setVisibility(View.VISIBLE);
                blueParticles.start();
                activeParticles = blueParticles;
                break;
            case 2:
                yellowParticles = (ScrollingImageView) findViewById(R.id.particles_yellow);
                yellowParticles.setVisibility(View.VISIBLE);
                yellowParticles.start();
                activeParticles = yellowParticles;
                break;
            default:
                scrollingParticles2 = (ScrollingImageView) findViewById(R.id.scrolling_particles2);
                scrollingParticles2.start();
                scrollingParticles2.setVisibility(View.VISIBLE);
                activeParticles = scrollingParticles2;
                break;
        }

        fadeInParticles(activeParticles);
    }

    /**
     * Fades in the base layer and the chosen layer together; after 4000 ms the base layer switches
     * to its fade-in-out animation and the quote text is made visible with a fade in.
     */
    private void fadeInParticles(final ScrollingImageView activeParticles) {
        //fade in particles
        scrollingParticles.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        activeParticles.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));

        //fade out particles / fade text in
        this.scrollingParticles.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    scrollingParticles.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_out));
                    quoteText.setVisibility(View.VISIBLE);
                    quoteText.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                } catch (Exception e) {
                    Log.w("WA : 116", e.getMessage());
                }
            }
        }, 4000);
    }

    private void showQuotes() {
        quoteText.setText(lines[0]);

        for(int i = 1; i < lines.length; i++) {
            // Copied into a final local so each runnable keeps its own line rather than the loop
            // index.
            final String line = lines[i];

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    quoteText.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_text));
                    quoteText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            quoteText.setText(line);
                        }
                    }, 2000);
                }
            }, (10000 * i) + 4000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //create music instance
        music = MediaPlayer.create(this, R.raw.eternity);
        music.start();

        quoteText = (TextView) findViewById(R.id.textView);
        quoteText.setMovementMethod(new ScrollingMovementMethod());

        backgroundView = (ImageView) findViewById(R.id.background);

        //start animating scrolling particles
        scrollingParticles = (ScrollingImageView) findViewById(R.id.scrolling_particles);
        scrollingParticles.start();

        //get quote lines and theme from the intent
        Intent intent = getIntent();
        // Background and particles have defaults if the extras are absent; color is read with no
        // default.
        lines = intent.getStringArrayExtra("map");

        applyTheme(intent.getIntExtra("background", R.drawable.bg_default),
                intent.getStringExtra("color"),
                intent.getIntExtra("particles", 1));

        showQuotes();

        screenshotView = (ImageView) findViewById(R.id.screenshot);
        screenshotView.setVisibility(View.INVISIBLE);

        downloadView = (ImageView) findViewById(R.id.download);
        downloadView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        music.release();
        // Drops the pending outer runnables so no new line fades are started after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);

        try {
            scrollingParticles.stop();
            // scrollingParticles2 and the colour layers are null unless applyTheme chose them, so
            // each is stopped only when set; the references are then cleared.
            if(scrollingParticles2 != null) {
                scrollingParticles2.stop();
            }

            if(blueParticles != null) {
                blueParticles.stop();
                blueParticles = null;
            }
            if(greenParticles != null) {
                greenParticles.stop();
                greenParticles = null;
            }
            if(redParticles != null) {
                redParticles.stop();
                redParticles = null;
            }
            if(yellowParticles != null) {
                yellowParticles.stop();
                yellowParticles = null;
            }
            if(scrollingParticles != null) {
                scrollingParticles = null;
            }
            if(scrollingParticles2 != null) {
                scrollingParticles2 = null;
            }
        } catch(NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        music.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, where the player was already started.
        if(music != null) {
            music.start();
        }
    }

}
