/*
 * Binds a caller-supplied list of StringImageWrapper items to RecyclerView rows inflated from
 * row_cell_with_icon, setting each row's title and icon. Every ViewHolder registers itself as its
 * row's click listener and reports taps to the OnItemListener as an adapter position, so the
 * caller maps positions back into the same list it passed in.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class StringImageRecycleAdapter extends RecyclerView.Adapter<StringImageRecycleAdapter.ViewHolder>{
        private static final String TAG = "StringImageRecycleAdapter";

    private ArrayList<StringImageWrapper> items = new ArrayList<>();
        private Context ctx;

    private OnItemListener mOnItemListener;

        public StringImageRecycleAdapter( ArrayList<StringImageWrapper> items  , Context context, OnItemListener onItemListener) {
            // Keeps the caller's list by reference, so later changes to it show up only after the
            // caller notifies the adapter.
            this.items = items;
            this.ctx = context;
            this.mOnItemListener = onItemListener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
           // Passes the parent with attachToRoot false so the row keeps its XML layout params
           // while RecyclerView does the attaching.
           View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cell_with_icon, parent, false  );
           return new ViewHolder(view, mOnItemListener);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
           StringImageWrapper wrapper = items.get(position);
           holder.title.setText(wrapper.title);
           holder.icon.setImageResource(wrapper.drawableResource());

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    public interface OnItemListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        TextView title;
        ImageView icon;
            OnItemListener onItemListener;
            public ViewHolder( View itemView , OnItemListener onItemListener ) {
                super (itemView );
                title = itemView.findViewById(R.id.cell_title);
                icon = itemView.findViewById(R.id.cell_icon);
                this.onItemListener = onItemListener;
                itemView.setOnClickListener(this);
            }

        @Override
        public  void onClick(View v) {
                // The position is passed unchecked, so during a pending layout change the listener
                // can receive RecyclerView.NO_POSITION (-1).
                onItemListener.onItemClick(getAdapterPosition());
        }
        }
    }
