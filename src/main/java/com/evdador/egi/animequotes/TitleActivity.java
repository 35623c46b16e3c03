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

public class TitleActivity extends AppCompatActivity implements RewardedVideoAdListener {

    private AdView bannerAdView;
    private InterstitialAd interstitialMain, interstitialAbout, interstitialReplay, interstitialEditor;
    private RewardedVideoAd rewardedAd;

    private ImageView playButton;
    private ImageView pauseButton;
    private ImageView replayButton;
    private ImageView editorButton;
    private TextView dateText;

    private SharedPreferences prefs;

    private String currentDateText(){
        Date date = new Date();
        return new SimpleDateFormat("E, h:mm a").format(date);
    }

    private void loadRewardedAd(){
        rewardedAd.a(getString(R.string.admob_rewarded), new AdRequest.Builder().a());
    }

    private void loadInterstitialAds(){
        interstitialMain.a(new AdListener() {
            @Override
            public void a() {
                super.a();
                interstitialMain.a(new AdRequest.Builder().a());
                startActivity(new Intent(TitleActivity.this, MainActivity.class));
            }

            @Override
            public void a(int errorCode) {
                super.a(errorCode);
                interstitialMain.a(new AdRequest.Builder().a());
            }
        });

        interstitialAbout.a(new AdListener() {
            @Override
            public void a() {
                super.a();
                interstitialAbout.a(new AdRequest.Builder().a());
                startActivity(new Intent(TitleActivity.this, AboutActivity.class));
            }

            @Override
            public void a(int errorCode) {
                super.a(errorCode);
                interstitialAbout.a(new AdRequest.Builder().a());
            }
        });

        interstitialReplay.a(new AdListener() {
            @Override
            public void a() {
                super.a();
                interstitialReplay.a(new AdRequest.Builder().a());
                startActivity(new Intent(TitleActivity.this, ReplayActivity.class));
            }

            @Override
            public void a(int errorCode) {
                super.a(errorCode);
                interstitialReplay.a(new AdRequest.Builder().a());
            }
        });

        interstitialEditor.a(new AdListener() {
            @Override
            public void a() {
                super.a();
                interstitialEditor.a(new AdRequest.Builder().a());
                startActivity(new Intent(TitleActivity.this, EditorActivity.class));
            }

            @Override
            public void a(int errorCode) {
                super.a(errorCode);
                interstitialEditor.a(new AdRequest.Builder().a());
            }
        });

        if (ParticleStore.adsRemoved){
            bannerAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public void a(RewardItem rewardItem) {

    }

    @Override
    public void k() {

    }

    @Override
    public void l() {

    }

    @Override
    public void m() {

    }

    @Override
    public void n() {
        loadRewardedAd();
    }

    @Override
    public void o() {

    }

    @Override
    public void p() {
        startActivity(new Intent(TitleActivity.this, RequestActivity.class));
    }

    @Override
    public void b(int errorCode) {
        loadRewardedAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        ParticleStore.initParticles();
        ParticleStore.adsRemoved = prefs.getBoolean("app_adfree", false);

        RateAppHelper.maybeShowRatePrompt(this);

        getSharedPreferences("solitude_rater", MODE_PRIVATE);

        dateText =          (TextView) findViewById(R.id.date);
        dateText.setText(currentDateText());

        MobileAds.a(this, getString(R.string.admob_app_id));

        bannerAdView =          (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().a();
        bannerAdView.a(adRequest);

        interstitialMain = new InterstitialAd(getApplicationContext());
        interstitialMain.a(getString(R.string.admob_interstitial));
        interstitialMain.a(new AdRequest.Builder().a());

        interstitialAbout = new InterstitialAd(getApplicationContext());
        interstitialAbout.a(getString(R.string.admob_interstitial1));
        interstitialAbout.a(new AdRequest.Builder().a());

        interstitialReplay = new InterstitialAd(getApplicationContext());
        interstitialReplay.a(getString(R.string.admob_interstitial2));
        interstitialReplay.a(new AdRequest.Builder().a());

        interstitialEditor = new InterstitialAd(getApplicationContext());
        interstitialEditor.a(getString(R.string.admob_interstitial3));
        interstitialEditor.a(new AdRequest.Builder().a());

        rewardedAd = MobileAds.a(this);
        rewardedAd.a(this);

        loadInterstitialAds();
        loadRewardedAd();

        playButton =        (ImageView) findViewById(R.id.play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialMain.a() && !ParticleStore.adsRemoved) {
                    interstitialMain.b();
                }
                else
                    startActivity(new Intent(TitleActivity.this, MainActivity.class));
            }
        });

        pauseButton =       (ImageView) findViewById(R.id.pause);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAbout.a() && !ParticleStore.adsRemoved) {
                    interstitialAbout.b();
                }
                else
                    startActivity(new Intent(TitleActivity.this, AboutActivity.class));
            }
        });
        replayButton =      (ImageView) findViewById(R.id.replay);
        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialReplay.a() && !ParticleStore.adsRemoved) {
                    interstitialReplay.b();
                }
                else
                    startActivity(new Intent(TitleActivity.this, ReplayActivity.class));
            }
        });
        editorButton =      (ImageView) findViewById(R.id.editor);
        editorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialEditor.a() && !ParticleStore.adsRemoved) {
                    interstitialEditor.b();
                }
                else
                    startActivity(new Intent(TitleActivity.this, EditorActivity.class));
            }
        });

        QuoteStore.populateThemes();
        QuoteStore.loadArchives();
    }

}
