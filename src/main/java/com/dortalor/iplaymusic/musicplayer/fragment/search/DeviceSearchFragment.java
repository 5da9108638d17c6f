package com.dortalor.iplaymusic.musicplayer.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter.OnSearchItemClickListener;
import com.dortalor.iplaymusic.musicplayer.adapter.SearchResultAdapter;
import com.dortalor.iplaymusic.musicplayer.animator.BaseFragment;
import com.dortalor.iplaymusic.musicplayer.entity.AlbumEntity;
import com.dortalor.iplaymusic.musicplayer.entity.ArtistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;

import java.util.ArrayList;

/**
 * Search page 1: songs, albums, artists and playlists on the device whose names match the
 * searched text, one titled section each. A tapped result is handed back to the main screen
 * (search_type 1 to 4, with search_id for albums, artists and playlists), which opens or plays
 * it.
 */
public class DeviceSearchFragment extends BaseFragment implements OnSearchItemClickListener {

    /**
     * Display types of SearchResultAdapter, in section order.
     */
    private static final int TYPE_SONG = 1;
    private static final int TYPE_ALBUM = 2;
    private static final int TYPE_ARTIST = 3;
    private static final int TYPE_PLAYLIST = 4;

    private ArrayList<SongEntity> songs = new ArrayList<>();
    private ArrayList<AlbumEntity> albums = new ArrayList<>();
    private ArrayList<ArtistEntity> artists = new ArrayList<>();
    private ArrayList<PlaylistEntity> playlists = new ArrayList<>();

    /**
     * One title and one list per display type, indexed by type - 1.
     */
    private TextView[] sectionTitles = new TextView[4];
    private RecyclerView[] sectionLists = new RecyclerView[4];
    private SearchResultAdapter[] adapters = new SearchResultAdapter[4];
    private TextView noResultText;
    /**
     * A query set before the view exists is run once the view is ready.
     */
    private String query = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This page has no layout file: four titled lists in one scrolling column, and a centred
        // text for an empty result.
        Context viewContext = inflater.getContext();
        FrameLayout root = new FrameLayout(viewContext);
        NestedScrollView scrollView = new NestedScrollView(viewContext);
        LinearLayout column = new LinearLayout(viewContext);
        column.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (8 * viewContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 4; i++) {
            TextView title = new TextView(viewContext);
            title.setPadding(padding, padding, padding, padding);
            column.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView list = new RecyclerView(viewContext);
            column.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        scrollView.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView empty = new TextView(viewContext);
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    protected void bindViews(View view) {
        ViewGroup root = (ViewGroup) view;
        ViewGroup column = (ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < 4; i++) {
            sectionTitles[i] = (TextView) column.getChildAt(i * 2);
            sectionLists[i] = (RecyclerView) column.getChildAt(i * 2 + 1);
            sectionLists[i].setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // The column scrolls as a whole, so each list shows all its rows.
            sectionLists[i].setNestedScrollingEnabled(false);
        }
        noResultText = (TextView) root.getChildAt(1);
    }

    @Override
    protected void setupData() {
        sectionTitles[TYPE_SONG - 1].setText(getString(R.string.all_songs));
        sectionTitles[TYPE_ALBUM - 1].setText(getString(R.string.albums));
        sectionTitles[TYPE_ARTIST - 1].setText(getString(R.string.singers));
        sectionTitles[TYPE_PLAYLIST - 1].setText(getString(R.string.playlists));
        noResultText.setText(getString(R.string.no_results));
        for (int type = TYPE_SONG; type <= TYPE_PLAYLIST; type++) {
            adapters[type - 1] = new SearchResultAdapter(context, songs, albums, artists, playlists, type, this);
            sectionLists[type - 1].setAdapter(adapters[type - 1]);
        }
        if (query.length() > 0) {
            setQuery(query);
        } else {
            showResults();
        }
    }

    /**
     * Searches the device for the text and shows what matches.
     */
    public void setQuery(String query) {
        this.query = query;
        // Before the view exists the query is only kept; setupData runs it.
        if (noResultText == null) {
            return;
        }
        songs.clear();
        albums.clear();
        artists.clear();
        playlists.clear();
        if (query.trim().length() > 0) {
            songs.addAll(MediaStoreUtils.searchSongs(context, query));
            albums.addAll(MediaStoreUtils.searchAlbums(context, query));
            artists.addAll(MediaStoreUtils.searchArtists(context, query));
            playlists.addAll(MediaStoreUtils.searchPlaylists(context, query));
        }
        showResults();
    }

    public void setKeyword(String keyword) {
        setQuery(keyword);
    }

    /**
     * Empties the results.
     */
    public void clear() {
        setQuery("");
    }

    /**
     * Only sections with results show their title; the empty text shows when a search found
     * nothing.
     */
    private void showResults() {
        int total = 0;
        for (int i = 0; i < 4; i++) {
            adapters[i].notifyDataSetChanged();
            int count = adapters[i].getItemCount();
            total += count;
            sectionTitles[i].setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            sectionLists[i].setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
        noResultText.setVisibility(total == 0 && query.trim().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(int displayType, int position) {
        // A row tapped while it had no layout position reports -1; it is ignored.
        if (position < 0) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("search_type", displayType);
        switch (displayType) {
            case TYPE_SONG:
                // The found songs become the play list; the main screen plays the current index.
                PlayMusicLocalService localService = PlayMusicLocalService.getInstance();
                localService.getSongs().clear();
                localService.getSongs().addAll(songs);
                localService.setCurrentIndex(position);
                break;
            case TYPE_ALBUM:
                intent.putExtra("search_id", albums.get(position).getIdAlbum());
                break;
            case TYPE_ARTIST:
                intent.putExtra("search_id", artists.get(position).getIdArtists());
                break;
            default:
                intent.putExtra("search_type", TYPE_PLAYLIST);
                intent.putExtra("search_id", playlists.get(position).getId());
                break;
        }
        getActivity().setResult(-1, intent);
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {

    }
}
