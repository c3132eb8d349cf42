/*
 * Robolectric tests of the player screen wired to a real SoundService. setUp clears PlayActivity's
 * static flags, gives every catalogue sound a 2000 ms shadow media entry, and hands the service's
 * binder to the application. open() reaches the player the way a tile tap does, and player() reads
 * the service's MediaPlayer so each test can see what actually plays. Time moves by idling the
 * main looper, while the on-screen timer counts against the wall clock through SleepHelper.Timer.
 */
package ns.com.babysleepsounds;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;

import ns.com.babysleepsounds.Fragments.TestFragmentAdapter;

import ns.com.babysleepsounds.Helper.SleepHelper;
import ns.com.babysleepsounds.Service.SoundService;
import ns.com.babysleepsounds.model.SoundModel;

/** Jobs 3 to 8: the player opened as MainActivity opens it, with the real SoundService bound. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    private static final int SOUND_LENGTH = 2000;
    private SoundService service;
    private ActivityController<PlayActivity> screen;

    @Before
    public void bindTheRealService() {
        // These flags are static, so without this reset one test's bound and playing state would
        // carry into the next.
        PlayActivity.initService = false;
        PlayActivity.isPlaying = false;
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (SoundModel sound : SleepHelper.GetSounds(app)) {
            // ShadowMediaPlayer needs info for each data source it is given. A 2000 ms length with
            // no prepare delay lets MediaPlayer.create succeed, and completion fires after 2000 ms
            // of looper time.
            ShadowMediaPlayer.addMediaInfo(sound(sound.Value),
                    new ShadowMediaPlayer.MediaInfo(SOUND_LENGTH, 0));
        }
        service = Robolectric.buildService(SoundService.class).create().get();
        // The activity's bindService connects to this instance, so the test and the screen share
        // one SoundService.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SoundService.class), service.onBind(null));
    }

    /** The raw resource of that name, as MediaPlayer.create opens it. */
    private static DataSource sound(String name) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The key has to match the player's recorded data source exactly, so addMediaInfo and
        // every getDataSource check use this one builder.
        return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + app.getResources().getIdentifier("raw/" + name, null, app.getPackageName()));
    }

    /** Opens the player with the intent that a tap on the sound's home screen tile sends. */
    private PlayActivity open(String name) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tile ids follow the pattern <soundValue>Linear, so one name picks both the sound and its
        // tile.
        main.findViewById(main.getResources().getIdentifier(name + "Linear", "id", main.getPackageName())).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        screen = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        PlayActivity activity = screen.get();
        // Runs what setup() posted to the main looper, such as the service connection, before the
        // test looks at the player.
        idleMainLooper();
        return activity;
    }

    private MediaPlayer player() throws Exception {
        Field field = SoundService.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        // The service keeps its player private. Null means nothing is loaded, as after stopLoop.
        return (MediaPlayer) field.get(service);
    }

    private static int image(PlayActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.btnPlay)).getDrawable()).getCreatedFromResId();
    }

    private static String timer(PlayActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtTimer)).getText().toString();
    }

    @Test
    public void openingLoopsATypeOneSound() throws Exception {
        PlayActivity activity = open("sea");

        assertEquals(sound("sea"), shadowOf(player()).getDataSource());
        assertTrue(player().isPlaying());
        // Sea is a type 1 sound, so it loops instead of waiting for a completion.
        assertTrue(player().isLooping());
        assertEquals(R.drawable.stop, image(activity));
        idleMainLooper(1000, MILLISECONDS);
        // After one second the timer shows the elapsed time as mm:ss, with no limit part.
        assertTrue(timer(activity).matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void typeTwoSoundRepeatsAfterItsNextDuration() throws Exception {
        PlayActivity activity = open("bell");
        assertFalse(player().isLooping());

        // Bell is type 2. The play ends at 2000 ms, the player is still silent 900 ms later and
        // playing by 1100 ms, so its pause lies between those two values.
        idleMainLooper(SOUND_LENGTH, MILLISECONDS);
        assertFalse(player().isPlaying());
        idleMainLooper(900, MILLISECONDS);
        assertFalse(player().isPlaying());
        idleMainLooper(200, MILLISECONDS);
        assertTrue(player().isPlaying());

        // Stopped between two plays, the pending repeat is cancelled.
        idleMainLooper(SOUND_LENGTH, MILLISECONDS);
        activity.findViewById(R.id.btnPlay).performClick();
        idleMainLooper(2000, MILLISECONDS);
        // A replay still queued would have run within these 2000 ms; null shows none did and no
        // new player was made.
        assertNull(player());
    }

    @Test
    public void playButtonStopsAndPlaysAgain() throws Exception {
        PlayActivity activity = open("fan");
        // The first tap stops playback: the service drops its player, the button turns to play and
        // the timer text is cleared.
        activity.findViewById(R.id.btnPlay).performClick();

        assertNull(player());
        assertEquals(R.drawable.play, image(activity));
        assertEquals("", timer(activity));

        activity.findViewById(R.id.btnPlay).performClick();
        assertTrue(player().isPlaying());
        assertEquals(sound("fan"), shadowOf(player()).getDataSource());
        assertEquals(R.drawable.stop, image(activity));
    }

    @Test
    public void sleepTimerIsSavedShownAndStopsPlayback() throws Exception {
        PlayActivity activity = open("rain");
        // Choosing 5 minutes must select that choice alone among its siblings, and the limit then
        // appears after the elapsed time.
        activity.findViewById(R.id.txt5Min).performClick();
        ViewGroup choices = (ViewGroup) activity.findViewById(R.id.txt5Min).getParent();
        for (int i = 0; i < choices.getChildCount(); i++) {
            assertEquals(choices.getChildAt(i).getId() == R.id.txt5Min, choices.getChildAt(i).isSelected());
        }
        idleMainLooper(1000, MILLISECONDS);
        assertTrue(timer(activity).matches("\\d\\d:\\d\\d / 05:00"));

        // reopened is a new activity, so its selection has to come from the saved setting.
        PlayActivity reopened = open("rain");
        assertTrue(reopened.findViewById(R.id.txt5Min).isSelected());
        assertFalse(reopened.findViewById(R.id.txtSonsuz).isSelected());

        // The timer counts from SleepHelper.Timer on the real clock: move the start 5 minutes back.
        SleepHelper.Timer -= 5 * 60 * 1000;
        idleMainLooper(1000, MILLISECONDS);
        // One tick after the elapsed time reaches 05:00, the service's player is released and the
        // first screen's button shows play.
        assertNull(player());
        assertEquals(R.drawable.play, image(activity));
    }

    @Test
    public void volumeBarAndKeysSetTheMusicVolume() {
        PlayActivity activity = open("car");
        AudioManager audioManager = activity.getSystemService(AudioManager.class);
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), seekBar.getMax());

        seekBar.setProgress(3);
        assertEquals(3, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The volume keys move the music stream one step from where the bar left it: from 3 up to
        // 4, then back to 3.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(4, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(3, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void pagerShowsTheSoundAndSwipingStagesAnother() throws Exception {
        PlayActivity activity = open("creek");
        assertEquals(24, activity.mPager.getAdapter().getCount());
        // Pages are in catalogue order, so creek, id 19, is at index 18.
        assertEquals(18, activity.mPager.getCurrentItem());
        // FragmentPagerAdapter tags its fragments android:switcher:<pagerId>:<position>, which
        // finds the page at index 18.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":18");
        ImageView image = (ImageView) ((ViewGroup) page.getView()).getChildAt(0);
        assertEquals(R.drawable.ic_creek, shadowOf(image.getDrawable()).getCreatedFromResId());

        activity.mPager.setCurrentItem(19);
        // Swiping only stages the next sound. The first tap stops creek and the second plays the
        // sound on page 19, which is wind.
        activity.findViewById(R.id.btnPlay).performClick();
        activity.findViewById(R.id.btnPlay).performClick();
        assertEquals(sound("wind"), shadowOf(player()).getDataSource());

        // More pages than sounds wrap round the list.
        TestFragmentAdapter adapter = new TestFragmentAdapter(activity.getSupportFragmentManager());
        adapter.setData(new ArrayList<>(SleepHelper.GetSounds(activity).subList(0, 3)));
        // Five pages over three sounds wrap around, so page 4 maps to 4 % 3 = 1, the second sound.
        // getItem(4) has no assertion and passes if it does not throw.
        adapter.setCount(5);
        assertEquals(adapter.soundModels.get(1).Title, adapter.getPageTitle(4));
        adapter.getItem(4);
    }

    @Test
    public void comingBackWhilePlayingShowsStopAndTheRunningTimer() {
        PlayActivity left = open("heart");
        screen.pause().stop().destroy();
        // Moving Timer 65 s back makes the screen opened next show an elapsed time of 01:0x.
        SleepHelper.Timer -= 65 * 1000;

        PlayActivity back = open("heart");
        assertEquals(R.drawable.stop, image(back));
        assertTrue(timer(back).startsWith("01:0"));

        // The closed screen's timer has stopped.
        String shown = timer(left);
        // Two seconds would move a live timer on by two seconds, so unchanged text shows this
        // screen's ticks stopped.
        idleMainLooper(2000, MILLISECONDS);
        assertEquals(shown, timer(left));
    }
}
