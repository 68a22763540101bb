package com.alteto.studenthealth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One header row followed by one row per card. Every item position is the card index plus one.
 */
public class CardRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private static final String TAG = "CardRecycleAdapter";

    // the click listener
    private OnCardListener mOnCardListener;

    // array which houses the cell information
    private ArrayList<Card> cards = new ArrayList<>();

    // The title and subtitle of the header
    public LocalityInfo localityInfo;

    /**
     * Returned by getItemViewType and checked in onCreateViewHolder. Any other value throws there.
     */
    private static final int TYPE_HEADER = 0; // Header
    private static final int TYPE_ITEM = 1; // Regular

    // Activity Context
    private Context ctx;

    /**
     *  Initialise
     *
     * @param localityInfo locality information
     * @param cards an array which contains information for each cell
     * @param context context
     * @param onCardListener click listener
     */
    public CardRecycleAdapter(LocalityInfo localityInfo, ArrayList<Card> cards, Context context, OnCardListener onCardListener) {
        this.localityInfo = localityInfo;
        // The caller's list is stored by reference, not copied.
        this.cards = cards;
        this.ctx = context;
        this.mOnCardListener = onCardListener;
    }


    /**
     *  Tells the view what type of cell to display (header or item cell).
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // displays the correct cell layout
        if (viewType == TYPE_HEADER) {

            if (localityInfo.preference == 0){
                View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_cell, parent, false);
                return new ViewHolderHeader(header, mOnCardListener);
            } else {
                View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_cell, parent, false);
                return new ViewHolderHeader(header, mOnCardListener);
            }

        } else if (viewType == TYPE_ITEM) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_view_row_layout, parent, false);
            return new ViewHolderItem(item, mOnCardListener);
        } else {
            // Only reached if getItemViewType returns something other than the two types above.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }


    /**
     *  Loops for all cells which are to be displayed in the recycle view.
     *
     * @param position which cell is it
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Item holders only ever sit at positions 1 and above, so position - 1 is never negative
        // here.
        if (holder instanceof ViewHolderItem) {

            // put information into the cell

            Card card = cards.get(position - 1);

            ViewHolderItem itemHolder = (ViewHolderItem) holder;
            itemHolder.cellTitle.setText(card.title.toUpperCase());
            itemHolder.cellSubtitle.setText(card.subtitle);

            itemHolder.imageView.setImageResource(card.imageResource());
            itemHolder.imageView.setColorFilter(ctx.getResources().getColor(card.tintColour()));

            // rounded corners for the top and bottom of the recycle view
            if (position == 1) { // top
                holder.itemView.setBackgroundResource(R.drawable.rounded_top_cell);
            } else if (position == cards.size()) { // bottom
                holder.itemView.setBackgroundResource(R.drawable.rounded_bottom_cell);
            } else { // a recycled row drops the rounded corners
                holder.itemView.setBackgroundResource(0);
            }

        } else if (holder instanceof ViewHolderHeader) {

            // for the header cell
            ViewHolderHeader headerHolder = (ViewHolderHeader) holder;
            headerHolder.headerTitle.setText(localityInfo.title);
            headerHolder.headerSubtitle.setText(localityInfo.subtitle);
            headerHolder.headerButton.setText(localityInfo.buttonTitle);
            // The bitmap is requested from localityInfo on every bind of the header.
            headerHolder.heroIcon.setImageBitmap(localityInfo.imageBitmap(ctx));


            if (localityInfo.preference == 0){

                holder.itemView.setBackgroundResource(R.drawable.rounded_cell);
            } else {

                holder.itemView.setBackgroundResource(R.drawable.rounded_cell);
            }
        }
    }


    /**
     *  Returns the number of cells in the cell recycle view.
     *
     * @return number of cell entries
     */
    @Override
    public int getItemCount() {
        // Plus one for the header, so an empty card list still shows the header row.
        return cards.size() + 1;
    }


    /**
     *  Returns what type of cell to display
     *
     * @return TYPE_HEADER = header cell, TYPE_ITEM = regular cell
     */
    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    // check if index is the header cell or not
    private boolean isPositionHeader(int position) {
        // Position 0 is the only header; everything else binds as a card.
        return position == 0;
    }

    /**
     *  For handling the header cell.
     */
    class ViewHolderHeader extends RecyclerView.ViewHolder implements View.OnClickListener {

        // cell properties
        TextView headerTitle;
        TextView headerSubtitle;
        Button headerButton;
        ImageView heroIcon;
        OnCardListener onCardListener;

        /**
         *  Initialise the header.
         *
         * @param cell cell object
         * @param onCardListener on click listener for the cell
         */
        public ViewHolderHeader(View cell, OnCardListener onCardListener) {
            super(cell);

            // information for the header cell
            headerTitle = cell.findViewById(R.id.title);
            headerSubtitle = cell.findViewById(R.id.subtitle);
            headerButton = cell.findViewById(R.id.actionButton);
            heroIcon = cell.findViewById(R.id.heroIcon);

            // cell click listener
            headerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnCardListener.onCardClick(0);
                }
            });

            this.onCardListener = onCardListener;
            cell.setOnClickListener(this);
        }

        /**
         *  Click listener for the header cell.
         *
         * @param view the current cell object
         */
        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is being
            // removed; it is passed on as is.
            onCardListener.onCardClick(getAdapterPosition());
        }
    }


    /**
     *  For handling all regular cells.
     */
    class ViewHolderItem extends RecyclerView.ViewHolder implements View.OnClickListener {

        // cell properties
        TextView cellTitle;
        TextView cellSubtitle;
        ImageView imageView;
        OnCardListener onCardListener;


        /**
         *  Initialise a cell.
         *
         * @param cell cell object
         * @param onCardListener on click listener for the cell
         */
        public ViewHolderItem(View cell, OnCardListener onCardListener) {
            super(cell);

            cellTitle = cell.findViewById(R.id.mainTitle);
            cellSubtitle = cell.findViewById(R.id.subtitle);
            imageView = cell.findViewById(R.id.cell_icon);

            this.onCardListener = onCardListener;
            cell.setOnClickListener(this);
        }


        /**
         *  Click listener for all regular cells.
         *
         * @param view the current cell object
         */
        @Override
        public void onClick(View view) {

            // Reports the adapter position, including the header offset. It can be NO_POSITION
            // (-1) during removal.
            onCardListener.onCardClick(getAdapterPosition());
        }
    }


    /**
     *  Controller for handling cell click events.
     */
    public interface OnCardListener {

        /**
         *  Event
         *
         * @param position position of cell
         */
        void onCardClick(int position);
    }
}
