/*
 * Presents a plain String array as item_sabks cards, one per element, with the element as the
 * card's text. Position i maps directly to sabks[i], and a card click is passed to a
 * SabkItemClickListener created with this adapter and that position. The array is stored as given,
 * so replacing its elements changes what later binds show.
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

import app.handlers.SabkItemClickListener;

    public class sabks_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;
        public String[] sabks;

        public sabks_adapter(Context context, String[] sabks) {
            this.context = context;
            this.sabks = sabks;
        }

        @Override
        public int getItemCount() {
            return sabks.length;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each bind creates a new listener tied to this position, and with recycling off the
            // holder is not handed to another index through the recycle pool.
            holder.setIsRecyclable(false);

            // onCreateViewHolder only returns SabkHolder, so this cast holds.
            SabkHolder myHolder= (SabkHolder) holder;
            myHolder.card.setOnClickListener(new SabkItemClickListener(this, position));

            String sabk= sabks[position];
            myHolder.txtTitle.setText(sabk);

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v= LayoutInflater.from(context).inflate(R.layout.item_sabks,parent,false);
            return new SabkHolder(v);
        }

        class SabkHolder extends RecyclerView.ViewHolder{
                public TextView txtTitle;
            public CardView card;
            public SabkHolder(View itemView) {
                super(itemView);
                txtTitle=itemView.findViewById(R.id.txt_sabks);
                card=itemView.findViewById(R.id.card_sabks);
            }

        }
    }
