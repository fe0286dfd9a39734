/*
 * Shows a row of muted video cards, each backed by its own ExoPlayer built in the constructor, so
 * players and videos share indexes. onBindViewHolder sizes the card, attaches that position's
 * player to the item's SurfaceView and prepares the raw resource named by the Counter's count.
 * playAt then starts one player and pauses the rest. When a player reaches its end, its listener
 * scrolls the list held by pageListener to the next index, so pageListener must be a
 * SecondPaymentBinding for auto-advance to happen.
 */
package app.device.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.recording.Counter;
import app.recording.SecondPaymentBinding;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import com.common.recording.R;

import java.util.ArrayList;
import java.util.List;

import shared.common.ui.util.UiUtils;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    /**
     * Indexed in step with players; each entry's count forms the rawresource URI that its player
     * loads.
     */
    public List<Counter> videos;
    public List<SimpleExoPlayer> players;
    public int itemWidth;
    public int itemHeight;

    public BannerAdapter(List<Counter> videos, Context context) {
        this.videos = videos;

        // Card width is the screen width minus 80 dp. Height keeps a 720:540 (4:3) ratio, e.g.
        // width 1000 gives 750; multiplying first keeps integer precision.
        itemWidth = UiUtils.getScreenWidth(context) - UiUtils.dpToPx(context, 80.0F);
        itemHeight = itemWidth * 540 / 720;

        players = new ArrayList<>();

        // One player per video, so players.get(i) always plays videos.get(i); nothing here adds or
        // removes players later.
        for (int i = 0; i < videos.size(); i++) {
            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context);
            SimpleExoPlayer player = builder.build();
            int finalI = i;
            player.addListener(new Player.EventListener() {

                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_ENDED) {
                        Log.i("--->", "播放完成");
                        // 播放结束后滚动到下一个视频
                        if (pageListener != null){
                            // Index 2 wraps back to 0 and any other index advances by one, e.g.
                            // index 0 scrolls to 1. The cast assumes pageListener is a
                            // SecondPaymentBinding.
                            int nextPosition = finalI == 2 ? 0 : finalI+1;
                            ((SecondPaymentBinding)pageListener).recyclerView.smoothScrollToPosition(nextPosition);
                        }
                    }
                }
            });
            players.add(player);
        }
    }

    public interface OnBannerPageListener {
    }

    /**
     * Null until the caller sets it; while null, a finished video does not advance the list.
     */
    public OnBannerPageListener pageListener;

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_video, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {


        // The cast requires the card's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.cardView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        holder.cardView.setLayoutParams(params);

        // A recycled holder rebinds its SurfaceView to the player for its new position. Playback
        // is only prepared here; starting it is left to playAt.
        SimpleExoPlayer player = players.get(position);
        player.setVideoSurfaceView(holder.surfaceView);
        player.setMediaItem(MediaItem.fromUri("rawresource:///" + videos.get(position).count));
        player.setVolume(0.0f);
        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        player.prepare();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Only the player at position gets setPlayWhenReady(true), and only when it is not playing; every
     * other player gets false. An out-of-range position gives false to all of them.
     */
    public void playAt(int position) {
        for (int i = 0; i < players.size(); i++) {
            SimpleExoPlayer player = players.get(i);
            if (i == position) {
                if (!player.isPlaying()) {
                    // Reloads and re-prepares the item before starting, so a player that has ended
                    // can be started again.
                    player.setMediaItem(MediaItem.fromUri("rawresource:///" + videos.get(i).count ));
                    player.setVolume(0.0f);
                    player.setRepeatMode(Player.REPEAT_MODE_OFF);
                    player.prepare();
                    players.get(i).setPlayWhenReady(true);
                }
            } else {
                players.get(i).setPlayWhenReady(false);
            }
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public SurfaceView surfaceView;
        public CardView cardView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.item_card);
            surfaceView = itemView.findViewById(R.id.item_sfv);
        }
    }
}
