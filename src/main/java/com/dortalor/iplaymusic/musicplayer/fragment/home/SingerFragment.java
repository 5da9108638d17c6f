package com.dortalor.iplaymusic.musicplayer.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter3.SingerAdapter;
import com.dortalor.iplaymusic.musicplayer.animator.BaseFragment;
import com.dortalor.iplaymusic.musicplayer.api.SingerClient;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.NetworkUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.singer.SingerResponse;
import com.dortalor.iplaymusic.musicplayer.view.customview.ProgressWheel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Online singers page. The whole list is fetched once, on first show; tapping the retry text
 * fetches it again while nothing is loaded. It shares the hot playlist page's layout: a list, a
 * loading wheel and a no-connection text.
 */
public class SingerFragment extends BaseFragment {

    RecyclerView recyclerView;
    ProgressWheel progressWheel;
    TextView notConnectText;
    RelativeLayout contentLayout;

    SingerAdapter adapter;

    /**
     * The same list the adapter holds; the load callback fills it in place.
     */
    ArrayList<SingerResponse> singers = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_playlist, container, false);
    }

    @Override
    protected void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rcv_fragmnet_hot_playlist__headerList);
        progressWheel = (ProgressWheel) view.findViewById(R.id.fragment_hot_playlist__progressLoading);
        notConnectText = (TextView) view.findViewById(R.id.txv_fragment_hot_playlist__notConnectText);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rll_fragment_hot_playlist__content);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        notConnectText.setOnClickListener(this);
    }

    @Override
    protected void setupData() {
        adapter = new SingerAdapter(context, singers);
        recyclerView.setAdapter(adapter);

        // Singers already fetched are kept when data is set up again.
        if (singers.size() == 0) {
            loadSingers();
        }
        // Like the other online pages, one step of the first-launch loading bar.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_add_loading_tutorial"));
    }

    /**
     * Offline, the retry text replaces the content; online, the wheel shows until the list
     * arrives.
     */
    final void loadSingers() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            notConnectText.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            progressWheel.setVisibility(View.VISIBLE);
            SingerClient.getService(context).fetchSingers("music", "singer").enqueue(new SingerLoadCallback(this));
        } else {
            notConnectText.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == notConnectText && singers.size() == 0) {
            loadSingers();
        }
    }
}
