/*
 * Plays one background music track at a time through a single MediaPlayer. play ignores a request
 * for the track it already holds. Otherwise it stops and releases the old player and builds a new
 * one, but only if the background-music preference is on. When the new track equals resumeTrackId
 * and a nonzero seekPosition is saved, playback starts there and the position is cleared so it is
 * used once. Errors are logged under tag instead of thrown.
 */
package app.alarm;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

public final class MusicPlayer {
    public final Context context;
    public MediaPlayer player;
    public final String tag;
    public int currentTrackId = 0;
    public int seekPosition;
    public int resumeTrackId;

    public MusicPlayer(Context context) {
        this.context = context;
        // MusicPlayer has 11 characters and 11 + 8 = 19, so the tag keeps the full prefixed name;
        // only names longer than 15 characters are cut to 14.
        String simpleName = MusicPlayer.class.getSimpleName();
        // Log tags are limited to 23 characters
        this.tag = simpleName.length() + 8 > 23 ? "routine_" + simpleName.subSequence(0, 14) : "routine_".concat(simpleName);
    }

    public final void play(int trackId, boolean looping) {
        // A null player forces a rebuild even when the same id is requested again, for example
        // after create returned null.
        if (trackId != this.currentTrackId || this.player == null) {
            // Cleared first so that, with music disabled, no track counts as current.
            this.currentTrackId = 0;
            MediaPlayer oldPlayer = this.player;
            if (oldPlayer != null) {
                oldPlayer.stop();
                oldPlayer.reset();
                oldPlayer.release();
            }
            this.player = null;
            Context context = this.context;
            if (AppUtils.isBackgroundMusicEnabled(context)) {
                try {
                    this.currentTrackId = trackId;
                    MediaPlayer newPlayer = MediaPlayer.create(context, trackId);
                    this.player = newPlayer;
                    // Resume a previously interrupted track from its saved position
                    if (trackId == this.resumeTrackId) {
                        int position = this.seekPosition;
                        if (position != 0) {
                            if (newPlayer != null) {
                                newPlayer.seekTo(position);
                            }
                            this.seekPosition = 0;
                        }
                    }
                    MediaPlayer currentPlayer = this.player;
                    if (currentPlayer != null) {
                        // Attributes, looping and start are applied after create, which returns an
                        // already prepared player.
                        currentPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
                        currentPlayer.setLooping(looping);
                        currentPlayer.start();
                        return;
                    }
                } catch (Exception e) {
                    Log.w(this.tag, "Error occurred when playing music with trackId: " + trackId, e);
                }
            }
        }
    }
}
