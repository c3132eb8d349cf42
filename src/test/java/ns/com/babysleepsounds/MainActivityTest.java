/*
 * Robolectric tests of the home screen. Each test starts from a launcher intent resolved through
 * the package manager. The tests check the tile grid and the global font override, that a tap
 * selects only one tile and sends the right player intent, and that the sound catalogue lines up
 * with the tiles by position.
 */
package ns.com.babysleepsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import ns.com.babysleepsounds.Helper.SleepHelper;
import ns.com.babysleepsounds.model.SoundModel;

/** Jobs 1, 2 and 9: the start, a tile tap and the sound catalogue. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private List<SoundModel> sounds;

    @Before
    public void startFromLauncher() {
        // SleepHelper's selection is static and lasts across tests in one process, so clearing it
        // keeps an earlier test's tile from leaking in.
        SleepHelper.currentLinear = null;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // Confirms that the manifest makes MainActivity the launcher entry, so the tests open the
        // same screen a user would.
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        sounds = SleepHelper.GetSounds(activity);
    }

    /** The tiles in the order the home screen shows them. */
    private ViewGroup tiles() {
        // The tiles are siblings, so the parent of any one of them is the container that holds
        // every tile in display order.
        return (ViewGroup) activity.findViewById(R.id.hairdryerLinear).getParent();
    }

    @Test
    public void startShowsTheTilesWithTheFontAndNoActionBar() {
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(24, tiles().getChildCount());
        for (int i = 0; i < 24; i++) {
            LinearLayout tile = (LinearLayout) tiles().getChildAt(i);
            assertTrue(tile.isClickable() && tile.isShown());
            // The first child of each tile is its label. Matching it to the catalogue entry at the
            // same index ties tile order to array order.
            assertEquals(sounds.get(i).Title, ((TextView) tile.getChildAt(0)).getText().toString());
        }
        for (Typeface typeface : new Typeface[]{Typeface.DEFAULT, Typeface.MONOSPACE, Typeface.SERIF, Typeface.SANS_SERIF}) {
            // The font override must have replaced all four stock Typeface fields, so each one
            // reports the asset font's family.
            assertEquals("Flexo-Regular.otf", shadowOf(typeface).getFontDescription().getFamilyName());
        }
    }

    @Test
    public void tileTapSelectsItAloneAndOpensThePlayer() {
        // Tapping one tile and then another shows that selection moves from tile to tile instead
        // of adding up.
        activity.hairdryerLinear.performClick();
        activity.creekLinear.performClick();

        assertFalse(activity.hairdryerLinear.isSelected());
        assertTrue(activity.creekLinear.isSelected());
        assertSame(activity.creekLinear, SleepHelper.currentLinear);
        assertEquals("creekLinear", SleepHelper.currentLinearId);

        ShadowActivity shadow = shadowOf(activity);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("creek", intent.getStringExtra("playingResourceName"));
        // Creek is a type 2 sound, so the intent carries a 3000 ms pause between plays.
        assertEquals(2, intent.getIntExtra("soundType", 0));
        assertEquals(3000, intent.getIntExtra("nextDuration", 0));
        assertEquals(R.anim.push_up_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.push_up_out, shadow.getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void catalogueMatchesTheTiles() {
        assertEquals(24, sounds.size());
        for (int i = 0; i < 24; i++) {
            SoundModel sound = sounds.get(i);
            // Ids are 1-based positions, so the tile at index i carries sound i + 1.
            assertEquals(i + 1, sound.Id);
            tiles().getChildAt(i).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(sound.Value, intent.getStringExtra("playingResourceName"));
            assertEquals(sound.SoundType, intent.getIntExtra("soundType", 0));
            // A default of -1 keeps a missing extra from matching a NextDuration of 0.
            assertEquals(sound.NextDuration, intent.getIntExtra("nextDuration", -1));
        }
        // Creek is the 19th tile (index 18) and sea the 17th. 25 is one past the last id, and an
        // unknown name also gives null.
        assertEquals("creek", SleepHelper.GetSoundById(activity, 19).Value);
        assertEquals(17, SleepHelper.GetSoundByValue(activity, "sea").Id);
        assertNull(SleepHelper.GetSoundById(activity, 25));
        assertNull(SleepHelper.GetSoundByValue(activity, "drum"));
    }
}
