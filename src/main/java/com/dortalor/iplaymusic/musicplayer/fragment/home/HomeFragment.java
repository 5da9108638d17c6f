/*
 * Builds the online home screen: a slideshow and five lists (new songs, hot tracks, hot playlists,
 * top charts, top singers), each with a progress wheel and a More button. bindViews finds the
 * views and sets layout managers. setupData then attaches adapters over the field lists and, when
 * online, sends up to six requests. The callbacks for those requests receive this fragment and can
 * reach its package-visible lists, adapters and wheels. More taps post an on_more_item_online
 * event naming the section. Tapping the offline message posts a retry command, which this
 * fragment's own subscriber handles by checking the network again and reloading. AdsController
 * effect changes adjust the ad position in the hot-track adapter.
 */
package com.dortalor.iplaymusic.musicplayer.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter3.HotPlaylistAdapter3;
import com.dortalor.iplaymusic.musicplayer.adapter3.NewSongsAdapter;
import com.dortalor.iplaymusic.musicplayer.adapter3.TopChartAdapter;
import com.dortalor.iplaymusic.musicplayer.adapter3.TopSingerAdapter;
import com.dortalor.iplaymusic.musicplayer.adapter3.TrackHotAdapter;
import com.dortalor.iplaymusic.musicplayer.animator.BaseFragment;
import com.dortalor.iplaymusic.musicplayer.api.HomeTopSingerClient;
import com.dortalor.iplaymusic.musicplayer.api.NewSongsClient;
import com.dortalor.iplaymusic.musicplayer.api.PlaylistCategoryClient;
import com.dortalor.iplaymusic.musicplayer.api.SlideShowClient;
import com.dortalor.iplaymusic.musicplayer.api.TopChartClient;
import com.dortalor.iplaymusic.musicplayer.api.TrackHotClient;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.NetworkUtils;
import com.dortalor.iplaymusic.musicplayer.media.RemoteConfigManager;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.HomeTopSingerResponse;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.NewSongsResponse;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.TopChartResponse;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.TrackHotResponse;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.PlaylistCategory;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.dortalor.iplaymusic.musicplayer.theme.EffectChangeListener;
import com.dortalor.iplaymusic.musicplayer.view.customview.ProgressWheel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements EffectChangeListener {
    private RecyclerView newSongsRecycler;
    private RecyclerView trackHotRecycler;
    private RecyclerView hotPlaylistRecycler;
    private RecyclerView topChartRecycler;
    private RecyclerView topSingerRecycler;
    private RelativeLayout newSongsMore;
    private RelativeLayout trackHotMore;
    private RelativeLayout hotPlaylistMore;
    private RelativeLayout topChartMore;
    private RelativeLayout topSingerMore;
    private TextView notConnectedText;
    private ScrollView contentScroll;
    /**
     * Package-visible, like the adapters and lists below, so the request callbacks built with this
     * fragment can reach them.
     */
    ProgressWheel newSongsProgress;
    ProgressWheel trackHotProgress;
    ProgressWheel hotPlaylistProgress;
    ProgressWheel topChartProgress;
    ProgressWheel topSingerProgress;
    ProgressWheel slideProgress;

    SliderLayout slideshow;
    NewSongsAdapter newSongsAdapter;
    TrackHotAdapter trackHotAdapter;
    HotPlaylistAdapter3 hotPlaylistAdapter;
    TopChartAdapter topChartAdapter;
    TopSingerAdapter topSingerAdapter;

    /**
     * Each list is given to its adapter in setupData. This class only clears it before a reload
     * and never assigns a new list.
     */
    ArrayList<TrackHotResponse> trackHots = new ArrayList<>();
    ArrayList<NewSongsResponse> newSongs = new ArrayList<>();
    ArrayList<PlaylistCategory> hotPlaylists = new ArrayList<>();
    ArrayList<HomeTopSingerResponse> topSingers = new ArrayList<>();
    ArrayList<TopChartResponse> topCharts = new ArrayList<>();
    /**
     * Gates loadSlideshow: while false the slideshow is requested, and once true, later retries
     * and effect changes skip it.
     */
    boolean slideshowLoaded;

    public HomeFragment() {
    }

    /**
     * Needs bindViews to have run, because it uses every view found there. The loading-tutorial
     * event is posted after the connectivity branch either way, so it fires even when offline.
     */
    @Override
    protected void setupData() {

        AdsController.getInstance().addEffectListener(this);
        slideshow.setPresetTransformer(SliderLayout.Transformer.Stack);
        slideshow.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // setDuration is the SliderLayout's interval between automatic slide changes, here 5000
        // ms.
        slideshow.setDuration(5000);

        newSongsAdapter = new NewSongsAdapter(context, newSongs, true);
        newSongsRecycler.setAdapter(newSongsAdapter);
        trackHotAdapter = new TrackHotAdapter(context, trackHots, true);
        trackHotRecycler.setAdapter(trackHotAdapter);
        hotPlaylistAdapter = new HotPlaylistAdapter3(context, hotPlaylists, true);
        hotPlaylistRecycler.setAdapter(hotPlaylistAdapter);
        topChartAdapter = new TopChartAdapter(context, topCharts, true);
        topChartRecycler.setAdapter(topChartAdapter);
        topSingerAdapter = new TopSingerAdapter(context, topSingers, true);
        topSingerRecycler.setAdapter(topSingerAdapter);

        // When connected, it hides the message, shows the scroll content and starts every section
        // load. When offline, it shows only the message, which acts as a retry button through
        // onClick.
        if (NetworkUtils.isConnected(context)) {
            notConnectedText.setVisibility(View.GONE);
            contentScroll.setVisibility(View.VISIBLE);
            loadSlideshow();
            loadTopHits();
            loadTrackHots();
            loadHotPlaylists();
            loadTopSingers();
            loadTopCharts();
        } else {
            notConnectedText.setVisibility(View.VISIBLE);
            contentScroll.setVisibility(View.GONE);
        }
        Log.e("HomeFragment", "initData: send progress");
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_add_loading_tutorial"));
    }

    @Override
    protected void bindViews(View view) {
        //slide show
        slideshow = view.findViewById(R.id.slide_fragment_home__slideShow);

        //recycler
        newSongsRecycler = view.findViewById(R.id.rcv_fragment_home__newSongs);
        trackHotRecycler = view.findViewById(R.id.rcv_fragment_home_trackHot);
        hotPlaylistRecycler = view.findViewById(R.id.rcv_fragmnet_home__hotPlaylist);
        topSingerRecycler = view.findViewById(R.id.rcv_fragmnet_home__topSinger);
        topChartRecycler = view.findViewById(R.id.rcv_fragmnet_home__topChart);

        //progress
        newSongsProgress = view.findViewById(R.id.fragment_home__progressLoadingNewSongs);
        trackHotProgress = view.findViewById(R.id.fragment_home__progressLoadingTrackHot);
        hotPlaylistProgress = view.findViewById(R.id.fragment_home__progressLoadingHotPlaylist);
        topChartProgress = view.findViewById(R.id.fragment_home__progressLoadingTopChart);
        topSingerProgress = view.findViewById(R.id.fragment_home__progressLoadingTopSinger);
        slideProgress = view.findViewById(R.id.fragment_home__progressLoadingSlide);

        //relative
        newSongsMore = view.findViewById(R.id.rll_fragmnet_home__newSongs_More);
        trackHotMore = view.findViewById(R.id.rll_fragmnet_home__trackHot_More);
        hotPlaylistMore = view.findViewById(R.id.rll_fragmnet_home__hotPlaylist_More);
        topChartMore = view.findViewById(R.id.rll_fragmnet_home_topChart_More);
        topSingerMore = view.findViewById(R.id.rll_fragmnet_home__topSinger_More);

        //text
        notConnectedText = view.findViewById(R.id.txv_fragment_home__notConnectText);

        //scroll
        contentScroll = view.findViewById(R.id.scv_fragment_home__content);

        // Only the hot-track list is vertical, and it also turns off nested scrolling; the other
        // four scroll horizontally. setHasFixedSize tells each RecyclerView that its own size does
        // not depend on its adapter's contents.
        newSongsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        newSongsRecycler.setHasFixedSize(true);
        trackHotRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        trackHotRecycler.setHasFixedSize(true);
        trackHotRecycler.setNestedScrollingEnabled(false);
        hotPlaylistRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        hotPlaylistRecycler.setHasFixedSize(true);
        topChartRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        topChartRecycler.setHasFixedSize(true);
        topSingerRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        topSingerRecycler.setHasFixedSize(true);

        // This fragment handles all six clicks in onClick, matching the view by identity.
        newSongsMore.setOnClickListener(this);
        trackHotMore.setOnClickListener(this);
        hotPlaylistMore.setOnClickListener(this);
        topChartMore.setOnClickListener(this);
        topSingerMore.setOnClickListener(this);
        // The offline message gets a listener too, so tapping it posts the retry command.
        notConnectedText.setOnClickListener(this);
    }

    /**
     * Each load method follows one pattern: it shows the section's wheel, clears its list so a
     * reload starts empty, then enqueues the request with a callback holding this fragment.
     */
    private void loadTopHits() {
        newSongsProgress.setVisibility(View.VISIBLE);
        newSongs.clear();
        NewSongsClient.getService(context).fetchNewSongs("music", "tophit").enqueue(new NewSongsCallback(this));
    }

    private void loadTrackHots() {
        trackHotProgress.setVisibility(View.VISIBLE);
        trackHots.clear();
        TrackHotClient.getService(context).fetchTrackHot("music2", "trackhot").enqueue(new TrackHotCallback(this));
    }

    private void loadHotPlaylists() {
        hotPlaylistProgress.setVisibility(View.VISIBLE);
        hotPlaylists.clear();
        PlaylistCategoryClient.getService(context).fetchPlaylistCategories("music", "hotplaylist").enqueue(new HotPlaylistCategoryCallback(this));
    }

    private void loadTopSingers() {
        topSingerProgress.setVisibility(View.VISIBLE);
        topSingers.clear();
        HomeTopSingerClient.getService(context).fetchTopSingers("music2", "topsinger").enqueue(new TopSingerCallback(this));
    }

    private void loadTopCharts() {
        topChartProgress.setVisibility(View.VISIBLE);
        topCharts.clear();
        TopChartClient.getService(context).fetchTopCharts("music", "globalchart").enqueue(new TopChartCallback(this));
    }

    /**
     * Unlike the other loads, it clears nothing. When slideshowLoaded is true it does nothing at
     * all, not even showing the wheel.
     */
    private void loadSlideshow() {
        if (!slideshowLoaded) {
            slideProgress.setVisibility(View.VISIBLE);
            SlideShowClient.getService(context).fetchSlideShows("music", "slideshow").enqueue(new SlideShowCallback(this));
        }
    }

    /**
     * When true, it fetches the hot-track ad position from RemoteConfigManager; when false, it
     * passes -1 instead. Either way the slideshow load is retried if its flag is still false, and
     * the whole hot-track adapter is rebound.
     */
    @Override
    public void onEffectChanged(boolean effectEnable) {
        if (effectEnable) {
            trackHotAdapter.setAdPosition(RemoteConfigManager.getInstance().getNativeTrackHotAdsPosition());
        } else {
            trackHotAdapter.setAdPosition(-1);
        }
        loadSlideshow();
        trackHotAdapter.notifyDataSetChanged();
    }

    /**
     * Created when the fragment is constructed, on that thread's Looper, and shared by every
     * disableViewTemporarily call in onClick.
     */
    private Handler handler = new Handler();

    /**
     * Each More button logs an analytics event and passes itself, the handler and 1000 to
     * disableViewTemporarily. It then builds an on_more_item_online entity with its section key
     * and -1; tapping Top Chart More, for example, posts the key "top_chart". Views not listed
     * return before posting, so the post at the end runs only with bus and entity both assigned.
     */
    @Override
    public void onClick(View v) {
        EventBus bus;
        EventBusEntity entity;
        if (v == newSongsMore) {
            AnalyticsTracker2.getInstance(context).logEvent(context, "Main Screen", "Home Screen", "Click New Songs More");
            MediaStoreUtils.disableViewTemporarily(handler, newSongsMore, 1000);
            bus = EventBus.getDefault();
            entity = new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_more_item_online", "top_hit", -1);
        } else if (v == trackHotMore) {
            AnalyticsTracker2.getInstance(context).logEvent(context, "Main Screen", "Home Screen", "Click Tracks Hot More");
            MediaStoreUtils.disableViewTemporarily(handler, trackHotMore, 1000);
            bus = EventBus.getDefault();
            entity = new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_more_item_online", "track_hot", -1);
        } else if (v == hotPlaylistMore) {
            AnalyticsTracker2.getInstance(context).logEvent(context, "Main Screen", "Home Screen", "Click Hot Playlist More");
            MediaStoreUtils.disableViewTemporarily(handler, hotPlaylistMore, 1000);
            bus = EventBus.getDefault();
            entity = new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_more_item_online", "hot_playlist", -1);
        } else if (v == topChartMore) {
            AnalyticsTracker2.getInstance(context).logEvent(context, "Main Screen", "Home Screen", "Click Top Chart More");
            MediaStoreUtils.disableViewTemporarily(handler, topChartMore, 1000);
            bus = EventBus.getDefault();
            entity = new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_more_item_online", "top_chart", -1);
        } else if (v == topSingerMore) {
            AnalyticsTracker2.getInstance(context).logEvent(context, "Main Screen", "Home Screen", "Click Top Singer More");
            MediaStoreUtils.disableViewTemporarily(handler, topSingerMore, 1000);
            bus = EventBus.getDefault();
            entity = new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_more_item_online", "top_singer", -1);
        } else if (v == notConnectedText) {
            bus = EventBus.getDefault();
            // This command string, space included, must stay identical to the case in getEventBus,
            // or that switch will not match it.
            entity = new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_click_top _music_bottom");
        } else {
            return;
        }
        bus.post(entity);
    }

    // retry loading the online content when requested
    @Subscribe
    public void getEventBus(EventBusEntity entity) {
        // Repeats setupData's connectivity branch. Only this one command is handled, and it
        // arrives only while registered, between onStart and onStop.
        switch (entity.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_click_top _music_bottom":
                if (NetworkUtils.isConnected(context)) {
                    notConnectedText.setVisibility(View.GONE);
                    contentScroll.setVisibility(View.VISIBLE);
                    loadSlideshow();
                    loadTopHits();
                    loadTrackHots();
                    loadHotPlaylists();
                    loadTopSingers();
                    loadTopCharts();
                } else {
                    notConnectedText.setVisibility(View.VISIBLE);
                    contentScroll.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Undoes the addEffectListener call in setupData, so onEffectChanged is not sent to a
     * destroyed fragment's adapter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AdsController.getInstance().removeEffectListener(this);
    }

    /**
     * Uses the same guarded EventBus registration as the other fragments, needed here for the
     * retry command this fragment posts to itself.
     */
    @Override
    public void onStart() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

}
