/*
 * Binds a list of strings to RecyclerView rows, each a title with a disclosure icon, and forwards
 * row taps to an OnArticleListener as adapter positions. The caller owns the list and maps
 * positions back to its own data.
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

public class ArticleRecycleAdapter extends RecyclerView.Adapter<ArticleRecycleAdapter.ViewHolder>{
    private static final String TAG = "ArticleRecycleAdapter";
    private ArrayList<String> items = new ArrayList<>();
    private Context ctx;
    private OnArticleListener mOnArticleListener;

    public ArticleRecycleAdapter(ArrayList<String> items, Context ctx, OnArticleListener onArticleListener) {
        // The caller's list is kept by reference, so changes made to it later appear only after a
        // notify call.
        this.items = items;
        this.ctx = ctx;
        this.mOnArticleListener = onArticleListener;
    }

    @NonNull
    @Override
    public ArticleRecycleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cell_with_accessory, parent, false);
        return new ViewHolder(view, mOnArticleListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleRecycleAdapter.ViewHolder holder, int position) {
        String item = items.get(position);
        holder.cellTitle.setText(item);

        // The placeholder row for an empty favourites list gets a transparent accessory, so it
        // shows no disclosure arrow.
        if (Constants.NO_FAVOURITES_TEXT.equals(item)) {
            holder.accessoryView.setImageResource(android.R.color.transparent);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView cellTitle;
        ImageView accessoryView;
        OnArticleListener onArticleListener;



        public ViewHolder(@NonNull View itemView, OnArticleListener onArticleListener) {
            super(itemView);

            cellTitle = itemView.findViewById(R.id.cellTitle);
            accessoryView = itemView.findViewById(R.id.disclosureIcon);
            this.onArticleListener = onArticleListener;

            // The whole row is the click target, handled by onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position, which can be
            // RecyclerView.NO_POSITION (-1) while layout is changing.
            onArticleListener.onArticleClick(getAdapterPosition());
        }
    }

    /**
     * Implemented by the hosting activity to turn a tapped position into navigation.
     */
    public interface OnArticleListener {
        void onArticleClick(int position);
    }

}
