/*
 * Plays a fixed list of 85 bundled MP3 assets through one MediaPlayer. It offers next, previous,
 * repeat and shuffle controls, a seek bar, elapsed and total time labels, interstitial and banner
 * ad requests, and store, share and privacy dialogs. onCreate wires everything: it builds the ad
 * objects and a one-second Timer, reads OneSignal keys from the manifest meta-data, fills the song
 * list for the RecyclerView, and prepares the first asset without starting it. playSong resets and
 * reloads the shared mediaPlayer, then posts progressUpdater, which redraws the seek bar every 100
 * ms through updateProgress while audio plays. songIndex and currentSong hold the playback
 * position that controlClick moves, and onDestroy must stop the updater before releasing the
 * player.
 */
package com.zalvarex.app;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.j;

import c.c.b.a.a.f;
import c.c.b.a.a.k;
import c.d.i2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.songs.player.PlayButtonClickListener;
import com.songs.player.SeekBarChangeListener;
import com.songs.player.Song;
import com.songs.player.SongAdapter;
import com.songs.player.SongCompletionListener;
import com.songs.player.TimeFormatter;

import come.ahmed.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles the rate, more-music and more buttons itself through onClick; the play button and seek
 * bar go to separate listener objects.
 */
public class MainActivity extends j implements View.OnClickListener {

    // Progress bar handler
    public Handler handler = new Handler();

    // Variables
    public View parentView;
    public TextView currentDurationText;

    public TextView totalDurationText;
    public FloatingActionButton playButton;
    public AppCompatSeekBar progressBar;
    /**
     * Repeat and shuffle are kept mutually exclusive by controlClick: turning one on clears the
     * other's flag.
     */
    public boolean shuffleOn = false;
    public boolean repeatOn = false;
    /**
     * Index into songs of the track now loaded; controlClick keeps it within 0..songs.length-1 by
     * wrapping at both ends.
     */
    public int songIndex = FIRST_SONG_INDEX;
    public MediaPlayer mediaPlayer;
    /**
     * Asset file names opened with getAssets().openFd; the 85 entries match the 85 Song entries
     * numbered 0 to 84 in onCreate.
     */
    public String[] songs = {"m (1).mp3", "m (2).mp3", "m (3).mp3", "m (4).mp3", "m (5).mp3", "m (6).mp3", "m (7).mp3", "m (8).mp3","m (9).mp3","m (10).mp3","m (11).mp3",
    "m (12).mp3","m (13).mp3", "m (14).mp3", "m (15).mp3", "m (16).mp3", "m (17).mp3", "m (18).mp3","m (19).mp3","m (20).mp3","m (21).mp3",
            "m (22).mp3","m (23).mp3", "m (24).mp3", "m (25).mp3", "m (26).mp3", "m (27).mp3", "m (28).mp3","m (29).mp3","m (30).mp3","m (31).mp3","m (32).mp3",
            "m (33).mp3","m (34).mp3", "m (35).mp3", "m (36).mp3", "m (37).mp3", "m (38).mp3", "m (39).mp3","m (40).mp3","m (41).mp3","m (42).mp3","m (43).mp3",
            "m (44).mp3","m (45).mp3", "m (46).mp3", "m (47).mp3", "m (48).mp3", "m (49).mp3", "m (50).mp3","m (51).mp3","m (52).mp3","m (53).mp3","m (54).mp3",
            "m (55).mp3","m (56).mp3", "m (57).mp3", "m (58).mp3", "m (59).mp3", "m (60).mp3", "m (61).mp3","m (62).mp3","m (63).mp3","m (64).mp3","m (65).mp3",
            "m (66).mp3","m (67).mp3", "m (68).mp3", "m (69).mp3", "m (70).mp3", "m (71).mp3", "m (72).mp3","m (73).mp3","m (74).mp3","m (75).mp3","m (76).mp3",
            "m (77).mp3","m (78).mp3", "m (79).mp3", "m (80).mp3", "m (81).mp3", "m (82).mp3", "m (83).mp3","m (84).mp3","m (85).mp3"};
    public TimeFormatter timeFormatter;
    /**
     * FIRST_SONG_INDEX is a compile-time constant, so reading it in this field initialiser is
     * valid even though it is declared at the bottom of the class.
     */
    public String currentSong = songs[FIRST_SONG_INDEX];
    public List<Song> songList;
    public RecyclerView songRecycler;
    public ImageButton moreButton;
    public ImageButton rateButton;
    public TextView moreMusicText;
    public k interstitialAd;
    public AdView adView;
    public Timer adTimer;
    /**
     * Counts calls of showAdEveryClicks; a show is attempted on the seventh call, then the count
     * restarts at 0.
     */
    public int interstitialCounter = 0;
    /**
     * Alternates between 0 and 1 so that only every second controlClick reaches showAdEveryClicks.
     */
    public int clickCounter = 0;
    /**
     * Timer ticks, one per second, counted since the last attempt to show the interstitial.
     */
    public int adTickCounter = 0;
    public int adIntervalIndex = 0;
    /**
     * Thresholds in ticks, used in turn via adIntervalIndex; because the check is strictly
     * greater, attempts come after 61, 71 and 51 ticks, then the cycle repeats.
     */
    public int[] adIntervals = {60,70,50};
    /**
     * Cleared in onPause and set in onResume so the timer skips showing anything while the
     * activity is not in the foreground.
     */
    public boolean activityVisible = true;

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view; ids other than the three cases fall out of the
        // switch with no effect.
        switch (view.getId()){
            case R.id.rate:
                // The rate dialog opens a store link from its ok button and closes from txtclose.
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.costumpopup_rate);
                TextView txtclose = dialog.findViewById(R.id.txtclose);
                Button okButton = dialog.findViewById(R.id.okBu);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // First tries the URI in R.string.marketAccount; if no installed app
                            // can handle it, startActivity throws ActivityNotFoundException and
                            // the address in R.string.urlMarkerAccount is opened instead.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.marketAccount)));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(getString(R.string.urlMarkerAccount))));
                        }
                    }
                });
                txtclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.moremusic:

                    // Same two-step open as the rate dialog's ok button, but without a dialog in
                    // between.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.marketAccount))));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.urlMarkerAccount))));
                    }
                break;
            case R.id.more:
                final Dialog moreDialog = new Dialog(this);
                moreDialog.setContentView(R.layout.custompopupads);
                ImageView privacyButton = moreDialog.findViewById(R.id.privacyluk);
                ImageView shareButton = moreDialog.findViewById(R.id.shareme);
                Button backButton = moreDialog.findViewById(R.id.back);
                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends plain text through the system chooser, so the user picks the
                        // receiving app each time.
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBodyText = "https://play.google.com/store/apps/details?id=com.example.app";
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                        startActivity(Intent.createChooser(sharingIntent, "Choose sharing method"));
                    }
                });
                privacyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // Any failure to open the privacy link is swallowed, and the dialog
                            // stays open.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(getString(R.string.privacylinkApp))));
                            } catch (Exception e) {
                                // No app available to open the link
                            }
                    }
                });
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        moreDialog.dismiss();
                    }
                });
                moreDialog.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adView = findViewById(R.id.adView);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(f.g);
        c.c.b.a.a.e.a_2 builder = new c.c.b.a.a.e.a_2();
        c.c.b.a.a.e adRequest = new c.c.b.a.a.e(builder);
        // The banner view from the layout receives a request built from a fresh builder; a
        // separate request object is built later for interstitialAd.
        adView.a(adRequest);
        interstitialAd = new k(this);
        // The interstitial gets its unit id from R.string.admob_interstitial before its first
        // request is passed to b.
        interstitialAd.d(getString(R.string.admob_interstitial));
        builder = new c.c.b.a.a.e.a_2();
        interstitialAd.b(new c.c.b.a.a.e(builder));
        adTimer = new Timer();
        // Fires once per second after a one-second delay on the Timer's own background thread, so
        // each tick hops to the UI thread with runOnUiThread before touching counters or views.
        adTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adTickCounter++;

                        // Example: with adIntervalIndex 0 the threshold is 60, so the 61st tick
                        // passes. If the activity is visible and interstitialAd.a() returns true,
                        // f() is called; otherwise a debug line is logged. Either way the counter
                        // resets and the index moves to 1, whose threshold is 70.
                        if (adTickCounter > adIntervals[adIntervalIndex]) {
                            if (activityVisible) {
                                if (interstitialAd.a()) {
                                    if (activityVisible) {
                                        interstitialAd.f();
                                    }
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }
                            adTickCounter = 0;
                            adIntervalIndex++;
                            // Wraps the index back to 0 after the third threshold.
                            if (adIntervalIndex >= adIntervals.length) {
                                adIntervalIndex = 0;
                            }
                        }
                    }
                });
            }
        }, 1000, 1000);
        // The callback's i() builds a new request and hands it to b, the same step used right
        // after construction.
        interstitialAd.c(new c.c.b.a.a.c_2() {
            @Override
            public void i() {
                c.c.b.a.a.e.a_2 builder = new c.c.b.a.a.e.a_2();
                interstitialAd.b(new c.c.b.a.a.e(builder));
            }
        });
        // OneSignal initialisation from the manifest meta-data
        i2.f initBuilder = new i2.f(this, null);
        initBuilder.e = 3;
        initBuilder.d = true;
        i2.H = initBuilder;
        Context context = initBuilder.a;
        initBuilder.a = null;
        try {
            // Reads the application's manifest meta-data. If there is none, metaData is null, and
            // the resulting NullPointerException is caught and printed by the Throwable handler
            // below, like any other failure in this block.
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // Drops the first four characters of the project number when it is longer than four,
            // so a 10-character value keeps its last 6; shorter values and null pass through
            // unchanged.
            String senderId = projectNumber != null && projectNumber.length() > 4
                    ? projectNumber.substring(4) : projectNumber;
            String appId = metaData.getString("onesignal_app_id");
            i2.u(context, senderId, appId, i2.H.b, i2.H.c);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        moreButton = findViewById(R.id.more);
        moreMusicText = findViewById(R.id.moremusic);
        rateButton = findViewById(R.id.rate);
        TextView firstText = findViewById(R.id.first);
        TextView secondText = findViewById(R.id.second);
        // Animation
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // One pass from 0 to 1 takes 15 seconds at constant speed and repeats without end.
        animator.setDuration(15000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float progress = (float) animation.getAnimatedValue();
                final float width = firstText.getWidth();
                final float translationX = width * progress;
                firstText.setTranslationX(translationX);
                secondText.setTranslationX(translationX - width);
            }
        });
        animator.start();
        moreButton.setOnClickListener(this);
        moreMusicText.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        songRecycler = findViewById(R.id.news_rv);
        // The number passed with each title runs from 0 to 84, the same range as indexes into
        // songs; every entry uses the same drawable.
        songList = new ArrayList<>();
        songList.add(new Song("حب النبي ﷺ",0,R.drawable.aloud));
        songList.add(new Song("لو كان بيننا الحبيب ﷺ",1,R.drawable.aloud));
        songList.add(new Song("ليتك معنا يارسول الله ﷺ",2,R.drawable.aloud));
        songList.add(new Song("مصّطفى مصّطفى ﷺ",3,R.drawable.aloud));
        songList.add(new Song("ميدلي في حب رسول الله ﷺ",4,R.drawable.aloud));
        songList.add(new Song("هو أحمد ومحمد ﷺ",5,R.drawable.aloud));
        songList.add(new Song("المسك فاح لرسول الله ﷺ",6,R.drawable.aloud));
        songList.add(new Song("إني أحب محمداً ﷺ",7,R.drawable.aloud));
        songList.add(new Song("كل القلوب الى الحبيب تميل ﷺ",8,R.drawable.aloud));
        songList.add(new Song("يا إمام الرسل ﷺ",9,R.drawable.aloud));
        songList.add(new Song("وأجمل منك لم تر قط عيني ﷺ",10,R.drawable.aloud));
        songList.add(new Song("ميدلي للمغرب العربي عن النبي ﷺ",11,R.drawable.aloud));
        songList.add(new Song("صّلاة سلام ﷺ",12,R.drawable.aloud));
        songList.add(new Song("خير البرية ﷺ",13,R.drawable.aloud));
        songList.add(new Song("يا رسول الله ﷺ",14,R.drawable.aloud));
        songList.add(new Song("علي باب سيدنا النبي ﷺ",15,R.drawable.aloud));
        songList.add(new Song("لعلي اراه ﷺ",16,R.drawable.aloud));
        songList.add(new Song("الرجل الأعظم ﷺ",17,R.drawable.aloud));
        songList.add(new Song("صّلِ على المصّطفى ﷺ",18,R.drawable.aloud));
        songList.add(new Song("يا عاشق المصّطفى ﷺ",19,R.drawable.aloud));
        songList.add(new Song("اروي لكم عن قصة للمصّطفى ﷺ",20,R.drawable.aloud));
        songList.add(new Song("رسول الحب ﷺ",21,R.drawable.aloud));
        songList.add(new Song("على النبي صّلو ﷺ",22,R.drawable.aloud));
        songList.add(new Song("إلا رسول الله ﷺ",23,R.drawable.aloud));
        songList.add(new Song("محمد نبينا ﷺ",24,R.drawable.aloud));
        songList.add(new Song("في حضرة المحبوب ﷺ",25,R.drawable.aloud));
        songList.add(new Song("نبينا الزين ﷺ",26,R.drawable.aloud));
        songList.add(new Song("رقت عيناي شوقا ﷺ",27,R.drawable.aloud));
        songList.add(new Song("وحشنا يارسول الله ﷺ",28,R.drawable.aloud));
        songList.add(new Song("الصبح بدا ﷺ",29,R.drawable.aloud));
        songList.add(new Song("أُمتي ﷺ",30,R.drawable.aloud));
        songList.add(new Song("بِكَ مُلهِمي ﷺ",31,R.drawable.aloud));
        songList.add(new Song("أنت نور الله فجرا ﷺ",32,R.drawable.aloud));
        songList.add(new Song("أتيتني ﷺ",33,R.drawable.aloud));
        songList.add(new Song("خير خلق الله محمد ﷺ",34,R.drawable.aloud));
        songList.add(new Song("صّلوا عليه شفيع الامة ﷺ",35,R.drawable.aloud));
        songList.add(new Song("قلبي محمد ﷺ",36,R.drawable.aloud));
        songList.add(new Song("طلع البدر ﷺ",37,R.drawable.aloud));
        songList.add(new Song("اسم النبي ﷺ",38,R.drawable.aloud));
        songList.add(new Song("محمد ﷺ",39,R.drawable.aloud));
        songList.add(new Song("ميدلي اناشيد عن الرسول ﷺ",40,R.drawable.aloud));
        songList.add(new Song("صّلِ الله على طه ﷺ",41,R.drawable.aloud));
        songList.add(new Song("الله على نور رسول الله ﷺ",42,R.drawable.aloud));
        songList.add(new Song("صّلوا على اللى هيشفع فينا ﷺ",43,R.drawable.aloud));
        songList.add(new Song("ميدلي في حب رسول الله ﷺ",44,R.drawable.aloud));
        songList.add(new Song("مولاي صّلِ وسلم على حبيبك ﷺ",45,R.drawable.aloud));
        songList.add(new Song("تفداك عيني يارسول الله ﷺ",46,R.drawable.aloud));
        songList.add(new Song("قمر سيدنا النبي ﷺ",47,R.drawable.aloud));
        songList.add(new Song("عيوني تشتاقلو ﷺ",48,R.drawable.aloud));
        songList.add(new Song("يارسول الله وقدوتنا ﷺ",49,R.drawable.aloud));
        songList.add(new Song("صّلى عليك الله ياخير الورى ﷺ",50,R.drawable.aloud));
        songList.add(new Song("إنّي أحبّ الهاشمي ﷺ",51,R.drawable.aloud));
        songList.add(new Song("حبيبي يارسول الله ﷺ",52,R.drawable.aloud));
        songList.add(new Song("من مكة للمدينة ﷺ",53,R.drawable.aloud));
        songList.add(new Song("الصّلاة على رسول الله ﷺ",54,R.drawable.aloud));
        songList.add(new Song("رحمة للعالمين ﷺ",55,R.drawable.aloud));
        songList.add(new Song("سيدنا النبي ﷺ",56,R.drawable.aloud));
        songList.add(new Song("مولاي ﷺ",57,R.drawable.aloud));
        songList.add(new Song("مدينة النبي ﷺ",58,R.drawable.aloud));
        songList.add(new Song("المصّطفى The Chosen One ﷺ",59,R.drawable.aloud));
        songList.add(new Song("على نهجك مشيت ﷺ",60,R.drawable.aloud));
        songList.add(new Song("فديتك يارسول الله ﷺ",61,R.drawable.aloud));
        songList.add(new Song("آخر كلام النبي ﷺ",62,R.drawable.aloud));
        songList.add(new Song("صل على النبي ﷺ",63,R.drawable.aloud));
        songList.add(new Song("اللهم صّلِ على سيدنا محمد ﷺ",64,R.drawable.aloud));
        songList.add(new Song("اللهم صّلِ على محمد ﷺ",65,R.drawable.aloud));
        songList.add(new Song("الله الله يارسول الله ﷺ",66,R.drawable.aloud));
        songList.add(new Song("انا اعطيناك الكوثر ﷺ",67,R.drawable.aloud));
        songList.add(new Song("سيدنا النبى روحى ﷺ",68,R.drawable.aloud));
        songList.add(new Song("مشتاقٌ يا رسول الله ﷺ",69,R.drawable.aloud));
        songList.add(new Song("قمري ﷺ",70,R.drawable.aloud));
        songList.add(new Song("نبي السلام ﷺ",71,R.drawable.aloud));
        songList.add(new Song("جاني في المنام ﷺ",72,R.drawable.aloud));
        songList.add(new Song("رسول الله بشرانا ﷺ",73,R.drawable.aloud));
        songList.add(new Song("ميدلي في حب النبي ﷺ",74,R.drawable.aloud));
        songList.add(new Song("رسولي ﷺ",75,R.drawable.aloud));
        songList.add(new Song("قلبك حنين يا نبي ﷺ",76,R.drawable.aloud));
        songList.add(new Song("بسم الله ﷺ",77,R.drawable.aloud));
        songList.add(new Song("يا ملح دارنا سيدنا محمد ﷺ",78,R.drawable.aloud));
        songList.add(new Song("يمامه 3 يمامات ﷺ",79,R.drawable.aloud));
        songList.add(new Song("نام يا حمام ﷺ",80,R.drawable.aloud));
        songList.add(new Song("حج حجيج ﷺ",81,R.drawable.aloud));
        songList.add(new Song("حادي بادي وربنا هادي ﷺ",82,R.drawable.aloud));
        songList.add(new Song("يا طالع الشجرة ﷺ",83,R.drawable.aloud));
        songList.add(new Song("آخر ساعه فى الدنيا لرسول الله ﷺ",84, R.drawable.aloud));


        // The adapter receives the activity, songList and an empty Listener.
        SongAdapter adapter = new SongAdapter(MainActivity.this, songList, new SongAdapter.Listener() {
        });

        songRecycler.setAdapter(adapter);
        songRecycler.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL,false));

        parentView = findViewById(R.id.parent_view);
        progressBar = findViewById(R.id.seek_song_progressbar);
        playButton = findViewById(R.id.btn_play);
        // The seek bar works in ten-thousandths of the track rather than milliseconds, so
        // updateProgress scales the position onto 0..10000.
        progressBar.setProgress(0);
        progressBar.setMax(10000);

        currentDurationText = findViewById(R.id.tv_song_current_duration);
        totalDurationText = findViewById(R.id.total_duration);
        currentSong = songs[FIRST_SONG_INDEX];
        songIndex = FIRST_SONG_INDEX;
        // The first asset is loaded and prepared synchronously but not started here.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new SongCompletionListener(this));
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The asset is opened as a file descriptor range inside the package, so offset and
            // length must be passed together; the descriptor is closed once setDataSource has
            // returned.
            AssetFileDescriptor afd = getAssets().openFd(currentSong);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
            mediaPlayer.getAudioSessionId();
        } catch (Exception ex) {
            // A failed open or prepare shows a short Snackbar on parentView, and onCreate
            // continues with the rest of the setup.
            Snackbar.make(parentView, "Cannot load audio file", Snackbar.LENGTH_SHORT).k();
        }

        timeFormatter = new TimeFormatter();

        progressBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));

        playButton.setOnClickListener(new PlayButtonClickListener(this));
        // Fills both time labels and the seek bar once for the prepared first track.
        updateProgress();
    }

    /**
     * Update timer on seekbar
     */
    public final void updateProgress() {
        // Both values are in milliseconds, as reported by the player.
        long totalDuration = mediaPlayer.getDuration();
        long currentDuration = mediaPlayer.getCurrentPosition();
        // Displaying Total Duration time
        totalDurationText.setText(timeFormatter.formatTime(totalDuration));
        // Displaying time completed playing

        currentDurationText.setText(timeFormatter.formatTime(currentDuration));
        // Updating progress bar, scaled to the seek bar maximum of 10000
        double d = (double) currentDuration / totalDuration * 10000.0;
        // Example: 30000 ms into a 120000 ms track gives 0.25 * 10000 = 2500. With a duration of
        // 0, 0/0 is NaN, and the int cast turns it into 0.
        int progress = (int) d;
        progressBar.setProgress(progress);
    }

    public void controlClick(View v) {
        // The first call sets clickCounter to 1; the next calls showAdEveryClicks and resets it.
        // Combined with showAdEveryClicks' own count, 14 control clicks lead to one show attempt.
        if (clickCounter > 0) {
            showAdEveryClicks();
            clickCounter = 0;
        } else {
            clickCounter++;
        }

        int buttonId = v.getId();
        String song;

        switch (buttonId) {
            case R.id.btn_repeat:
                // Turning repeat off falls through to the shared toggle at the end. Turning it on
                // toggles this button, clears shuffle and toggles the shuffle button if shuffle
                // was on, and returns early so this button is not flipped twice.
                if (repeatOn) {
                    repeatOn = false;
                } else {
                    repeatOn = true;
                    toggleButtonHighlight((ImageButton) v);
                    if (shuffleOn) {
                        shuffleOn = false;
                        toggleButtonHighlight(findViewById(R.id.btn_shuffle));
                    }
                    return;
                }
                break;
            case R.id.btn_shuffle:
                // Mirrors the repeat case with the roles of the two buttons swapped.
                if (shuffleOn) {
                    shuffleOn = false;
                } else {
                    shuffleOn = true;
                    toggleButtonHighlight((ImageButton) v);
                    if (repeatOn) {
                        repeatOn = false;
                        toggleButtonHighlight(findViewById(R.id.btn_repeat));
                    }
                    return;
                }
                break;
            case R.id.btn_next:
                // Wraps forward from the last index to 0: with 85 names, index 84 goes to 0.
                if (songIndex == (songs.length - 1)) {
                    songIndex = 0;
                } else {
                    songIndex = songIndex + 1;
                }

                song = songs[songIndex];
                currentSong = song;
                playSong(song);
                return;
            case R.id.btn_prev:
                // Wraps backward: index 0 becomes 85, then the decrement below gives 84, the last
                // name.
                if (songIndex == 0) {
                    songIndex = songs.length;
                }

                songIndex = songIndex - 1;
                song = songs[songIndex];
                currentSong = song;
                playSong(song);
                return;
            // Unknown ids return before any highlight change, but the click has already been
            // counted above.
            default:
                return;
        }
        // Reached only when repeat or shuffle was just switched off.
        toggleButtonHighlight((ImageButton) v);
    }

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside touches do not close it; only its buttons
        // do.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.premum);
        Button cancel=dialog.findViewById(R.id.cancle);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        Button exit=dialog.findViewById(R.id.exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and those below it in the same task with
                // the same affinity; finish and cancel then act on this activity and the dialog.
                finishAffinity();
                finish();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad timer's thread would otherwise keep posting ticks to the destroyed activity.
        adTimer.cancel();
        // Order matters: pending progressUpdater runs are removed before release, otherwise a
        // queued run would query a released player.
        handler.removeCallbacks(progressUpdater);
        mediaPlayer.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home item finishes the activity; any other item only shows its title in a Snackbar.
        // Super is called in every case, and its result is returned.
        if (itemId == android.R.id.home) {
            finish();
        } else {
            Snackbar.make(parentView, item.getTitle(), Snackbar.LENGTH_SHORT).k();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read by the ad timer, which keeps ticking while the activity is paused.
        activityVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        activityVisible = true;
    }

    // Play song
    public void playSong(String songName) {
        try {
            // reset returns the player to its idle state, which setDataSource requires once a
            // track has already been loaded; without it, loading a second song fails.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            AssetFileDescriptor afd = getAssets().openFd(songName);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
            // prepare is synchronous, so start runs only once the asset is ready; any failure
            // jumps to the Snackbar and skips the UI updates.
            mediaPlayer.start();
            mediaPlayer.getAudioSessionId();

            // Changing Button Image to pause image
            playButton.setImageResource(R.drawable.ic_pause);

            // set Progress bar values
            progressBar.setProgress(0);
            progressBar.setMax(10000);

            // Updating progress bar
            handler.post(progressUpdater);
        } catch (Exception ex) {
            Snackbar.make(parentView, "Cannot load audio file", Snackbar.LENGTH_SHORT).k();
        }
    }

    /**
     * Refreshes once, then reposts itself 100 ms later while the player reports playing. When
     * playback pauses or ends, the chain stops and needs another post to restart.
     */
    public Runnable progressUpdater    = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mediaPlayer.isPlaying()) {
                handler.postDelayed(this, 100);
            }
        }
    };

    public final void showAdEveryClicks() {
        // Example: calls one to six raise the counter from 0 to 6; the seventh sees 6 > 5, calls
        // f() only if a() returns true, and resets the counter to 0.
        if (interstitialCounter > 5) {
            if (interstitialAd.a()) {
                interstitialAd.f();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            interstitialCounter = 0;
        } else {
            interstitialCounter++;
        }
    }

    /**
     * Selection state is stored as a view tag keyed by the button's own id, where a non-null tag
     * means selected. A selected button turns dark orange and loses the tag; any other gets the
     * tag and turns yellow. Returns the new state: true when the button is now selected.
     */
    public final boolean toggleButtonHighlight(ImageButton button) {
        boolean isSelected = button.getTag(button.getId()) != null;
        if (isSelected) {
            button.setColorFilter(getResources().getColor(R.color.colorDarkOrange), PorterDuff.Mode.SRC_ATOP);
            button.setTag(button.getId(), null);
            isSelected = false;
        } else {
            button.setTag(button.getId(), "selected");
            button.setColorFilter(getResources().getColor(R.color.colorYellow), PorterDuff.Mode.SRC_ATOP);
            isSelected = true;
        }
        return isSelected;
    }

    /**
     * Index of the track loaded first, used for songIndex and both currentSong assignments.
     */
    public static final int FIRST_SONG_INDEX = 0;
}
