package welcome.distribution

import android.media.MediaPlayer

/** The welcome screen's background video plays on a loop once it is prepared. */
class VideoPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        player.isLooping = true
    }
}
