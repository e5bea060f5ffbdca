package app.gallery.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmeto.app.statushay.R;
import com.lanmeto.libs.piclistphotofromgallery.activity.PickImageExtendsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.layout.AdSizeBanner;
import app.layout.AdSizeAdvanced;
import app.callbacks.IntCallback;
import app.gallery.model.Event;
import app.fonts.NativeAdInflater;
import app.init.AppStoreHelper;
import com.lanmeto.libs.smalllib.utils.TLog;
import app.tasks.OnAdsListener;
import ads.manager.AdManager;

import java.util.ArrayList;

/**
 * Album list adapter; the row at selectedPosition also hosts one shared native ad view.
 */
public class AlbumAdapter extends BaseAdapter {

    public IntCallback listener;

    /**
     * Holder for native ad container
     */
    public LinearLayout adContainer = null;

    /**
     * Must be a PickImageExtendsActivity, because its adHolder is passed to every ad load.
     */
    private final PickImageExtendsActivity activity;

    private final int layoutResId;

    /**
     * Row whose ad slot is shown; -1 or any position outside the list shows the slot on no row.
     */
    private int selectedPosition = -1;

    // Album list
    private ArrayList<Event> albums = new ArrayList<>();

    // Item height
    private int itemHeight = 0;

    // Icon size
    private int iconSize = 0;

    // ViewHolder for album item
    private static class AlbumViewHolder {

        ImageView iconAlbum;
        ImageView iconNext;
        LinearLayout layoutNativeAds;
        RelativeLayout layoutRoot;
        RelativeLayout layoutItem;
        TextView nameAlbum;
        TextView pathAlbum;
        int position;
    }

    /**
     * The album list is kept by reference, not copied; a null list makes getCount throw. Rows are
     * one eighth of screen height, the album icon a square of that size, and the arrow icon a
     * quarter of it: a 2400 px tall screen gives 300 px rows and 75 px arrows.
     */
    public AlbumAdapter(PickImageExtendsActivity activity, int layoutResourceID,
                        ArrayList<Event> albums, int selectedPosition) {
        // Set layout resource
        this.layoutResId = layoutResourceID;

        // Bind activity
        this.activity = activity;

        // Set album list
        this.albums = albums;

        // Calculate item height
        itemHeight = AppStoreHelper.getDisplayMetrics().heightPixels / 8;

        // Calculate icon size
        iconSize = itemHeight / 4;

        // Store selected position
        this.selectedPosition = selectedPosition;
    }

    /**
     * Set albums
     *
     * @param albums Album list
     */
    public void setAlbums(ArrayList<Event> albums) {
        // Update data
        this.albums = albums;

        // Notify data changed
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.albums.size();
    }

    /**
     * Always null, and getItemId always 0; clicks report only the position, so callers index their
     * own album list.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    /**
     * Sizes are set only when a row is first inflated; recycled rows rebind text, thumbnail, click
     * handler and ad visibility for each position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder;

        // Check if convert view is null
        if (convertView == null) {
            // Inflate layout
            convertView = activity.getLayoutInflater().inflate(
                    layoutResId, parent, false);

            // Create ViewHolder
            holder = new AlbumViewHolder();

            // Bind album name
            holder.nameAlbum = convertView.findViewById(R.id.name_album);

            // Bind album path
            holder.pathAlbum = convertView.findViewById(R.id.path_album);

            // Bind album icon
            holder.iconAlbum = convertView.findViewById(R.id.icon_album);

            // Bind next icon
            holder.iconNext = convertView.findViewById(R.id.iconNext);

            // Bind root layout
            holder.layoutRoot = convertView.findViewById(R.id.layoutRoot);

            // Bind item layout
            holder.layoutItem = convertView.findViewById(R.id.layoutItem);

            // Bind native ads layout
            holder.layoutNativeAds = convertView.findViewById(R.id.layoutNativeAds);

            // Set root height
            holder.layoutRoot.getLayoutParams().height = itemHeight;

            // Set icon width
            holder.iconAlbum.getLayoutParams().width = itemHeight;

            // Set icon height
            holder.iconAlbum.getLayoutParams().height = itemHeight;

            // Set next icon width
            holder.iconNext.getLayoutParams().width = iconSize;

            // Set next icon height
            holder.iconNext.getLayoutParams().height = iconSize;

            // Set ViewHolder to view
            convertView.setTag(holder);
        } else {
            // Get existing holder
            holder = (AlbumViewHolder) convertView.getTag();
        }

        // Get current album
        Event album = this.albums.get(position);
        holder.position = position;

        // Set album name
        holder.nameAlbum.setText(album.getName());

        // Set album path
        holder.pathAlbum.setText(album.getAlbumPath());

        // Create Glide request
        RequestBuilder<Drawable> requestBuilder = Glide.with((Activity) activity)
                .load(album.getImagePath())
                .override(200, 200);

        // Create Glide options
        DrawableTransitionOptions requestOptions = DrawableTransitionOptions.withCrossFade();
        requestOptions.transition(R.anim.anim_fade_in);

        // Load album thumbnail using Glide
        requestBuilder.transition(requestOptions).thumbnail(0.1F)
                .placeholder(R.drawable.piclist_icon_default)
                .error(R.drawable.piclist_icon_default)
                .fallback(R.drawable.piclist_icon_default)
                .into(holder.iconAlbum);

        // Set item click listener
        holder.layoutItem.setOnClickListener(v -> {
            // Notify listener about position change
            if (listener != null) {
                // listener is read at click time, so assigning it after the rows are bound still
                // takes effect.
                listener.onValue(position);
            }
        });

        // Check if position is selected
        if (position == selectedPosition) {
            // Show ads layout
            holder.layoutNativeAds.setVisibility(View.VISIBLE);

            // Check if ads container exists
            if (adContainer == null) {
                // Load native ad
                loadNativeAd(holder);

                // Log loading state
                TLog.INSTANCE.info("AlbumAdapterExtends", "loadAd");
            } else {
                // Remove ads from parent
                ViewParent parent1 = adContainer.getParent();
                // A view can have only one parent and addView throws otherwise, so the shared
                // container is detached from its previous row first.
                if (parent1 != null) {
                    ((ViewGroup) parent1).removeView(adContainer);
                }

                // Show ads in item
                holder.layoutNativeAds.addView(adContainer);

                // Log show state
                TLog.INSTANCE.info("AlbumAdapterExtends", "show ad");
            }
        } else {
            // Hide ads layout
            holder.layoutNativeAds.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Set click listener
     */
    public void setListener(IntCallback listener) {
        this.listener = listener;
    }

    /**
     * Load native ad in album list
     *
     * @param viewHolder ViewHolder
     */
    private void loadNativeAd(final AlbumViewHolder viewHolder) {
        // Inflate native ad layout
        adContainer = (LinearLayout) View.inflate(
                activity, R.layout.layout_ad_advanced, null);

        // Create callback
        OnAdsListener callback = new OnAdsListener() {
            // On load, moves the shared container into the holder captured when loading began, if
            // that holder still shows the selected row.
            @Override
            public void onAdLoaded() {
                // Show ads layout
                if (viewHolder != null && viewHolder.position == selectedPosition) {
                    viewHolder.layoutNativeAds.setVisibility(View.VISIBLE);

                    // Remove ads container
                    ViewParent parent = adContainer.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(adContainer);
                    }

                    // Show ads container
                    viewHolder.layoutNativeAds.addView(adContainer);

                    // Log success
                    TLog.INSTANCE.info("AlbumAdapterExtends", "recordHolderAds != null");
                }

                // Log loading
                TLog.INSTANCE.info("AlbumAdapterExtends", "OnLoaded");
            }

            // adContainer stays assigned after a failure, so later binds of the selected row reuse
            // it instead of calling loadNativeAd again.
            @Override
            public void onAdFailed() {
                // Hide ads layout
                if (viewHolder != null) {
                    viewHolder.layoutNativeAds.setVisibility(View.GONE);
                }

                // Log error
                TLog.INSTANCE.info("AlbumAdapterExtends", "OnLoadFail");
            }

            @Override
            public void onAdFinished() {
                // Nothing to do
            }
        };

        // Choose native ad loading mode
        if (AdManager.Companion.getOrCreateInstance().isShowNative()) {
            // Load native ad with extra options
            AdManager.Companion.getOrCreateInstance().loadNativeAd(activity, adContainer, NativeAdInflater.INSTANCE.inflateNativeAd(activity),
                    null, AdSizeAdvanced.HEIGHT_100DP, callback, activity.adHolder);
        } else {
            // Load native ad
            AdManager adManager = AdManager.Companion.getOrCreateInstance();
            // Used when advanced native ads are off; fills the same container and callback through
            // createBanner at AdSizeBanner.HEIGHT_100DP.
            adManager.createBanner(activity, adContainer,
                    AdSizeBanner.HEIGHT_100DP, callback, activity.adHolder);
        }
    }
}
