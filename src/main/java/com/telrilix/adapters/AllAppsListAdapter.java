/*
 * Lists the maker's apps in the shared row layout: the app name is the title, and an icon is
 * loaded from each app's icon address. No subtitle is given, so the base adapter hides that line
 * in every row.
 */
package com.telrilix.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.telrilix.easyenglish.R;
import com.telrilix.objects.App;

import java.util.ArrayList;

/** The maker's apps: name and icon. */
public class AllAppsListAdapter extends RowAdapter<App> {

    public AllAppsListAdapter(Context context, ArrayList<App> apps) {
        super(context, apps);
    }

    @Override
    String getTitle(App app) {
        return app.getName();
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        row = super.getView(position, row, parent);
        ImageView icon = row.findViewById(R.id.icon);
        // The shared row layout is also used by the other row adapters, which never touch the
        // icon; only this adapter makes it visible.
        icon.setVisibility(View.VISIBLE);
        // Picasso fetches the image off the main thread and sets it on the view when it arrives.
        Picasso.get().load(getItem(position).getIcon()).into(icon);
        return row;
    }
}
