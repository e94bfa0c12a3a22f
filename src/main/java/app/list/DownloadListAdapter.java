/*
 * Backs a list of songs in which only songs whose file is already in the storage directory get a
 * full row, and the rest get an empty item_gone row. The constructor reads the storage directory
 * into a static field. getView builds each row's file path from that field. replaceItems refills
 * the list and tells the view to redraw. Tapping a full row passes its song to the listener, and
 * the playing song shows a tinted, running equalizer.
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

import com.garvalix.newdays.roqyakkhalidaljalil.R;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import app.prefs.AppSettings;
import app.prefs.Song;

import startup.AppInitializer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DownloadListAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final ArrayList<Song> items;
    public final Context context;
    /**
     * Static, so each constructor call overwrites it and every instance then builds paths from the
     * directory read last.
     */
    public static String downloadDir;
    public DownloadItemClickListener listener;

    /**
     * Rows from item_gone keep a holder whose fields all stay null, and getView tells the two row
     * kinds apart by whether title is null.
     */
    public static final class DownloadViewHolder {
        public ImageView playState, art;
        public TextView title;
    }

    public final ColorStateList tint;

    public DownloadListAdapter(AppCompatActivity activity, ArrayList<Song> items) {
        AppInitializer.checkSDCard();
        this.items = items;
        this.context = activity;
        this.inflater = LayoutInflater.from(activity);
        this.tint = ColorStateList.valueOf(activity.getResources().getColor(R.color.white));
        downloadDir = AppSettings.getStorageDir(activity.getApplicationContext());
        Log.d("DIRMM", downloadDir);
	}

	/**
	 * Empties and refills the same ArrayList the constructor got, so the caller's list changes
	 * too; notifyDataSetChanged then makes the view call getView again.
	 */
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
        // Every row reports id 0.
        return 0;
    }

    @Override
	public View getView(final int position, View convertView, ViewGroup rootView) {
		final DownloadViewHolder holder;
		
		View rowView = convertView;

        final Song current = items.get(position);
        // For example, directory /sdcard/app and fileName a.mp3 give /sdcard/app/a.mp3; whether
        // that file exists alone picks the row kind.
        File f = new File(downloadDir + "/" + current.fileName);
        if(!f.exists())
        {
            // Songs that are not downloaded get an empty row, never a recycled full one
            if (convertView == null || ((DownloadViewHolder) convertView.getTag()).title != null) {
                holder = new DownloadViewHolder();
                rowView = inflater.inflate(R.layout.item_gone, null);
                rowView.setTag(holder);
            } else {
                holder = (DownloadViewHolder) rowView.getTag();
            }
        }
        else {
            // A recycled empty row (item_gone, whose holder has no views) is not reused here.
            if (rowView == null || ((DownloadViewHolder) rowView.getTag()).title == null) {
                holder = new DownloadViewHolder();
                rowView = inflater.inflate(R.layout.inflate_allsongsitem, null);
                holder.art = rowView.findViewById(R.id.img_mediaArt);
                holder.playState = rowView.findViewById(R.id.img_playState);
                holder.title = rowView.findViewById(R.id.text_mediaTitle);
                final TextView desc = rowView.findViewById(R.id.text_mediaDesc);
                rowView.setTag(holder);
            } else {
                holder = (DownloadViewHolder) rowView.getTag();
            }

            // The saved play id is read on each bind, so after the playing song changes, a
            // notifyDataSetChanged moves the equalizer to the new row.
            if (current.id.equals(AppSettings.getPlayIdSetting(this.context))) {
                // A fresh drawable is made for each bind, tinted white and started before it is
                // shown, so rows do not share one animation.
                final AnimationDrawable d = (AnimationDrawable) ContextCompat.getDrawable(this.context, R.drawable.equalizer);
                DrawableCompat.setTintList(d, tint);
                d.start();
                holder.playState.setImageDrawable(d);
            } else {
                holder.playState.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_action_play));
            }
            holder.title.setText(current.title);

            // Only downloaded songs reach here, so the art is always the finished icon.
            Picasso.get().load(Uri.parse("file:///android_asset/download_finished.png"))
                    .into(holder.art);
            // Set on every bind because a recycled row still holds the listener for the position
            // it showed before; listener is read at tap time, so one set after binding still gets
            // the click.
            rowView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(items.get(position));
                    }
                }
            });
        }
		return rowView;
	}

    public static interface DownloadItemClickListener{
        void onItemClick(Song song);
    }
}
