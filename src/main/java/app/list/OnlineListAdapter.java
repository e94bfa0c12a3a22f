/*
 * Backs a list of songs whose art image doubles as a download button. Each row shows the title and
 * a play-state icon, with a tinted equalizer for the song that matches the saved play id. If the
 * song's file is missing from the storage directory, the art shows a download icon and a tap runs
 * OnlineDownloadClickListener, which reads the static downloadDir. Otherwise the art shows the
 * finished icon and takes no taps. Tapping the rest of the row passes the song to the listener.
 */
package app.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.garvalix.newdays.roqyakkhalidaljalil.ListOnlineActivity;
import com.garvalix.newdays.roqyakkhalidaljalil.R;

import com.squareup.picasso.Picasso;

import app.prefs.AppSettings;
import app.prefs.Song;

import startup.AppInitializer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class OnlineListAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final ArrayList<Song> items;
    public final Context context;
    /**
     * Static and rewritten by each constructor; OnlineDownloadClickListener reads it through
     * adapter.downloadDir.
     */
    public static String downloadDir;
    /**
     * Reuses the asset list's listener type, so both lists share one click interface.
     */
    public ListAssetsAdapter.AssetItemClickListener listener;
    public final ColorStateList tint;

    public OnlineListAdapter(ListOnlineActivity activity, ArrayList<Song> items) {
        AppInitializer.checkSDCard();
        this.items = items;
        this.context = activity;
        this.inflater = LayoutInflater.from(activity);
        this.tint = ColorStateList.valueOf(activity.getResources().getColor(R.color.white));
        downloadDir = AppSettings.getStorageDir(activity.getApplicationContext());
        Log.d("DIRMM", downloadDir);
	}

	public final void replaceItems(List<Song> items) {
	    if(this.items != null)
	    {
	        this.items.clear();
	    }
        this.items.addAll(items);
        notifyDataSetChanged();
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
		final ListAssetsAdapter.AssetViewHolder holder;

		View rowView = convertView;
		
		// Recycled rows always come from the same layout and carry an AssetViewHolder tag.
		if (rowView == null) {
            holder = new ListAssetsAdapter.AssetViewHolder();
			rowView = inflater.inflate(R.layout.inflate_allsongsitem, null);
			holder.art = rowView.findViewById(R.id.img_mediaArt);
			holder.playState = rowView.findViewById(R.id.img_playState);
			holder.title = rowView.findViewById(R.id.text_mediaTitle);
			final TextView desc = rowView.findViewById(R.id.text_mediaDesc);
			rowView.setTag(holder);
		} else {
			holder = (ListAssetsAdapter.AssetViewHolder) rowView.getTag();
		}

		final Song current = items.get(position);

        if (current.id.equals(AppSettings.getPlayIdSetting(this.context))) {
            final AnimationDrawable d = (AnimationDrawable) ContextCompat.getDrawable(this.context, R.drawable.equalizer);
            DrawableCompat.setTintList(d, tint);
            d.start();
            holder.playState.setImageDrawable(d);
        } else {
            holder.playState.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_action_play));
        }
		holder.title.setText(current.title);

		// Checked again on every bind, so once a download writes the file, a redraw switches the
		// icon to finished.
		File f = new File(downloadDir + "/" + current.fileName);
		// When the file is missing, the art gets a new OnlineDownloadClickListener on each bind,
		// built with this row's song and holder, so a recycled art view never starts the song it
		// showed before.
		if(!f.exists())
        {
            // A download listener is set only in the missing-file branch; a downloaded song's row
            // drops any listener a recycled row kept.
            holder.art.setOnClickListener(new OnlineDownloadClickListener(this, holder, current));
            Picasso.get().load(Uri.parse("file:///android_asset/download.png"))
                    .into(holder.art);
        }
        else
        {
            holder.art.setOnClickListener(null);
            // setOnClickListener(null) alone leaves the view clickable. A later non-null
            // setOnClickListener makes it clickable again, so the missing-file branch needs no
            // setClickable(true).
            holder.art.setClickable(false);
            Picasso.get().load(Uri.parse("file:///android_asset/download_finished.png"))
                    .into(holder.art);
        }

        // Replaced on each bind; it reads listener at tap time, and items.get(position) fetches
        // the song at that moment.
        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(items.get(position));
                }
            }
        });

		return rowView;
	}
}
