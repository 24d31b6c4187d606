/*
 * Shows a list of Bookmark objects in a RecyclerView, one item_favorite card per entry, each
 * displaying the entry's title. A click on a card goes to a FavoriteItemClickListener that is
 * given this adapter and the row position. The adapter keeps the caller's list itself, so the
 * list's size drives getItemCount and each bind reads the entry at that index.
 */
package ir.garnera.garnera;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.handlers.FavoriteItemClickListener;

import ir.garnera.garnera.webService.model.Bookmark;

import java.util.List;

    public class fav_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;
        public List<Bookmark> bookmarks;

        public fav_adapter(Context context, List<Bookmark> bookmarks) {
            this.context = context;
            this.bookmarks = bookmarks;
        }

        @Override
        public int getItemCount() {
            return bookmarks.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Turning off recycling for this holder stops RecyclerView from reusing it through the
            // pool for another position, so the listener bound with this position stays with this
            // card.
            holder.setIsRecyclable(false);
            // The cast holds because onCreateViewHolder only creates FavoriteHolder instances.
            FavoriteHolder myholder= (FavoriteHolder) holder;
            myholder.favCard.setOnClickListener(new FavoriteItemClickListener(this, position));
            String titleF=bookmarks.get(position).getBtitle();
            myholder.txtTitle.setText(titleF);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v= LayoutInflater.from(context).inflate(R.layout.item_favorite,parent,false);
            return new FavoriteHolder(v);
        }

        class FavoriteHolder extends RecyclerView.ViewHolder{
            public TextView txtTitle;
            public CardView favCard;
            public FavoriteHolder(View itemView) {
                super(itemView);
                txtTitle=itemView.findViewById(R.id.txt_fav);
                favCard=itemView.findViewById(R.id.card_fav);
            }

        }
    }
