/*
 * Binds a list of Location entries to rows that show a title and an accessory icon, and reports
 * row taps to an OnLocationListener by adapter position. Each ViewHolder keeps the listener passed
 * in at creation and registers itself as its row's click handler. A tap therefore goes from
 * ViewHolder.onClick to listener.onLocationClick with the row's current position.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class LocalPickerAdapter extends RecyclerView.Adapter<LocalPickerAdapter.ViewHolder> {
    private static final String TAG = "LocalPickerAdapter";
    /**
     * The constructor replaces this initial list with the caller's list reference, so the adapter
     * shows whatever that list holds when it rebinds.
     */
    private ArrayList<Location> items = new ArrayList<Location>();
    private Context ctx;
    private OnLocationListener mOnLocationListener;


    public LocalPickerAdapter(ArrayList<Location> items, Context ctx, OnLocationListener onLocationListener) {

        this.items = items;
        this.ctx = ctx;
        this.mOnLocationListener = onLocationListener;
    }

    @Override
    public LocalPickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cell_with_accessory, parent, false);
        return new ViewHolder(view,mOnLocationListener);
    }

    @Override
    public void onBindViewHolder(LocalPickerAdapter.ViewHolder holder, int position) {
        Location item = items.get(position);
        holder.title.setText(item.title);
        // accessoryView returns either a check drawable or a transparent color, so a recycled row
        // always has its icon reset.
        holder.accessory.setImageResource(item.accessoryView());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView title;
        ImageView accessory;
        OnLocationListener onLocationListener;

        public ViewHolder(View itemView,OnLocationListener onLocationListener){
            super(itemView);
            title = itemView.findViewById(R.id.cellTitle);
            accessory = itemView.findViewById(R.id.disclosureIcon);

            this.onLocationListener = onLocationListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the data is being
            // rebound, so the listener must ignore that value.
            onLocationListener.onLocationClick(getAdapterPosition());
        }
    }

    /**
     * Implemented by LocalPickerActivity, which saves the tapped position as the locality.
     */
    public interface OnLocationListener {
        void onLocationClick(int position);
    }
}
