package com.evdador.egi.animequotes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Title screen that routes four buttons to MainActivity, AboutActivity, ReplayActivity and
 * EditorActivity. Each button shows its own interstitial when it is loaded and ads are not
 * removed; otherwise it opens the screen directly. When an interstitial is closed its listener
 * requests the next ad and opens the same screen, so the destination is reached either way. A
 * completed rewarded video opens RequestActivity, and closing it or a failed load requests a new
 * one.
 */
public class TitleActivity extends AppCompatActivity implements RewardedVideoAdListener {

    private AdView bannerAdView;
    private InterstitialAd interstitialMain, interstitialAbout, interstitialReplay, interstitialEditor;
    private RewardedVideoAd rewardedAd;

    private ImageView playButton;
    private ImageView aboutButton;
    private ImageView replayButton;
    private ImageView editorButton;
    private TextView dateText;

    private SharedPreferences prefs;

    /**
     * Pattern "E, h:mm a" gives the short weekday, 12-hour time and AM/PM marker in the default
     * locale, shown once when the screen is created.
     */
    private String currentDateText(){
        Date date = new Date();
        return new SimpleDateFormat("E, h:mm a").format(date);
    }

    private void loadRewardedAd(){
        rewardedAd.loadAd(getString(R.string.admob_rewarded), new AdRequest.Builder().build());
    }

    /**
     * Must run after the four interstitials are built and after ParticleStore.adsRemoved is set in
     * onCreate, since the listeners and the banner check depend on both.
     */
    private void loadInterstitialAds(){
        interstitialMain.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The next ad is requested before navigating, so the button can show an ad again
                // on a later tap.
                interstitialMain.loadAd(new AdRequest.Builder().build());
                startActivity(new Intent(TitleActivity.this, MainActivity.class));
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Each failed load issues a new request right away, with no delay or retry limit.
                interstitialMain.loadAd(new AdRequest.Builder().build());
            }
        });

        interstitialAbout.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAbout.loadAd(new AdRequest.Builder().build());
                startActivity(new Intent(TitleActivity.this, AboutActivity.class));
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                interstitialAbout.loadAd(new AdRequest.Builder().build());
            }
        });

        interstitialReplay.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialReplay.loadAd(new AdRequest.Builder().build());
                startActivity(new Intent(TitleActivity.this, ReplayActivity.class));
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                interstitialReplay.loadAd(new AdRequest.Builder().build());
            }
        });

        interstitialEditor.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialEditor.loadAd(new AdRequest.Builder().build());
                startActivity(new Intent(TitleActivity.this, EditorActivity.class));
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                interstitialEditor.loadAd(new AdRequest.Builder().build());
            }
        });

        // The banner's ad request has already been made in onCreate; here it is only hidden.
        if (ParticleStore.adsRemoved){
            bannerAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Requests a fresh rewarded ad after one closes, whether or not it was watched to the end.
        loadRewardedAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {
        // RequestActivity is opened only when a rewarded video completes.
        startActivity(new Intent(TitleActivity.this, RequestActivity.class));
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        loadRewardedAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        ParticleStore.initParticles();
        // Reads the flag that ShowSupport writes after a purchase; buttons and the banner check
        // use this static value.
        ParticleStore.adsRemoved = prefs.getBoolean("app_adfree", false);

        RateAppHelper.maybeShowRatePrompt(this);

        getSharedPreferences("solitude_rater", MODE_PRIVATE);

        dateText =          (TextView) findViewById(R.id.date);
        dateText.setText(currentDateText());

        MobileAds.initialize(this, getString(R.string.admob_app_id));

        bannerAdView =          (AdView) findViewById(R.id.adView);
        bannerAdView.loadAd(new AdRequest.Builder().build());

        // Each interstitial uses the application context and its own ad unit string, and starts
        // loading at once.
        interstitialMain = new InterstitialAd(getApplicationContext());
        interstitialMain.setAdUnitId(getString(R.string.admob_interstitial));
        interstitialMain.loadAd(new AdRequest.Builder().build());

        interstitialAbout = new InterstitialAd(getApplicationContext());
        interstitialAbout.setAdUnitId(getString(R.string.admob_interstitial1));
        interstitialAbout.loadAd(new AdRequest.Builder().build());

        interstitialReplay = new InterstitialAd(getApplicationContext());
        interstitialReplay.setAdUnitId(getString(R.string.admob_interstitial2));
        interstitialReplay.loadAd(new AdRequest.Builder().build());

        interstitialEditor = new InterstitialAd(getApplicationContext());
        interstitialEditor.setAdUnitId(getString(R.string.admob_interstitial3));
        interstitialEditor.loadAd(new AdRequest.Builder().build());

        // Rewarded ad callbacks come back to this activity's overrides above.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);

        loadInterstitialAds();
        loadRewardedAd();

        playButton =        (ImageView) findViewById(R.id.play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is shown only when already loaded and ads are not removed; the else
                // branch navigates at once.
                if (interstitialMain.isLoaded() && !ParticleStore.adsRemoved) {
                    interstitialMain.show();
                }
                else
                    startActivity(new Intent(TitleActivity.this, MainActivity.class));
            }
        });

        aboutButton =       (ImageView) findViewById(R.id.pause);
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAbout.isLoaded() && !ParticleStore.adsRemoved) {
                    interstitialAbout.show();
                }
                else
                    startActivity(new Intent(TitleActivity.this, AboutActivity.class));
            }
        });
        replayButton =      (ImageView) findViewById(R.id.replay);
        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialReplay.isLoaded() && !ParticleStore.adsRemoved) {
                    interstitialReplay.show();
                }
                else
                    startActivity(new Intent(TitleActivity.this, ReplayActivity.class));
            }
        });
        editorButton =      (ImageView) findViewById(R.id.editor);
        editorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialEditor.isLoaded() && !ParticleStore.adsRemoved) {
                    interstitialEditor.show();
                }
                else
                    startActivity(new Intent(TitleActivity.this, EditorActivity.class));
            }
        });

        // Runs every time the title screen is created, after all buttons are wired.
        QuoteStore.populateThemes();
        QuoteStore.loadArchives();
    }

}
