/*
 * Renders Search results from the web service as item_search cards, each showing the result's
 * title. Every card gets a SearchItemClickListener built from this adapter, whose searches field
 * is public, and from the row index. The adapter keeps the caller's list itself, so changes to
 * that list appear only after the adapter is notified of them.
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

import app.handlers.SearchItemClickListener;

import ir.garnera.garnera.webService.model.Search;

import java.util.List;

public class itemsearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Search> searches;
    public Context context;

    public itemsearchAdapter(Context context, List<Search> searches) {
        this.context = context;
        this.searches = searches;
    }

    @Override
    public int getItemCount() {
        return searches.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A new listener carrying the current position is set on every bind, and keeping the
        // holder out of the recycle pool means no card is reused for another row.
        holder.setIsRecyclable(false);
        // Only SearchHolder instances come from onCreateViewHolder, so this cast cannot fail.
        SearchHolder myoholder = (SearchHolder) holder;
        myoholder.searchCard.setOnClickListener(new SearchItemClickListener(this, position));
        String titles = searches.get(position).getStitle();

        myoholder.txtTitle.setText(titles);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
        return new SearchHolder(view);
    }

    class SearchHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public CardView searchCard;

        public SearchHolder(View itemView) {
            super(itemView);
            searchCard=itemView.findViewById(R.id.card_search);
            txtTitle = itemView.findViewById(R.id.txt_search);
        }

    }
}
