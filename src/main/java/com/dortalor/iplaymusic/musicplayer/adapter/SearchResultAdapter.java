/*
 * Shows one kind of local search result at a time, chosen by displayType: 1 for songs, 2 for
 * albums, 3 for artists and any other value for playlists. The same value picks the row layout,
 * the list that getItemCount measures and the binding branch, so only the list for the shown type
 * is ever read. View holders read context, handler, displayType and listener straight from this
 * adapter's package-private fields when a row is tapped.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.AlbumEntity;
import com.dortalor.iplaymusic.musicplayer.entity.ArtistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultViewHolder> {

    /**
     * Package-private so the click listeners can reach it through their holder.
     */
    Context context;
    int displayType;
    OnSearchItemClickListener listener;
    /**
     * One Handler shared by all rows and passed to disableViewTemporarily whenever a row is
     * tapped.
     */
    Handler handler=new Handler();
    private ArrayList<SongEntity> songs;
    private ArrayList<AlbumEntity> albums;
    private ArrayList<ArtistEntity> artists;
    private ArrayList<PlaylistEntity> playlists;

    public SearchResultAdapter(Context context,
                               ArrayList<SongEntity> songs,
                               ArrayList<AlbumEntity> albums,
                               ArrayList<ArtistEntity> artists,
                               ArrayList<PlaylistEntity> playlists,
                               int displayType,
                               OnSearchItemClickListener listener) {
        this.context = context;
        this.songs = songs;
        this.albums = albums;
        this.artists = artists;
        this.playlists = playlists;
        this.displayType = displayType;
        this.listener = listener;
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // type 1 lists songs; every other type uses the layout with artwork
        if (displayType == 1) {
            return new SearchSongViewHolder(this, LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.allsong_item, parent, false));
        } else {
            return new SearchHasArtViewHolder(this, LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_has_art_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        // The branch is chosen by holder class, which onCreateViewHolder decided from displayType,
        // so a song holder is always bound from the songs list.
        if (holder instanceof SearchSongViewHolder) {
            SearchSongViewHolder holder1= (SearchSongViewHolder) holder;
            holder1.artistText.setText(songs.get(position).getNameArtist());
            holder1.nameText.setText(songs.get(position).getNameSong());
            // With no art path, the default song image is loaded with a fade-in. With a path, the
            // same default appears only if loading fails.
            if (songs.get(position).getAlbumArt() != null) {
                Glide.with(context)
                        .load(songs.get(position).getAlbumArt()).asBitmap()
                        .error(R.drawable.img_default_song)
                        .into(holder1.artImage);
            } else {
                Glide.with(context).load(R.drawable.img_default_song).asBitmap()
                        .animate(R.anim.alpha_in).into(holder1.artImage);
            }
        } else if (holder instanceof SearchHasArtViewHolder) {
            // Must stay in line with the switch in getItemCount. Its default branch reads
            // playlists, so a display type outside 1 to 3 shows playlists in both methods.
            switch (displayType){
                default:
                    SearchHasArtViewHolder holder4= (SearchHasArtViewHolder) holder;
                    holder4.textPrimary.setText(playlists.get(position).getName());
                    // Playlist rows, like artist rows, hide the secondary line and use a fixed
                    // drawable instead of loaded art.
                    holder4.textSecondary.setVisibility(View.GONE);
                    holder4.artImage.setImageResource(R.drawable.img_default_playlist);
                    break;
                case 2:
                    // The album drawable serves both as the placeholder while the art loads and as
                    // the image kept when loading fails.
                    Glide.with(context).load(albums.get(position).getAlbArt()).asBitmap()
                            .error(R.drawable.img_default_album)
                            .placeholder(R.drawable.img_default_album)
                            .into(((SearchHasArtViewHolder) holder).artImage);
                    SearchHasArtViewHolder holder2= (SearchHasArtViewHolder) holder;
                    holder2.textPrimary.setText(albums.get(position).getNameAlbum());
                    holder2.textSecondary.setText(albums.get(position).getAlbArtist());
                    break;
                case 3:
                    SearchHasArtViewHolder holder3= (SearchHasArtViewHolder) holder;
                    holder3.textPrimary.setText(artists.get(position).getNameArtist());
                    holder3.textSecondary.setVisibility(View.GONE);
                    holder3.artImage.setImageResource(R.drawable.img_default_singer);
                    break;
            }

        }
    }

    @Override
    public int getItemCount() {
        // The count follows the same mapping as binding. For example, displayType 2 with 5 albums
        // gives 5 rows whatever the sizes of the other lists.
        switch (displayType) {
            case 1:
                return songs.size();
            case 2:
                return albums.size();
            case 3:
                return artists.size();
            default:
                return playlists.size();
        }
    }



}
