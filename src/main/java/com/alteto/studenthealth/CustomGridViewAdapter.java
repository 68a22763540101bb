/*
 * Feeds a grid from two parallel arrays. The string array alone sets the cell count, and each cell
 * shows the string and the image resource found at its own position. Cells come from the
 * gridlayout layout, and their text and image child views are filled on every bind, whether the
 * cell is new or recycled.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Grid cells with an icon above a label. Titles and images are read at the same position, so both
 * need at least getCount() entries.
 */
public class CustomGridViewAdapter extends BaseAdapter {

    /**
     * Used only to get a LayoutInflater for new cells.
     */
    private Context mContext;
    private final String[] gridViewString;
    private final int[] gridViewImageId;

    public CustomGridViewAdapter(Context mContext, String[] gridViewString, int[] gridViewImageId) {
        this.mContext = mContext;
        this.gridViewString = gridViewString;
        this.gridViewImageId = gridViewImageId;
    }

    @Override
    public int getCount() {
        return gridViewString.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled cell already has the gridlayout children, so only a null view needs
        // inflating; passing false leaves attaching to the GridView.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.gridlayout, viewGroup, false);
        }

        TextView textView = view.findViewById(R.id.text);
        textView.setText(gridViewString[position]);
        ImageView imageView = view.findViewById(R.id.image);
        imageView.setImageResource(gridViewImageId[position]);
        return view;
    }
}
