/*
 * ArrayAdapter that renders the filter spinner's selected item in a fixed style. When no view is
 * recycled, it inflates spinner_filter_dropdown_item_layout through the fragment's context, then
 * sets background, text, color, typeface, size and gravity on every bind. Only getView is
 * overridden, so the open dropdown rows come from ArrayAdapter's default handling of the layout
 * set in setupFilterSpinner.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

import java.util.List;

class SpinnerDropdownAdapter extends ArrayAdapter<String> {
    private final Typeface typeface;
    final AllSongFragment fragment;

    SpinnerDropdownAdapter(final AllSongFragment fragment, Context context, int textViewResourceId, List<String> objects, Typeface typeface) {
        super(context, textViewResourceId, objects);
        this.fragment = fragment;
        this.typeface = typeface;
    }

    @Override
    @NonNull
    public View getView(final int position, @Nullable View convertView, @NonNull final ViewGroup parent) {
        if (convertView == null) {
            // Uses fragment.context rather than the adapter's own context; if no inflater is
            // returned, convertView stays null and null is returned.
            LayoutInflater layoutInflater = (LayoutInflater) fragment.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                convertView = layoutInflater.inflate(R.layout.spinner_filter_dropdown_item_layout, null);
            }
        }
        if (convertView != null) {
            // Every property is set on each call, so recycled and fresh views look the same.
            TextView textView = (TextView) convertView.findViewById(R.id.txv_spinner_dropdown_item);

            textView.setBackgroundColor(fragment.context.getResources().getColor(R.color.white));
            textView.setText(getItem(position));
            textView.setTextColor(fragment.context.getResources().getColor(R.color.black_3F3F3F));
            textView.setTypeface(typeface);
            // Clears all four compound drawables the layout might carry.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // This overload of setTextSize takes the value in sp.
            textView.setTextSize(12);
            textView.setGravity(Gravity.END);
        }
        return convertView;
    }
}
