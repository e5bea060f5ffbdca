package app.gallery.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanmeto.app.statushay.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.callbacks.ItemCallback;
import app.gallery.model.Event;
import app.init.AppStoreHelper;

import java.util.ArrayList;

/**
 * Grid adapter with square cells a third of the screen width, e.g. 360 px cells on a 1080 px wide
 * screen.
 */
public class ImageAdapter extends ArrayAdapter<Event> {

    ItemCallback listener;

    final Context context;

    final int layoutResId;

    ArrayList<Event> images = new ArrayList<>();

    int itemSize = 0;

    // ViewHolder for image grid item
    private static class ImageViewHolder {

        ImageView clickOverlay;
        ImageView imageItem;
        RelativeLayout layoutRoot;
    }

    /**
     * context is cast to Activity in getView, so it must be an Activity; the list is handed to
     * ArrayAdapter and also kept here.
     */
    public ImageAdapter(Context context, int layoutResourceID, ArrayList<Event> images) {
        super(context, layoutResourceID, images);

        // Set layout resource
        this.layoutResId = layoutResourceID;

        // Set context
        this.context = context;

        // Set images
        this.images = images;

        // Calculate item size
        itemSize = AppStoreHelper.getDisplayMetrics().widthPixels / 3;
    }

    /**
     * Set images
     *
     * @param images List image
     */
    public void setImages(ArrayList<Event> images) {
        // Update data
        this.images = images;

        // Notify data changed
        notifyDataSetChanged();
    }

    /**
     * The count follows images, not the list handed to ArrayAdapter, so setImages changes it.
     */
    @Override
    public int getCount() {
        return this.images == null ? 0 : this.images.size();
    }

    /**
     * Sizes are set only when a cell is first inflated; recycled cells rebind just the image and
     * click handler.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;

        // Check if convert view is null
        if (convertView == null) {
            // Inflate layout
            LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
            // Passing parent with attachToRoot false gives the root LayoutParams from the grid, so
            // the size assignments below have params to change.
            convertView = inflater.inflate(this.layoutResId, parent, false);

            // Create ViewHolder
            holder = new ImageViewHolder();

            // Bind image view
            holder.imageItem = convertView.findViewById(R.id.imageItem);

            // Bind click view
            holder.clickOverlay = convertView.findViewById(R.id.click);

            // Bind root layout
            holder.layoutRoot = convertView.findViewById(R.id.layoutRoot);

            // Set root height
            holder.layoutRoot.getLayoutParams().height = this.itemSize;

            // Set image width
            holder.imageItem.getLayoutParams().width = this.itemSize;

            // Set image height
            holder.imageItem.getLayoutParams().height = this.itemSize;

            // Set click width
            holder.clickOverlay.getLayoutParams().width = this.itemSize;

            // Set click height
            holder.clickOverlay.getLayoutParams().height = this.itemSize;

            // Set ViewHolder to view
            convertView.setTag(holder);
        } else {
            // Get existing holder
            holder = (ImageViewHolder) convertView.getTag();
        }

        // Check images
        int totalImages = 0;
        // images can be null, and then getCount is 0.
        if (this.images != null) {
            totalImages = this.images.size();
        }

        // Load image if valid
        if (totalImages != 0 && position < totalImages) {
            // Get current image
            final Event image = this.images.get(position);

            // Create Glide request
            RequestBuilder<Drawable> requestBuilder = Glide.with(this.context)
                    .load(image.getImagePath())
                    .override(200, 200);

            // Create Glide options
            DrawableTransitionOptions requestOptions = DrawableTransitionOptions.withCrossFade();
            requestOptions.transition(R.anim.anim_fade_in);

            // Load image using Glide
            requestBuilder.transition(requestOptions).thumbnail(0.1F)
                    .placeholder(R.drawable.piclist_icon_default)
                    .error(R.drawable.piclist_icon_default)
                    .fallback(R.drawable.piclist_icon_default)
                    .into(holder.imageItem);

            // Set item click listener
            convertView.setOnClickListener(v -> {
                // Notify listener about item click
                if (ImageAdapter.this.listener != null) {
                    // The Event was captured when the cell was bound; listener is read at click
                    // time.
                    ImageAdapter.this.listener.onEvent(image);
                }
            });
        }

        return convertView;
    }

    /**
     * Set click listener
     */
    public void setListener(ItemCallback listener) {
        this.listener = listener;
    }
}
