/*
 * Shows each hot playlist as a titled row holding its own horizontal song list, followed by one
 * loading footer row. getItemViewType marks positions below the list size as type 0 and the extra
 * last position as type 1. createHotPlaylistItem and bindHotPlaylistItem branch on that type to
 * inflate and fill the matching holder. The footer's visibility comes from a flag set through
 * setLoadingHidden.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.HotPlaylistResponse;

import java.util.ArrayList;

public class HotPlaylistAdapter extends RecyclerView.Adapter{
    Context context;
    ArrayList<HotPlaylistResponse> playlists;
    private boolean loadingHidden=false;
    public HotPlaylistAdapter(Context context, ArrayList<HotPlaylistResponse> playlists) {
        this.context = context;
        this.playlists = playlists;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHotPlaylistItem(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        bindHotPlaylistItem((BaseHotPlaylistViewHolder) holder, position);
    }

    /**
     * Any view type other than 0 gets the loading footer layout.
     */
    public BaseHotPlaylistViewHolder createHotPlaylistItem(ViewGroup parent, int viewType){
        if (viewType==0) {
            return new HotPlaylistViewHolder(this, LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hot_playlist_item, parent, false));
        }
        else {
            return new LoadingViewHolder(this, LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hot_playlist_loading_item,parent,false));
        }
    }
    public void bindHotPlaylistItem(BaseHotPlaylistViewHolder holder, int position){
        if (holder.getItemViewType()==0){
            HotPlaylistResponse playlist = playlists.get(position);
            HotPlaylistViewHolder hotHolder=(HotPlaylistViewHolder)holder;
            hotHolder.title.setText(playlist.getTitle());
            // A new inner adapter is built on each bind, so a recycled row shows the songs of the
            // playlist now at this position.
            hotHolder.songList.setAdapter(new HotPlaylistAdapter2(context,playlist.getData(),true));
        }
        else if (holder.getItemViewType()==1){
            if (loadingHidden){
                ((LoadingViewHolder)holder).content.setVisibility(View.GONE);
            }
            else{
                ((LoadingViewHolder)holder).content.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Only stores the flag and does not notify the list, so the footer picks it up the next time
     * it is bound.
     */
    public void setLoadingHidden(boolean isHidden){
        this.loadingHidden=isHidden;
    }
    // The last position is the loading footer.
    @Override
    public int getItemViewType(int position) {
        // With 3 playlists, positions 0 to 2 are type 0 and position 3 is type 1.
        if (position<playlists.size())
            return 0;
        else return 1;
    }
    @Override
    public int getItemCount() {
        // The extra item is the footer, so an empty list still shows one row.
        return playlists.size()+1;
    }
}
