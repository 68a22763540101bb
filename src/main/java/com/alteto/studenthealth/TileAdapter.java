/*
 * Feeds a GridView with square category tiles, each showing a white title over a
 * Constants.tileColours background plus an icon from the parallel image array. Tile 0 changes with
 * the stored locality: 0 gives its normal colour, anything else a white tile with black text. The
 * arrays are held by reference, so edits the activity makes to slot 0 appear on the next getView.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class TileAdapter extends BaseAdapter {

    private Context mContext;
    private final String[] tileTitles;
    private final int[] tileImages;

    public TileAdapter(Context mContext, String[] tileTitles, int[] tileImages) {
        this.mContext = mContext;
        this.tileTitles = tileTitles;
        this.tileImages = tileImages;
    }

    @Override
    public int getCount() {
        // The count comes from the titles alone; tileImages and Constants.tileColours must be at
        // least as long or getView throws.
        return tileTitles.length;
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
        LayoutInflater inflater =  (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View gridView;
        if (view == null) {
            // get layout from tile_layout.xml
            // Inflating with a null root drops the XML layout params, so they are set explicitly
            // below.
            gridView = inflater.inflate(R.layout.tile_layout, null);
            // Needs the parent to be a GridView; using the column width for both sides makes every
            // new tile square.
            int width = ((GridView) viewGroup).getColumnWidth();
            gridView.setLayoutParams(new AbsListView.LayoutParams(width, width));
        } else {
            gridView = view;

        }

        int custom = mContext.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE).getInt(Constants.KEY_LOCALITY, 0);

        // set value into textview
        TextView textView = gridView.findViewById(R.id.label);
        // Reset to white on every bind because a recycled view may still carry tile 0's black
        // text.
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.whiteColour));
        textView.setText(tileTitles[position]);
        if (position == 0 ) {
            if (custom == 0)
                gridView.setBackgroundResource(Constants.tileColours[position]);
            else {
                gridView.setBackgroundResource(R.color.whiteColour);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.blackColour));
            }
        } else {
            gridView.setBackgroundResource(Constants.tileColours[position]);
        }
        // set image for this tile
        ImageView imageView = gridView.findViewById(R.id.image);
        imageView.setImageResource(tileImages[position]);
        return gridView;
    }
}
