/*
 * Plays a looping sound chosen from a swipeable pager, with a sleep timer and a volume bar.
 * Playback state sits in static fields, so it outlives this screen and a later instance sees what
 * an earlier one started. The sound runs in SoundService, which is bound once through the
 * application context. playLoop and stopSound are the only paths here that start or stop it, and
 * they keep isPlaying, the play button and the timer in step. A Handler runnable shows elapsed
 * time once a second and calls stopSound when the chosen limit is reached.
 */
package ns.com.babysleepsounds;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import ns.com.babysleepsounds.Fragments.TestFragmentAdapter;
import ns.com.babysleepsounds.Helper.PreferenceConnector;
import ns.com.babysleepsounds.Helper.SleepHelper;
import ns.com.babysleepsounds.Library.CirclePageIndicator;
import ns.com.babysleepsounds.Library.PageIndicator;
import ns.com.babysleepsounds.Service.SoundService;
import ns.com.babysleepsounds.model.SoundModel;

public class PlayActivity extends BaseActivity {

    /**
     * These are static so the bound service and the audio manager stay reachable from recreated
     * instances of this screen.
     */
    public static SoundService soundService;
    public static AudioManager audioManager;
    SeekBar seekBar;
    static boolean isBound = false;
    static boolean initService = false;
    TextView txtSonsuz, txt1Hour, txt4Hour, txt5Min, txt10Min, txt30Min, txt2Hour;
    @Override
    protected int LayoutResourceId() {
        return R.layout.activity_play;
    }

    /////////PlayService////////

    static String playingResourceName;
    /**
     * The playing fields describe the sound that is actually looping. The new fields below hold
     * the sound the intent or pager currently points at, and playLoop copies them into the playing
     * fields when it starts.
     */
    static int soundType;
    static int nextDuration = 0;
    static boolean isPlaying = false;
    static String newPlayingResourceName;
    static int newSoundType;
    static int newNextDuration = 0;

    ImageView btnPlay;

    ViewPager mPager;
    PageIndicator mIndicator;
    TestFragmentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();

        txtTimer = (TextView) findViewById(R.id.txtTimer);

        txtSonsuz = (TextView) findViewById(R.id.txtSonsuz);
        txtSonsuz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeTimer(-1, txtSonsuz);
            }
        });

        txt5Min = (TextView) findViewById(R.id.txt5Min);
        txt5Min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeTimer(300, txt5Min);
            }
        });

        txt10Min = (TextView) findViewById(R.id.txt10Min);
        txt10Min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeTimer(600, txt10Min);
            }
        });

        txt30Min = (TextView) findViewById(R.id.txt30Min);
        txt30Min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeTimer(1800, txt30Min);
            }
        });

        txt1Hour = (TextView) findViewById(R.id.txt1Hour);
        txt1Hour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeTimer(3600, txt1Hour);
            }
        });

        txt2Hour = (TextView) findViewById(R.id.txt2Hour);
        txt2Hour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeTimer(60 * 60 * 2, txt2Hour);
            }
        });

        txt4Hour = (TextView) findViewById(R.id.txt4Hour);
        txt4Hour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeTimer(60 * 60 * 4, txt4Hour);
            }
        });

        // Restores the saved timer choice, defaulting to the endless option. callOnClick runs that
        // view's listener, so ChangeTimer sets timeLimit exactly as a tap would.
        int savedSelectedMinuteID = PreferenceConnector.readInteger(this, getString(R.string.Settings_SelectedLastMinute), R.id.txtSonsuz);
        TextView savedSelectedMinute =  (TextView)findViewById(savedSelectedMinuteID);
        savedSelectedMinute.setSelected(true);
        savedSelectedMinute.callOnClick();

        newPlayingResourceName = getIntent().getStringExtra("playingResourceName");
        newSoundType = getIntent().getIntExtra("soundType", 1);
        newNextDuration = getIntent().getIntExtra("nextDuration", 0);

        // If a sound is already looping, the intent only changes the target. The playing fields
        // keep describing the running sound, so stopSound stops the right type.
        if (!isPlaying) {
            playingResourceName = newPlayingResourceName;
            soundType = newSoundType;
            nextDuration = newNextDuration;
        }

        seekBar = (SeekBar) findViewById(R.id.seekBar);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        setSeekBar(seekBar, AudioManager.STREAM_MUSIC);

        btnPlay = (ImageView) findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pressing the button while playing stops the sound. Otherwise it starts the sound
                // the pager currently shows.
                if (isPlaying) {
                    stopSound();
                    btnPlay.setImageResource(R.drawable.play);
                } else {
                    playLoop(newPlayingResourceName);
                }

            }
        });

        // The service is bound only once per process, through the static flag and the application
        // context, so the binding outlives this screen. In that case the first playLoop runs from
        // onServiceConnected, because soundService is still null here. On later creates the
        // service is already held, so play directly unless something is already playing.
        if (!initService) {
            Intent intent = new Intent(this, SoundService.class);
            getApplicationContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            initService = true;
        } else if (!isPlaying) {
            playLoop(newPlayingResourceName);
        }

        mAdapter = new TestFragmentAdapter(getSupportFragmentManager());
        mAdapter.setData(SleepHelper.GetSounds(this));

        mPager = (ViewPager)findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page i is looked up as sound Id i+1, matching setCurrentItem below. Selecting a
                // page only records the sound; playback changes on the next press of play.
                SoundModel temp =  SleepHelper.GetSoundById(PlayActivity.this, i+1);
                newPlayingResourceName = temp.Value;
                newSoundType = temp.SoundType;
                newNextDuration = temp.NextDuration;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });

        //Bind the indicator to the pager
        mIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);

        SoundModel currentSound = SleepHelper.GetSoundByValue(this, newPlayingResourceName);
        // Opens on the page of the intent's sound, the inverse of the i+1 mapping in
        // onPageSelected.
        mPager.setCurrentItem(currentSound.Id-1);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When returning to this screen while a sound still plays, this restores the stop icon and
        // restarts the ticking display. In that case initTimer keeps the old start time.
        if(isPlaying){
            btnPlay.setImageResource(R.drawable.stop);
            initTimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tick from touching this destroyed screen's views. Playback in the service is
        // not stopped here.
        customHandler.removeCallbacks(updateTimerThread);
    }

    /**
     * second is the limit in seconds, with -1 meaning no limit. The start time resets only when
     * nothing plays, so a mid-play change keeps the elapsed time. For example, after 10 minutes of
     * play, choosing 5 minutes makes the next tick see 600 >= 300 and stop the sound.
     */
    public void ChangeTimer(int second, TextView newTime) {

        timeLimit = second;

        if (!isPlaying) {
            SleepHelper.Timer = System.currentTimeMillis();
        }

        txtSonsuz.setSelected(false);
        txt1Hour.setSelected(false);
        txt2Hour.setSelected(false);
        txt4Hour.setSelected(false);
        txt5Min.setSelected(false);
        txt10Min.setSelected(false);
        txt30Min.setSelected(false);

        // The view id is saved so onCreate can reselect the same option next time.
        PreferenceConnector.writeInteger(this, getString(R.string.Settings_SelectedLastMinute), newTime.getId());

        newTime.setSelected(true);
    }

    private TextView txtTimer;
    private Handler customHandler = new Handler();
    int timeLimit = -1;
    private Runnable updateTimerThread = new Runnable() {
        public void run() {
            // SleepHelper.Timer is the start time in milliseconds. For example, 65,400 ms elapsed
            // gives 65 seconds, shown as 01:05, or as 01:05 / 05:00 with a 300-second limit.
            long millis = System.currentTimeMillis() - SleepHelper.Timer;

            int seconds = (int) (millis / 1000);

            int minutes = seconds / 60;
            seconds = seconds % 60;

            String newStr = String.format("%02d:%02d", minutes, seconds);

            if (timeLimit > 0) {
                newStr += " / " + String.format("%02d:%02d", timeLimit/60, timeLimit%60);
            }

            txtTimer.setText(newStr);

            // The tick is reposted before the limit check so that the removeCallbacks in stopSound
            // cancels it. Checking first and posting afterwards would keep the display ticking
            // after the stop.
            customHandler.postDelayed(updateTimerThread, 1000);

            if (timeLimit > 0 && millis/1000 >= timeLimit) {
                stopSound();
            }
        }

    };

    /**
     * Resets the start time only when nothing plays yet, so playLoop, which stops first, counts
     * from zero while onResume keeps counting. The zero delay runs the first tick at once.
     */
    public void initTimer() {
        if (!isPlaying) {
            SleepHelper.Timer = System.currentTimeMillis();
        }
        customHandler.postDelayed(updateTimerThread, 0);
    }

    public void setSeekBar(SeekBar bar, final int stream) {
        // The bar works directly in the stream's own volume steps, from 0 up to its maximum.
        bar.setMax(audioManager.getStreamMaxVolume(stream));
        bar.setProgress(audioManager.getStreamVolume(stream));

        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress,
                                          boolean arg2) {
                // Every change is applied, including ones made in code from onKeyDown, because the
                // fromUser flag is not checked. Flags of 0 show no system volume panel.
                audioManager.setStreamVolume(stream, progress, 0);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys move the bar one step instead of reaching the system. SeekBar clamps the
        // value to its range, and its listener then sets the stream volume. Returning true
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            int progress = seekBar.getProgress();
            seekBar.setProgress(progress + 1);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            int progress = seekBar.getProgress();
            seekBar.setProgress(progress - 1);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    //////////////////Play Service///////////////

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Bound to SoundService; cast the IBinder and get the service instance
            SoundService.SoundServiceBinder binder = (SoundService.SoundServiceBinder) service;
            // The service is stored statically so later instances of this screen reuse this
            // binding.
            soundService = binder.getService();
            isBound = true;

            playLoop(newPlayingResourceName);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            isBound = false;
        }
    };

    static int playingResourceId = 0;

    public void playLoop(String resourceName) {

        // Until the service is bound there is nothing to play on; onServiceConnected plays then.
        if (soundService == null) {
            return;
        }

        // Stops the previous loop first, while soundType still holds that loop's type. This also
        // clears isPlaying so initTimer below resets the start time.
        stopSound();

        initTimer();

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // getIdentifier returns 0 when no raw resource has this name.
        playingResourceId = getResources().getIdentifier("raw/" + resourceName, null, getPackageName());

        isPlaying = true;
        btnPlay.setImageResource(R.drawable.stop);
        playingResourceName = newPlayingResourceName;
        soundType = newSoundType;
        nextDuration = newNextDuration;

        SleepHelper.lastPlayingSoundTag = resourceName;

        soundService.audioManager = audioManager;
        soundService.playLoop(soundType, playingResourceId, nextDuration);
    }

    public void stopSound() {

        // Guarded by isPlaying, so a repeated call does nothing once the sound has stopped.
        if (isPlaying) {
            isPlaying = false;
            btnPlay.setImageResource(R.drawable.play);
            // Stops using the type of the sound that is playing, which playLoop stored last.
            soundService.stopLoop(soundType);

            customHandler.removeCallbacks(updateTimerThread);
            txtTimer.setText("");
        }
    }
}
