package app.alarm;

import android.media.AudioManager;
import android.content.Context;
import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class SoundManager {
    /**
     * Keyed by raw resource id. releaseAll resets and releases every stored player, then empties
     * the map.
     */
    public static final HashMap players = new HashMap();

    public static void releaseAll() {
        HashMap map = players;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            MediaPlayer mediaPlayer = (MediaPlayer) entry.getValue();
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        map.clear();
    }

    public static void playSound(Context context, int resId, boolean looping) {
        MediaPlayer player = MediaPlayer.create(context, resId);
        if (player != null) {
            // A null from create is ignored, and nothing is stored.
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setLooping(looping);
            player.start();
            // A player already stored for this id is released, or it would play on unreachable.
            MediaPlayer earlier = (MediaPlayer) players.put(resId, player);
            if (earlier != null) {
                earlier.reset();
                earlier.release();
            }
        }
    }
}
