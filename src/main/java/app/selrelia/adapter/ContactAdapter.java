/*
 * Binds a list of WebItem entries to contact_list rows, showing each one's name, URL and detail
 * text. The fragment passes the list and a Context to the constructor. The list is held by
 * reference, and the ViewHolder reads it again on each tap to find the tapped item. A tap first
 * notifies the optional ItemClickListener, then tries to open the item's URL with an ACTION_VIEW
 * intent started from the stored Context.
 */
package app.selrelia.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.selrelia.R;
import app.selrelia.pojo.responces.contact.WebItem;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder>{
    /**
     * Held by reference, not copied, so the row count and the click lookups follow whatever list
     * the caller passed in.
     */
    List<WebItem> items;
    public Context context;
    private ItemClickListener mClickListener;
    // data is passed into the constructor
    public ContactAdapter(List<WebItem> respData, Context context) {
        this.items=respData;
        this.context=context;

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final WebItem storeItem=items.get(position);
        holder.tv_webName.setText(storeItem.getName());
        holder.tv_web.setText(storeItem.getUrl());
        holder.tv_webDetails.setText(storeItem.getDetail());
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Returns the string form of the item at index id; an index outside 0..size-1 throws from
     * List.get.
     */
    public String getItem(int id) {
        return  items.get(id).toString();
    }
    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }
    // implemented by callers that want to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CardView cardView;
        public TextView tv_webName, tv_web, tv_webDetails;
        public ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_webName = (TextView) itemView.findViewById(R.id.tv_webName);
            tv_web = (TextView) itemView.findViewById(R.id.tv_web);
            tv_webDetails = (TextView) itemView.findViewById(R.id.tv_webDetails);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            // The listener is optional and runs before the browser launch, with the same adapter
            // position that the lookup below uses.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
            WebItem item = items.get(getAdapterPosition());

            // open the item's link in a browser, if one is available
            String link = item.getUrl().trim();
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                // resolveActivity returns null when no installed app handles the URI, and then
                // nothing is started; any exception from parsing or starting is caught and
                // dropped.
                if (browserIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(browserIntent);
                }
            } catch (Exception ex) {

            }

        }
    }

}
