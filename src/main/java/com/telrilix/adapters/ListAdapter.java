package com.telrilix.adapters;

import android.content.Context;

import com.telrilix.objects.HomeObject;

import java.util.ArrayList;

/** The entries of a lesson folder, the favorites or the search results, by name. */
public class ListAdapter extends RowAdapter<HomeObject> {

    public ListAdapter(Context context, ArrayList<HomeObject> homeObjects) {
        super(context, homeObjects);
    }

    @Override
    String getTitle(HomeObject homeObject) {
        return homeObject.getOriginalFileName();
    }
}
