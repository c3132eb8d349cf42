package ns.com.babysleepsounds.Service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

/**
 * Plays one raw sound at a time for the bound player screen. Sound type 1 loops with no pause;
 * type 2 plays again nextDuration ms after each end.
 */
public class SoundService extends Service {

    public AudioManager audioManager;

    private final IBinder binder = new SoundServiceBinder();
    private final Handler handler = new Handler();
    private MediaPlayer mediaPlayer;

    private final Runnable replay = new Runnable() {
        @Override
        public void run() {
            mediaPlayer.start();
        }
    };

    public class SoundServiceBinder extends Binder {
        public SoundService getService() {
            return SoundService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Replaces whatever plays with the raw resource resourceId.
     */
    public void playLoop(int soundType, int resourceId, final int nextDuration) {
        stopLoop(soundType);

        mediaPlayer = MediaPlayer.create(this, resourceId);
        if (soundType == 1) {
            mediaPlayer.setLooping(true);
        } else {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    handler.postDelayed(replay, nextDuration);
                }
            });
        }
        mediaPlayer.start();
    }

    /**
     * Stops and releases the player and cancels a pending repeat.
     */
    public void stopLoop(int soundType) {
        handler.removeCallbacks(replay);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
