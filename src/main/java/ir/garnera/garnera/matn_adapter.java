/*
 * Lists Title objects as item_matn cards, each showing the entry's title text, and getItemCount
 * follows the size of the shared titles list. Each card gets a MatnItemClickListener built from
 * this adapter and the row position. Because titles and context are public, that listener can
 * reach both through the adapter.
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

import app.handlers.MatnItemClickListener;

import ir.garnera.garnera.webService.model.Title;

import java.util.List;

    public class matn_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;
        public List<Title> titles;

        public matn_adapter(Context context, List<Title> titles) {
            this.context = context;
            this.titles = titles;
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Recycling is off for every holder, so RecyclerView creates a new MatnHolder rather
            // than rebinding an old one for another row.
            holder.setIsRecyclable(false);
            MatnHolder myholder= (MatnHolder) holder;
            myholder.card.setOnClickListener(new MatnItemClickListener(this, position));
            // getTitle returns null when the JSON had no Title key, and setText then shows an
            // empty view.
            String mytitle= titles.get(position).getTitle();
            myholder.matnText.setText(mytitle);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v= LayoutInflater.from(context).inflate(R.layout.item_matn,parent,false);
            return new MatnHolder(v);
        }

        class MatnHolder extends RecyclerView.ViewHolder{
            public TextView matnText;
            public CardView card;

            public MatnHolder(View itemView) {
                super(itemView);
                matnText = itemView.findViewById(R.id.txt_matn);
                card=itemView.findViewById(R.id.card_matn);
            }

        }
    }
