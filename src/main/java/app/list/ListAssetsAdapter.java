/*
 * Backs a list of songs with one row layout, where every row shows the title and a play-state icon
 * but hides the art image. getView reuses a recycled row's holder and marks the song whose id
 * matches the saved play id with a tinted, running equalizer. Tapping a row passes its song to the
 * listener. replaceItems refills the list in place and asks the view to redraw.
 */
package app.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.prefs.AppSettings;
import app.prefs.Song;

import com.garvalix.newdays.roqyakkhalidaljalil.ListAssetsActivity;
import com.garvalix.newdays.roqyakkhalidaljalil.R;

import java.util.ArrayList;
import java.util.List;

public final class ListAssetsAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final ArrayList<Song> items;
    public final ColorStateList tint;
    public final Context context;
    public AssetItemClickListener listener;

    /**
     * Also used by OnlineListAdapter and OnlineDownloadClickListener, which show the art view that
     * this adapter hides.
     */
    public static final class AssetViewHolder {
        public ImageView playState, art;
        public TextView title;
    }

    public ListAssetsAdapter(ListAssetsActivity activity, ArrayList<Song> items) {
        this.items = items;
        this.context = activity;
        this.inflater = LayoutInflater.from(activity);
        this.tint = ColorStateList.valueOf(activity.getResources().getColor(R.color.white));
	}

	/**
	 * Clears the constructor's ArrayList rather than swapping it, so the caller's list is refilled
	 * too.
	 */
	public final void replaceItems(List<Song> items) {
	    if(this.items != null)
	    {
	        this.items.clear();
	    }
        this.items.addAll(items);
        notifyDataSetChanged();
        Log.d("MUAT", "YES");
	}

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int arg0) {
        return 0;
    }

    @Override
	public View getView(final int position, View convertView, ViewGroup rootView) {
		final AssetViewHolder holder;
		
		View rowView = convertView;
		
		// Every row this adapter makes comes from the same layout and carries a holder tag, so a
		// recycled row's tag is always an AssetViewHolder.
		if (rowView == null) {
            holder = new AssetViewHolder();
			rowView = inflater.inflate(R.layout.inflate_allsongsitem, null);
			holder.art = rowView.findViewById(R.id.img_mediaArt);
			holder.playState = rowView.findViewById(R.id.img_playState);
			holder.title = rowView.findViewById(R.id.text_mediaTitle);
			final TextView desc = rowView.findViewById(R.id.text_mediaDesc);
			rowView.setTag(holder);
		} else {
			holder = (AssetViewHolder) rowView.getTag();
		}

		final Song current = items.get(position);

        // The play id is read on each bind, so a redraw after the playing song changes moves the
        // equalizer.
        if (current.id.equals(AppSettings.getPlayIdSetting(this.context))) {
            final AnimationDrawable d = (AnimationDrawable) ContextCompat.getDrawable(this.context, R.drawable.equalizer);
            DrawableCompat.setTintList(d, tint);
            d.start();
            holder.playState.setImageDrawable(d);
        } else {
            holder.playState.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_action_play));
        }
		holder.title.setText(current.title);
		// Hidden on every bind, and nothing here shows it again.
		holder.art.setVisibility(View.GONE);

        // Replaced on each bind so that a recycled row forwards the song at its current position.
        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(items.get(position));
                }
            }
        });
		return rowView;
	}

    public static interface AssetItemClickListener{
        void onItemClick(Song song);
    }
}
