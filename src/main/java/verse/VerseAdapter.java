/*
 * Binds each Verse's text into a TextView row inflated from item_verse. It gives every row view
 * the one shared click listener in place when the row is created.
 */
package verse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvalix.newdays.roqyakkhalidaljalil.R;

import java.util.ArrayList;

/**
 * Shows verse texts, one per row, on item_verse.
 */
public class VerseAdapter extends RecyclerView.Adapter<VerseAdapter.ViewHolder> {
    /**
     * Set on every item view; the screens set it before handing the adapter to the list.
     */
    public View.OnClickListener clickListener;

    /**
     * This holds the list reference it was given, so later changes to that list reach the rows
     * only after the caller notifies the adapter.
     */
    private final ArrayList<Verse> verses;

    public VerseAdapter(ArrayList<Verse> verses) {
        this.verses = verses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_verse must itself be a TextView, or this cast fails.
        TextView view = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_verse, parent, false);
        // The listener is read only when a row is created. Setting clickListener after rows exist
        // leaves those rows with the old value, which may be null.
        view.setOnClickListener(clickListener);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are reused, so the text is set on every bind rather than once at creation.
        holder.text.setText(verses.get(position).text);
    }

    @Override
    public int getItemCount() {
        return verses.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row view itself, kept as its TextView so binding needs no lookup.
         */
        final TextView text;

        ViewHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
