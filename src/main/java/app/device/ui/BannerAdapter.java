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

import c.g.b.b.g0;
import c.g.b.b.i1;
import c.g.b.b.k1;
import c.g.b.b.o0;
import c.g.b.b.w1.s0;
import c.g.b.b.x0;
import c.g.b.b.y0;
import c.g.b.b.z0;

import com.common.recording.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Video banner that creates one player per video up front; binding looks players up by position
 * and never creates new ones.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    public List<Counter> videos;
    public List<i1> players;
    public int itemWidth;
    public int itemHeight;

    public BannerAdapter(List<Counter> videos, Context context) {
        this.videos = videos;

        // Card width is N(context) minus D(context, 80). Height keeps a 720:540 (4:3) ratio, e.g.
        // width 1000 gives 750; multiplying first keeps integer precision.
        itemWidth = a.a.b.a.a_2.N(context) - a.a.b.a.a_2.D(context, 80.0F);
        itemHeight = itemWidth * 540 / 720;

        // Built once from videos' size, so videos must not grow after construction, because
        // players.get(position) must stay in range.
        players = new ArrayList<>();

        for (int i = 0; i < videos.size(); i++) {
            i1.b_2 builder = new i1.b_2(context);
            ((c.f.j0.i.d_2) null).n(!builder.o);
            builder.o = true;
            i1 player = new i1(builder);
            // Copied to an effectively final local so the listener below keeps its own index.
            int finalI = i;
            player.c(new z0.a_2() {

                @Override
                public void D(int state) {
                    // pageListener is read when the event fires, so it may be assigned after
                    // construction; it must be a SecondPaymentBinding.
                    if (state == 4) {
                        Log.i("--->", "播放完成");
                        // 播放结束后滚动到下一个视频
                        if (pageListener != null){
                            // The next index wraps from 2 back to 0: 0→1, 1→2, 2→0.
                            int nextPosition = finalI == 2 ? 0 : finalI+1;
                            ((SecondPaymentBinding)pageListener).recyclerView.k0(nextPosition);
                        }
                    }
                }

                @Override
                public void E(boolean playWhenReady, int reason) {
                    y0.d(this, playWhenReady, reason);
                }

                @Override
                public void H(s0 trackGroups, c.g.b.b.y1.k trackSelections) {
                    y0.m(this, trackGroups, trackSelections);
                }

                @Override
                public void L(x0 error) {
                    y0.e(this, error);
                }

                @Override
                public void T(boolean isLoading) {
                    y0.b(this, isLoading);
                }

                @Override
                public void c() {
                    y0.k(this);
                }

                @Override
                public void f(int repeatMode) {
                    y0.f(this, repeatMode);
                }

                @Override
                public void g(boolean playWhenReady, int playbackState) {
                    y0.h(this, playWhenReady, playbackState);
                }

                @Override
                public void h(int playbackState) {
                    y0.i(this, playbackState);
                }

                @Override
                public void m(int shuffleModeEnabled) {
                    y0.j(this, shuffleModeEnabled);
                }

                @Override
                public void n(g0 params) {
                    y0.g(this, params);
                }

                @Override
                public void q(boolean enabled) {
                    y0.a(this, enabled);
                }

                @Override
                public void s(o0 mediaItem, int reason) {
                    y0.c(this, mediaItem, reason);
                }

                @Override
                public void y(k1 playbackParams, int reason) {
                    y0.l(this, playbackParams, reason);
                }
            });
            players.add(player);
        }
    }

    public interface OnBannerPageListener {
    }

    public OnBannerPageListener pageListener;

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_video, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {


        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.cardView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        holder.cardView.setLayoutParams(params);

        i1 player = players.get(position);
        player.p(holder.surfaceView);
        // Uses the same URI form as playAt; keep both in step.
        player.k(o0.b("rawresource:///" + videos.get(position).count));
        player.q(0.0f);
        player.m(0);
        player.h();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Only the player at position gets l(true), and only when its a() is false; every other player
     * gets l(false). An out-of-range position gives l(false) to all of them.
     */
    public void playAt(int position) {
        for (int i = 0; i < players.size(); i++) {
            i1 player = players.get(i);
            if (i == position) {
                if (!player.a()) {
                    player.k(o0.b("rawresource:///" + videos.get(i).count ));
                    player.q(0.0f);
                    player.m(0);
                    player.h();
                    players.get(i).l(true);
                }
            } else {
                players.get(i).l(false);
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
