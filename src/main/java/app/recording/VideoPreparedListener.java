/*
 * Starts the payment screen's background video once the player is prepared, cropped to fill the
 * view and looping.
 */
package app.recording;

import android.media.MediaPlayer;

import com.common.recording.PaymentActivity;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public VideoPreparedListener(PaymentActivity activity) {}

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Zero volume on both channels mutes the looping video.
        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        mp.setLooping(true);
        mp.start();
        mp.setVolume(0.0f, 0.0f);
    }
}
