/*
 * Lists songs, albums, artists or playlists in one row layout. A mode fixed at construction picks
 * the list: 1 songs, 2 albums, 3 artists, any other value playlists. In song mode, the row of the
 * current song gets a highlight and a single shared visualizer view, created on first bind and
 * moved between rows. Binding records that row as the active holder, with its song id and
 * position. Detaching stops the visualizer and removes it from that row, and attaching puts it
 * back when the attached flag is set.
 */
package com.dortalor.iplaymusic.musicplayer.home.quicktheme;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.AlbumEntity;
import com.dortalor.iplaymusic.musicplayer.entity.ArtistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.TimeFormat;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.service.SwipeService;

import iplay.visualplayer.effect.BarEffect;
import iplay.visualplayer.views.VisualizerSurfaceView;

import java.util.ArrayList;

public class SwipeMusicFilterAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * One instance is shared by every row. A view can have only one parent, so adding it to a row
     * while another row still holds it throws IllegalStateException, which both add sites catch.
     */
    VisualizerSurfaceView visualizer;
    ArrayList<SongEntity> songs;
    ArrayList<ArtistEntity> artists;
    ArrayList<AlbumEntity> albums;
    ArrayList<PlaylistEntity> playlists;
    private BarEffect visualEffect;
    /**
     * Fixed for the adapter's life and read on every bind, count and id lookup.
     */
    int mode;
    /**
     * Gates re-adding the visualizer in attachHolder; changed only through setAttached.
     */
    private boolean attached;
    /**
     * The song id and layout position are captured when the playing row was last bound. With
     * activeHolder, they identify which row owns the visualizer.
     */
    private long playingId;
    private int playingPosition;
    private SwipeMusicFilterViewHolder activeHolder = null;

    public SwipeMusicFilterAdapter(Context context, ArrayList<SongEntity> songs,
                                   ArrayList<AlbumEntity> albums,
                                   ArrayList<ArtistEntity> artists,
                                   ArrayList<PlaylistEntity> playlists,
                                   int mode) {
        this.context = context;
        this.songs = songs;
        this.albums = albums;
        this.artists = artists;
        this.playlists = playlists;
        this.mode = mode;
    }


    public SwipeMusicFilterViewHolder getActiveHolder() {
        return activeHolder;
    }

    @Override
    public SwipeMusicFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SwipeMusicFilterViewHolder) holder, position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachHolder((SwipeMusicFilterViewHolder) holder);

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        releaseHolder((SwipeMusicFilterViewHolder) holder);
    }

    public SwipeMusicFilterViewHolder createHolder(ViewGroup parent, int viewType) {
        return new SwipeMusicFilterViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_musicfilter_item_child, parent, false));
    }

    public void releaseHolder(SwipeMusicFilterViewHolder holder) {
        // All three checks must hold. A recycled holder that was active but now shows another song
        // fails the id check, so the visualizer is left alone.
        if (mode == 1 && holder == activeHolder && getItemId(holder.getLayoutPosition()) == playingId) {
            visualizer.stopRendering();
            holder.rightItem.removeView(visualizer);
        }

        super.onViewDetachedFromWindow(holder);
    }

    public void bindHolder(SwipeMusicFilterViewHolder holder, int position) {

        switch (mode) {
            case 1:
                // Built only on the first song-mode bind. These effect settings persist because
                // every row reuses this same instance.
                if (visualizer == null) {
                    visualizer = new VisualizerSurfaceView(context);
                    // Sized from dimension resources and centered vertically within the row's
                    // right-hand RelativeLayout.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen._50sdp), context.getResources().getDimensionPixelSize(R.dimen._30sdp));
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    visualizer.setLayoutParams(params);
                    visualizer.setEffectById(1);
                    visualEffect = (BarEffect) visualizer.getE();
                    visualEffect.setNumberColum(18);
                    visualEffect.setHueColor(false);
                    visualEffect.setFillColor(context.getResources().getColor(R.color.blue_77D8FD));
                    visualEffect.setDamping(0.8f);
                    visualEffect.setBarWidth(2);
                    visualEffect.setScale(0.1f);
                    visualEffect.setBorderWidth(0);
                    visualEffect.setSensivity(0.5f);
                }

                holder.nameView.setText(songs.get(position).getNameSong());
                holder.artistsView.setText(songs.get(position).getNameArtist());
                holder.timeView.setText(TimeFormat.formatDuration(songs.get(position).getDurationSong()));
                holder.timeView.setVisibility(View.VISIBLE);
                holder.indexImage.setImageResource(R.drawable.ic_swipe_item_allsong);
                holder.gotoImage.setVisibility(View.GONE);

                // The playback service may not exist yet, which the null check covers. The -1
                // check keeps the lookup into the service's song list from running with no current
                // index.
                PlayMusicLocalService service = PlayMusicLocalService.getInstance();

                // A row counts as playing when its song id equals the id of the service's current
                // song.
                if (service != null && service.getCurrentIndex() != -1 && service.getSongs().get(service.getCurrentIndex()).getIdSong().equals(songs.get(position).getIdSong())) {
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.blue_77D8FD));
                    holder.indexImage.setImageResource(R.drawable.ic_swipe_item_allsong_playing);
                    holder.nameView.setSelected(true);
                    holder.artistsView.setSelected(true);
                    // Child index 2 of the right container is the visualizer's slot, and an empty
                    // slot means this row does not host it yet. If another row still holds it,
                    // addView throws and the catch leaves it there.
                    if (holder.rightItem.getChildAt(2) == null)
                        try {
                            holder.rightItem.addView(visualizer, 2);
                            // The visualizer is made visible only when playback is active, the
                            // swipe layout is open and effect type 0 is selected.
                            if (SwipeService.getInstance().getSwipeLayout().isPlaybackActive() && SwipeService.getInstance().getSwipeLayout().isOpened() && PlayerPreferences.getSelectedEffectType(context) == 0) {
                                visualizer.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    // Rendering starts for effect type 0 during active playback, even if the view
                    // was already in this row.
                    if (SwipeService.getInstance().getSwipeLayout().isPlaybackActive() && PlayerPreferences.getSelectedEffectType(context) == 0)
                        visualizer.startRendering();

                    // Effect type 1 swaps the visualizer for the equalizer view, which animates
                    // only while the service reports playing.
                    if (PlayerPreferences.getSelectedEffectType(context) == 1) {
                        holder.equalizer.setVisibility(View.VISIBLE);

                        visualizer.setVisibility(View.GONE);
                        if (PlayMusicLocalService.getInstance().isPlaying())
                            holder.equalizer.startAnimating();
                    } else {
                        holder.equalizer.setVisibility(View.GONE);
                        if (holder.equalizer.isAnimating()) holder.equalizer.stopAnimating();
                    }

                    // The duration is hidden on the playing row, leaving its right side to the
                    // visualizer or equalizer.
                    holder.timeView.setVisibility(View.GONE);

                    // Recording the holder, its song id and its position lets releaseHolder,
                    // attachHolder, setPlaying and getPlayingPosition find the playing row later.
                    this.activeHolder = holder;
                    playingId = getItemId(position);
                    playingPosition = holder.getLayoutPosition();

                } else {
                    // A recycled holder may have shown the playing song before, so its highlight,
                    // selection and equalizer state are reset here.
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.black_3F3F3F));
                    holder.nameView.setSelected(false);
                    holder.artistsView.setSelected(false);
                    holder.timeView.setVisibility(View.VISIBLE);
                    holder.equalizer.setVisibility(View.GONE);
                    if (holder.equalizer.isAnimating()) holder.equalizer.stopAnimating();
                }
                // Song rows keep the goto icon hidden
                return;
            // Album rows keep the artist line for the album artist, while artist and playlist rows
            // hide it.
            case 2:
                holder.nameView.setText(albums.get(position).getNameAlbum());
                holder.artistsView.setText(albums.get(position).getAlbArtist());
                holder.timeView.setVisibility(View.GONE);
                holder.indexImage.setImageResource(R.drawable.ic_swipe_item_album);
                break;
            case 3:
                holder.nameView.setText(artists.get(position).getNameArtist());
                holder.artistsView.setVisibility(View.GONE);
                holder.timeView.setVisibility(View.GONE);
                holder.indexImage.setImageResource(R.drawable.ic_swipe_item_artist);
                break;
            default:
                // If the playlist lookup throws, the trace is printed and the row keeps whatever
                // name it showed before.
                try {
                    holder.nameView.setText(playlists.get(position).getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.artistsView.setVisibility(View.GONE);
                holder.timeView.setVisibility(View.GONE);
                holder.indexImage.setImageResource(R.drawable.ic_swipe_item_playlsit);
                break;
        }

        // Reached only by album, artist and playlist rows, since the song case returns before it.
        holder.gotoImage.setVisibility(View.VISIBLE);
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public VisualizerSurfaceView getVisualizer() {
        return visualizer;
    }

    public void attachHolder(SwipeMusicFilterViewHolder holder) {

        // Unlike bindHolder, this only re-inserts the visualizer; its rendering and visibility are
        // left as they were.
        super.onViewAttachedToWindow(holder);
        if (mode == 1 && attached && holder == activeHolder && getItemId(holder.getLayoutPosition()) == playingId) {
            if (holder.rightItem.getChildAt(2) == null)
                try {
                    holder.rightItem.addView(visualizer, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    public void setPlaying(boolean isPlaying) {
        // Does nothing until a playing row has been bound. Otherwise it affects only the equalizer
        // of the last recorded playing row, whether it is visible or not.
        if (activeHolder != null)
            if (isPlaying) activeHolder.equalizer.startAnimating();
            else activeHolder.equalizer.stopAnimating();
    }

    @Override
    public long getItemId(int position) {
        // Song mode uses the song id, so releaseHolder and attachHolder can match a row against
        // playingId. Other modes get RecyclerView's default NO_ID.
        if (mode == 1) return songs.get(position).getIdSong();
        else return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // A null list for the current mode makes this throw NullPointerException.
        ArrayList list;
        switch (mode) {
            case 1:
                list = songs;
                break;
            case 2:
                list = albums;
                break;
            case 3:
                list = artists;
                break;
            default:
                list = playlists;
        }
        return list.size();
    }

    public ArrayList<SongEntity> getSongs() {
        return songs;
    }

    public ArrayList<PlaylistEntity> getPlaylists() {
        return playlists;
    }

    public ArrayList<AlbumEntity> getAlbums() {
        return albums;
    }

    public ArrayList<ArtistEntity> getArtists() {
        return artists;
    }

    /**
     * This is the layout position captured at the playing row's last bind; it is not updated if
     * rows move afterwards.
     */
    public int getPlayingPosition() {
        return playingPosition;
    }


}
