package com.dortalor.iplaymusic.musicplayer.singer.search;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter.PositionSelectListener;
import com.dortalor.iplaymusic.musicplayer.adapter.SingerVideoAdapter;
import com.dortalor.iplaymusic.musicplayer.adapter3.TrendingKeywordAdapter;
import com.dortalor.iplaymusic.musicplayer.animator.BaseFragment;
import com.dortalor.iplaymusic.musicplayer.api.DetailSingerClient;
import com.dortalor.iplaymusic.musicplayer.api.TrendingKeyWordClient;
import com.dortalor.iplaymusic.musicplayer.api.TrendingKeyWordService;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.media.ApiKeys;
import com.dortalor.iplaymusic.musicplayer.media.CryptoUtils;
import com.dortalor.iplaymusic.musicplayer.media.DeviceInfo;
import com.dortalor.iplaymusic.musicplayer.media.NetworkUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.singer.DetailSingerResponse;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.view.customview.ProgressWheel;

import java.util.ArrayList;

/**
 * Search page 0: online video results for the searched text, one page at a time, and the
 * trending keywords while nothing has been searched. A tapped result is queued in the online
 * service and the search screen returns to the main screen, which starts it (search_type 5).
 */
public class SingerDetailFragment extends BaseFragment implements PositionSelectListener {

    ProgressWheel loadingWheel;
    TextView messageView;
    View trendingLayout;
    View resultLayout;
    private RecyclerView keywordList;
    private RecyclerView resultList;
    LinearLayoutManager resultLayoutManager;

    /**
     * Set while a page request is out; the scroll listener asks for no more until it clears.
     */
    boolean isLoading;
    /**
     * Set by clear(), so a page that arrives afterwards is dropped.
     */
    boolean isCancelled;
    String nextPageToken = "";
    /**
     * The text of the last search; later pages are requested for it.
     */
    String query = "";

    ArrayList<DetailSingerResponse.Item> resultItems = new ArrayList<>();
    SingerVideoAdapter resultAdapter;
    ArrayList<String> trendingKeywords = new ArrayList<>();
    TrendingKeywordAdapter keywordAdapter;
    TrendingKeyWordService apiService;

    private ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver(this);
    private boolean receiverRegistered;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This page has no layout file: the two lists share the page, with the message and the
        // wheel centred above them.
        Context viewContext = inflater.getContext();
        FrameLayout root = new FrameLayout(viewContext);

        keywordList = new RecyclerView(viewContext);
        root.addView(keywordList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        resultList = new RecyclerView(viewContext);
        root.addView(resultList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView message = new TextView(viewContext);
        message.setGravity(Gravity.CENTER);
        root.addView(message, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ProgressWheel wheel = new ProgressWheel(viewContext);
        root.addView(wheel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    protected void bindViews(View view) {
        ViewGroup root = (ViewGroup) view;
        trendingLayout = keywordList;
        resultLayout = resultList;
        messageView = (TextView) root.getChildAt(2);
        loadingWheel = (ProgressWheel) root.getChildAt(3);

        keywordList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        resultLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        resultList.setLayoutManager(resultLayoutManager);
        resultList.addOnScrollListener(new SingerDetailScrollListener(this));
    }

    @Override
    protected void setupData() {
        keywordAdapter = new TrendingKeywordAdapter(context, trendingKeywords);
        keywordList.setAdapter(keywordAdapter);
        resultAdapter = new SingerVideoAdapter(context, resultItems, this);
        resultList.setAdapter(resultAdapter);
        apiService = TrendingKeyWordClient.getService(context);

        messageView.setVisibility(View.GONE);
        resultLayout.setVisibility(resultItems.size() > 0 ? View.VISIBLE : View.GONE);
        trendingLayout.setVisibility(resultItems.size() > 0 ? View.GONE : View.VISIBLE);
        loadingWheel.setVisibility(View.GONE);
        if (trendingKeywords.size() == 0) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                loadingWheel.setVisibility(View.VISIBLE);
                apiService.fetchTrendingKeywords("music", "searchtrending").enqueue(new TrendingKeywordCallback(connectivityReceiver));
            } else {
                messageView.setText(getString(R.string.error_not_connect_internet));
                messageView.setVisibility(View.VISIBLE);
            }
        }

        // The keywords are fetched again when the network comes back while none are held.
        if (!receiverRegistered) {
            context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
    }

    @Override
    public void onDestroyView() {
        if (receiverRegistered) {
            context.unregisterReceiver(connectivityReceiver);
            receiverRegistered = false;
        }
        super.onDestroyView();
    }

    /**
     * Requests a page of results for the query. clearResults starts a new search from its first
     * page, replacing the shown results; otherwise the next page is appended.
     */
    public void search(String query, boolean clearResults) {
        isCancelled = false;
        isLoading = true;
        if (clearResults) {
            this.query = query;
            nextPageToken = "";
            // The wheel covers the page only while nothing of this search is shown.
            loadingWheel.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
            trendingLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
        }
        // Signed as SearchActivity signs getSearchNum: the server counts this device's searches.
        String apiKey = ApiKeys.getApiKey();
        String callTime = System.currentTimeMillis() / 1000 + "";
        String encodedStuff = DeviceInfo.md5(apiKey + CryptoUtils.decrypt("mbuscw/Q0WnyA7ysvBp3Pq==", "YOUR_DECRYPT_KEY") + callTime);
        DetailSingerClient.getService(context)
                .fetchSingerDetail("music2", "searchkeyword", query, nextPageToken, apiKey, callTime, encodedStuff)
                .enqueue(new SingerDetailCallback(this, clearResults));
    }

    /**
     * Drops the results and any page still on its way, and shows the trending keywords again.
     */
    public void clear() {
        isCancelled = true;
        isLoading = false;
        query = "";
        nextPageToken = "";
        resultItems.clear();
        if (resultAdapter != null) {
            resultAdapter.notifyDataSetChanged();
        }
        if (loadingWheel != null) {
            loadingWheel.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
            trendingLayout.setVisibility(View.VISIBLE);
            messageView.setVisibility(trendingKeywords.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onPositionSelected(int position) {
        // The results become the online play list, in the same order, so the row position is the
        // list index.
        ArrayList<VideoEntity> videoEntities = new ArrayList<>();
        int index = 0;
        for (DetailSingerResponse.Item item : resultItems) {
            videoEntities.add(new VideoEntity(index,
                    item.getId().getVideoId(),
                    item.getSnippet().getTitle(),
                    item.getSnippet().getDescription(),
                    item.getSnippet().getThumbnails().getHigh().getUrl()));
            index++;
        }
        PlayMusicOnlineService.getInstance().setVideoList(videoEntities);
        PlayMusicOnlineService.getInstance().setCurrentIndex(position < 0 ? 0 : position);
        // The main screen plays it on return.
        Intent intent = new Intent();
        intent.putExtra("search_type", 5);
        getActivity().setResult(-1, intent);
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {

    }
}
