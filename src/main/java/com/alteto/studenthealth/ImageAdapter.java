/*
 * Supplies a grid with one ImageView per drawable in a fixed icon table, so the table's length is
 * the cell count. New cells are built in code at a fixed size with padding. Recycled cells only
 * get their image swapped.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * One icon per IconController category, in the order of its categoryLabels.
 */
public class ImageAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The order here is the grid order: position n shows the nth drawable, so inserting or moving
     * an icon shifts every later cell.
     */
    private int[] categoryIcons = {
            R.drawable.ic_emergency, R.drawable.ic_commonills, R.drawable.ic_mind,
            R.drawable.ic_headchest, R.drawable.ic_abdomen, R.drawable.ic_skin,
            R.drawable.ic_female, R.drawable.ic_male, R.drawable.ic_bonemuscle,
            R.drawable.ic_loveandsex, R.drawable.ic_drinkanddrugs, R.drawable.ic_livingwell,
            R.drawable.ic_travelfun, R.drawable.ic_long_term, R.drawable.ic_safety,
            R.drawable.ic_services, R.drawable.ic_aboutus, R.drawable.ic_nhs_resources,
            R.drawable.ic_fave_star
    };

    public ImageAdapter(Context c) {
        mContext = c;
    }

    @Override
    public int getCount() {
        return categoryIcons.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only a fresh cell needs its size and padding; a recycled one keeps them, so the else
        // branch just casts it back.
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new GridView.LayoutParams(160, 160));
            imageView.setPadding(8, 8, 8, 8);
        } else {
            imageView = (ImageView) convertView;
        }

        imageView.setImageResource(categoryIcons[position]);
        return imageView;
    }
}
