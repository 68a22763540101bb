package com.alteto.studenthealth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter that shows each Page's name in a custom_article_cell row.
 */
public class AboutAdapter extends ArrayAdapter<Page> {

    public AboutAdapter(Context context, ArrayList<Page> allPages) {
        // Passing 0 as the row resource works because getView inflates its own layout.
        super(context, 0, allPages);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Page page = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // Inflates only when no recycled row is offered; attachToRoot false leaves adding the
            // row to the list.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_article_cell, parent, false);
        }

        // Lookup view for data population
        TextView cellTitle = convertView.findViewById(R.id.cellTitle);

        // Populate the data into the template view using the data object
        cellTitle.setText(page.name);

        // Return the completed view to render on screen
        return convertView;
    }
}
