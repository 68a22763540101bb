package com.alteto.studenthealth;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows institution names with a tick beside the stored preferred one.
 */
public class InstitutionAdapter extends ArrayAdapter<String> {

    Context ctx;

    public InstitutionAdapter(Context context, ArrayList<String> institutions) {
        super(context, 0, institutions);

        Log.d("LOG:", "context: " + context);
        this.ctx = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the data item for this position

        String institution = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view

        if (convertView == null) {
            // Inflates only when no recycled view is passed in.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.tableview_cell_image, parent, false);
        }

        // Lookup view for data population

        TextView tvName = convertView.findViewById(R.id.cellTitle);

        // Populate the data into the template view using the data object

        tvName.setText(institution);

        // Tick image / transparent image
        ImageView imageView = convertView.findViewById(R.id.imageView);

        // Read for each row, so a changed value shows after notifyDataSetChanged. The default 0
        // ticks the first row.
        int preferredUni = ctx.getSharedPreferences("APP_SETTINGS", Context.MODE_PRIVATE).getInt(Constants.KEY_LOCALITY, 0);

        Log.d("LOG:", "preferredUni (adapter): " + preferredUni);
        Log.d("LOG:", "context: " + ctx);

        // Every row sets its image, so a recycled row never keeps an old tick.
        if (position != preferredUni) {
            imageView.setImageResource(android.R.color.transparent);
        } else {

            imageView.setImageResource(R.drawable.ic_checkmark);

        }


        // Return the completed view to render on screen

        return convertView;
    }

}
