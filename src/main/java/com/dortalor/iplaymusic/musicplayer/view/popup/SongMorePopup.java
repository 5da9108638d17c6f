/*
 * A per-song action menu shown as a bottom popup. Eight TextViews feed one onClick. Ringtone,
 * lyric search and tag editing need pro status. Favorites adds the song to the MediaStore playlist
 * named "Favorites". Playlist opens AddToPlaylistDialog, and share passes the file path to
 * MediaStoreUtils. Delete is refused while the song is playing; otherwise it starts a
 * DeleteSongTask, which reads this popup's package-private context and song. Every recognised
 * click, including cancel and refused actions, closes the popup.
 */
package com.dortalor.iplaymusic.musicplayer.view.popup;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.dortalor.iplaymusic.musicplayer.view.dialog.AddToPlaylistDialog;

import org.greenrobot.eventbus.EventBus;

public class SongMorePopup extends PopupWindow implements View.OnClickListener {

    /**
     * This field and song are package-private because DeleteSongTask reads them from its
     * background thread and again on completion.
     */
    Context context;

    private View contentView;
    SongEntity song;

    private TextView addFavoritesView, addPlaylistView, shareView, deleteView, cancelView, setRingtoneView, editTagView, findLyricView;

    public SongMorePopup(Context context, SongEntity song) {

        this.context = context;
        this.song = song;

        LayoutInflater inflater = LayoutInflater.from(this.context);
        contentView = inflater.inflate(R.layout.popup_song_more, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimationBottom);

        setRingtoneView = (TextView) contentView.findViewById(R.id.txv_popup_song_more__setRingtone);
        addFavoritesView = (TextView) contentView.findViewById(R.id.txv_popup_song_more__addFavorites);
        addPlaylistView = (TextView) contentView.findViewById(R.id.txv_popup_song_more__addPlaylist);
        shareView = (TextView) contentView.findViewById(R.id.txv_popup_song_more__share);
        deleteView = (TextView) contentView.findViewById(R.id.txv_popup_song_more__delete);
        cancelView = (TextView) contentView.findViewById(R.id.txv_popup_song_more__cancel);
        editTagView = (TextView) contentView.findViewById(R.id.txv_popup_song_more__editTag);
        findLyricView = (TextView) contentView.findViewById(R.id.txv_popup_song_more__findLyric);

        addFavoritesView.setOnClickListener(this);
        addPlaylistView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        setRingtoneView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        editTagView.setOnClickListener(this);
        findLyricView.setOnClickListener(this);
    }

    @Override
    public void setOutsideTouchable(boolean touchable) {
        super.setOutsideTouchable(touchable);
    }

    @Override
    public void onClick(View view) {

        if(view == setRingtoneView){
            if(AdsController.getInstance().isProUser()){
                MediaStoreUtils.setRingtone(this.context, this.song);
                ToastUtils.showShortToast(this.context, this.context.getString(R.string.this_song_was_set_to_default_ringtone));
            }
            else{
                ToastUtils.showShortToast(this.context, this.context.getString(R.string.you_should_buy_vip_package_in_order_to_use_this_feature));
            }
        }

        else if(view == findLyricView){
            if(AdsController.getInstance().isProUser()){
                MediaStoreUtils.searchLyrics(this.context, this.song);
            }
            else{
                ToastUtils.showShortToast(this.context, this.context.getString(R.string.you_should_buy_vip_package_in_order_to_use_this_feature));
            }
        }

        else if(view == editTagView){
            if(!AdsController.getInstance().isProUser()){
                ToastUtils.showShortToast(this.context, this.context.getString(R.string.you_should_buy_vip_package_in_order_to_use_this_feature));
            }
            else {
                // Tag editing is not done here. The song is posted on EventBus for a subscriber to
                // open the editor.
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_open_edit_tag", this.song));
            }
        }

        else if(view == addFavoritesView){
            // The favorites playlist is found by its name, "Favorites", each time, not by a stored
            // id.
            long playlistId = MediaStoreUtils.getPlaylistIdByName(this.context.getContentResolver(), "Favorites");
            MediaStoreUtils.addSongToPlaylist(this.context, playlistId, this.song.getIdSong().longValue());

            ToastUtils.showShortToast(this.context, this.context.getString(R.string.this_song_was_added_to_favorites));
        }

        else if(view == addPlaylistView){
            AddToPlaylistDialog addToPlaylistDialog = new AddToPlaylistDialog(this.context, song.getIdSong().longValue());
            addToPlaylistDialog.show();
        }

        else if(view == shareView){
            MediaStoreUtils.shareSongFile(context, this.song.getSongpath());
        }

        else if(view == deleteView){
            PlayMusicLocalService service = PlayMusicLocalService.getInstance();
            // The delete is refused in two cases, and only when a service instance exists. Case
            // one: the current index is valid and the song there has this id, for example index 3
            // holding id 42 while this popup is for song 42. Case two: the index is -1 and the
            // player is playing, so the playing song is not in the list and any delete is refused.
            // With no service, the delete goes ahead.
            if(service != null && ((service.getCurrentIndex() != -1 && service.getSongs().get(service.getCurrentIndex()).getIdSong().equals(this.song.getIdSong())) ||
                    (service.getCurrentIndex() == -1 && service.getPlayer().isPlaying()))){
                ToastUtils.showShortToast(this.context, this.context.getString(R.string.can_not_delete_this_song));
            }
            else{
                // The Long id is unboxed into deleteSong's long parameter and boxed again into a
                // Long[] for the task.
                deleteSong(this.song.getIdSong());
            }
        }

        else if(view == cancelView){
            // Cancel only dismisses the popup
        }

        else{
            // Clicks from unknown views return without closing the popup.
            return;
        }

        // The popup is dismissed right after the task starts. The task keeps its own reference to
        // this popup, so it can still use the context and song afterwards.
        dismiss();

    }

    private void deleteSong(long id) {
        DeleteSongTask task = new DeleteSongTask(this);
        // THREAD_POOL_EXECUTOR runs the delete in parallel, so it does not wait behind other
        // AsyncTasks on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Long[]{id});
    }

}
