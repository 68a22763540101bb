package com.alteto.studenthealth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter that shows each Category's name in a topic_cell row; the row itself is the TextView that
 * CategoryListActivity's click handler reads.
 */
public class CategoryAdaptor extends ArrayAdapter<Category> {

    public CategoryAdaptor(Context context, ArrayList<Category> categories) {
        super(context, 0, categories);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Category category = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.topic_cell, parent, false);
        }

        ((TextView) convertView).setText(category.name);

        return convertView;
    }
}
