package ns.com.babysleepsounds.Helper;

import android.content.Context;
import android.content.res.Resources;
import android.widget.LinearLayout;

import java.util.ArrayList;

import ns.com.babysleepsounds.R;
import ns.com.babysleepsounds.model.SoundModel;

/**
 * State shared by the screens, and the sound catalogue. The catalogue is the four parallel arrays
 * in res/values/arrays.xml, in the home screen's tile order: entry i has the id i + 1.
 */
public class SleepHelper {

    /** The selected home screen tile and its view id name. */
    public static LinearLayout currentLinear;
    public static String currentLinearId;
    /** When the current play started, in System.currentTimeMillis() terms. */
    public static long Timer;
    public static String lastPlayingSoundTag;

    public static ArrayList<SoundModel> GetSounds(Context context) {
        Resources resources = context.getResources();
        String[] values = resources.getStringArray(R.array.sound_values);
        String[] titles = resources.getStringArray(R.array.sound_titles);
        int[] soundTypes = resources.getIntArray(R.array.sound_types);
        int[] nextDurations = resources.getIntArray(R.array.sound_next_durations);

        ArrayList<SoundModel> sounds = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            SoundModel sound = new SoundModel();
            sound.Id = i + 1;
            sound.Title = titles[i];
            sound.SoundType = soundTypes[i];
            sound.Value = values[i];
            sound.NextDuration = nextDurations[i];
            sounds.add(sound);
        }
        return sounds;
    }

    /** Null when no sound has that id. */
    public static SoundModel GetSoundById(Context context, int id) {
        for (SoundModel sound : GetSounds(context)) {
            if (sound.Id == id)
                return sound;
        }
        return null;
    }

    /** Null when no sound has that name. */
    public static SoundModel GetSoundByValue(Context context, String value) {
        for (SoundModel sound : GetSounds(context)) {
            if (sound.Value.equals(value))
                return sound;
        }
        return null;
    }
}
