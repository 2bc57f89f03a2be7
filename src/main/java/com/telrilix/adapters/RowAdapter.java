/*
 * Base for every list adapter here. Subclasses supply only a title and, optionally, a subtitle for
 * each item. getView inflates list_row only when no recycled row is passed in, then fills both
 * text views from those two hooks. The list is held as passed, not copied, so changes to it show
 * after notifyDataSetChanged.
 */
package com.telrilix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrilix.easyenglish.R;

import java.util.List;

/** Shows a list in the plain row list_row: a title and, where there is one, a subtitle. */
abstract class RowAdapter<T> extends BaseAdapter {

    /**
     * Used only to get the LayoutInflater; subclasses can also reach it.
     */
    protected final Context context;
    private final List<T> items;

    RowAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    abstract String getTitle(T item);

    /**
     * Returning null makes getView hide the subtitle view.
     */
    String getSubtitle(T item) {
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row already has the layout, so only a fresh one is inflated.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
        }
        T item = getItem(position);
        ((TextView) row.findViewById(R.id.title)).setText(getTitle(item));
        String text = getSubtitle(item);
        TextView subtitle = row.findViewById(R.id.subtitle);
        subtitle.setText(text);
        // Visibility is set on every call because a recycled row may come from an item whose
        // subtitle state differed.
        subtitle.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return row;
    }
}
