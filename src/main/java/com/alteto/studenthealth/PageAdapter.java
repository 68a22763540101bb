package com.alteto.studenthealth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * ListView adapter for an article's pages. Each row shows the page name and a section icon.
 */
public class PageAdapter extends ArrayAdapter<Page> {
    /**
     * Looked up with iconIdentifier - 1, so icon 1 shows overview and 14 shows about.
     */
    private Integer[] sectionIcons = {
            R.drawable.overview,
            R.drawable.description,
            R.drawable.causes,
            R.drawable.symptoms,
            R.drawable.warningsigns,
            R.drawable.selfcare,
            R.drawable.action,
            R.drawable.outlook,
            R.drawable.tests,
            R.drawable.treatment,
            R.drawable.faq,
            R.drawable.futherinfo,
            R.drawable.sources,
            R.drawable.about,
    };


    public PageAdapter(Context context, ArrayList<Page> pages) {
        // The layout id is 0 because getView inflates the custom row itself.
        super(context, 0, pages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        Page page = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // Only inflate when there is no recycled row. A reused row still holds the old text
            // and icon, so both must be set every time.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_page_cell, parent, false);
        }
        // Lookup view for data population
        TextView textView = convertView.findViewById(R.id.cellTitle);
        ImageView imageView = convertView.findViewById(R.id.imageView);
        // Populate the data into the template view using the data object
        textView.setText(page.name);

        imageView.setImageResource(sectionIcons[page.iconIdentifier - 1]);

        // Return the completed view to render on screen
        return convertView;
    }
}
