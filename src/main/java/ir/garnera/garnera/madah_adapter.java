/*
 * Fills a RecyclerView from two parallel arrays: titles[i] becomes the text and images[i] the
 * image source of the i-th item_madah card, which Glide loads. The item count comes from titles
 * alone, so images must be at least as long, or binding throws ArrayIndexOutOfBoundsException.
 * Clicks go to a MadahItemClickListener that is given this adapter and the position.
 */
package ir.garnera.garnera;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.handlers.MadahItemClickListener;

import com.bumptech.glide.Glide;

    public class madah_adapter extends RecyclerView.Adapter<madah_adapter.MadahHolder> {

        public Context context;
        public String[] titles;
        public String[] images;

        public madah_adapter(Context context, String[] titles, String[] images) {
            this.context = context;
            this.titles = titles;
            this.images=images;
        }

        @Override
        public int getItemCount() {
            return titles.length;
        }

        @Override
        public void onBindViewHolder(@NonNull MadahHolder holder, int position) {
            // Recycling is disabled so that each card keeps the click listener made for its own
            // position.
            holder.setIsRecyclable(false);

            holder.card.setOnClickListener(new MadahItemClickListener(this, position));

            String myTitles = titles[position];
            String myImages= images[position];

            holder.txtTitle.setText(myTitles);
            // Glide fetches the image asynchronously and shows the round launcher icon until it
            // arrives; with(context) ties the request to the context passed at construction.
            Glide.with(context).load(myImages).placeholder(R.mipmap.ic_launcher_round).into(holder.imgTitle);

        }

        @NonNull
        @Override
        public MadahHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_madah, parent, false);
            return new MadahHolder(view);
        }

        public class MadahHolder extends RecyclerView.ViewHolder {

            public TextView txtTitle;
            public ImageView imgTitle;
            public CardView card;

            public MadahHolder(View itemView) {
                super(itemView);
                txtTitle=itemView.findViewById(R.id.txt_list);
                imgTitle=itemView.findViewById(R.id.img_list);
                card=itemView.findViewById(R.id.card_list);
            }

        }
    }
