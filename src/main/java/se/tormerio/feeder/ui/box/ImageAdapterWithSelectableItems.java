/*
 * Supplies a grid of photo thumbnails for one device, identified by imei, loaded page by page over
 * an Otto bus and shown with Glide. The constructor registers on the bus and posts the first
 * GetPhotoListEvent. Each GotPhotoListEvent appends a page, sorts the list and requests the next
 * page until no cursor key remains, then refreshes the view. A static generation counter tags
 * requests so that responses meant for an older adapter are dropped. In selection mode each DPhoto
 * carries its own selected flag, which getView shows through a ViewHolder and deleteSelectedImages
 * uses to remove photos.
 */
package se.tormerio.feeder.ui.box;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.GetPhotoListEvent;
import se.tormerio.feeder.events.GetPhotoListFailedEvent;
import se.tormerio.feeder.events.GotPhotoListEvent;
import se.tormerio.feeder.events.ScrollToPositionEvent;
import se.tormerio.feeder.model.DPhoto;
import se.tormerio.feeder.model.mardao.CursorPage;
import se.tormerio.feeder.utils.Utils;

/**
 * Adapter for selectable/deletable photos.
 */
public class ImageAdapterWithSelectableItems extends BaseAdapter implements IGenericAdapter {
    private final static String LOG_TAG = ImageAdapterWithSelectableItems.class.getSimpleName();

    private static int generation = 0;    // Incremented for each new adapter, used to discard stale bus event responses should an adapter be destroyed while request is pending
    private ArrayList<DPhoto> imageList = new ArrayList<>(100);
    private String imei;
    private boolean isInSelectionMode;
    private IImageListCallback imageListCallback = null;
    private Bus bus;
    private FragmentActivity fragmentActivity;
    /**
     * Total photo count from the first page, returned by getCount. It can exceed imageList.size()
     * while later pages are still loading, and it drops by one for each deleted photo.
     */
    private int length;

    public ImageAdapterWithSelectableItems(FragmentActivity fragmentActivity, Bus bus, String imei) {
        ImageAdapterWithSelectableItems.generation += 1;

        this.fragmentActivity = fragmentActivity;
        this.bus = bus;
        this.imei = imei;
        // Registration comes before the post so that a response delivered during the post still
        // reaches this adapter.
        bus.register(this);
        bus.post(new GetPhotoListEvent(generation, imei));
    }

    @Override
    public void deleteSelectedImages() {
        // Removal goes through the iterator so the list is not changed during a for-each loop.
        Iterator iterator = imageList.iterator();
        while (iterator.hasNext()) {
            DPhoto photo = (DPhoto) iterator.next();
            if (photo.isSelected()) {
                iterator.remove();
                length--;
            }
        }
        isInSelectionMode = false;
        notifyDataSetChanged();
    }

    /**
     * After this, imageList is null, so no other method of the adapter may be called.
     */
    public void destroy() {
        bus.unregister(this);
        fragmentActivity = null;
        imageList.clear();
        imageList = null;
    }

    public int getCount() {
        return length;
    }

    /**
     * Returns null for positions not loaded yet, which happens because getCount reports the full
     * total.
     */
    public DPhoto getItem(int i) {
        if (i < imageList.size()) {
            return imageList.get(i);
        }
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    @Override
    public ArrayList<DPhoto> getSelectedItems() {
        ArrayList<DPhoto> ret = new ArrayList<>();
        for (DPhoto photo : imageList) {
            if (photo.isSelected()) {
                ret.add(photo);
            }
        }
        return ret;
    }

    /**
     * Recycles views through the ViewHolder tag. For a position beyond the loaded photos, the view
     * is returned without loading any image.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(fragmentActivity).inflate(R.layout.selectable_photo, null);
            ImageView photoView = view.findViewById(R.id.photo_view);
            ImageView unselected = view.findViewById(R.id.unselected);
            ImageView selected = view.findViewById(R.id.selected);
            viewHolder = new ViewHolder(photoView, unselected, selected);
            view.setTag(viewHolder);
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (i < imageList.size()) {
            DPhoto photo = imageList.get(i);
            String thumbnailUrl = photo.thumbnailUrl;
            Glide.with(fragmentActivity)
                    .load(thumbnailUrl)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.photoView);
            viewHolder.updateView(isInSelectionMode, photo.isSelected());
        }
        return view;
    }

    public boolean isInSelectionMode() {
        return isInSelectionMode;
    }

    @Subscribe
    public void onGetPhotoListFailed(GetPhotoListFailedEvent event) {
        if (null != imageListCallback) {
            imageListCallback.onGotImageList(0);
        }
        Utils.snackbar(fragmentActivity, R.string.failed_to_load_data);
    }

    @Subscribe
    public void onGotPhotoList(GotPhotoListEvent event) {
        // Example: the adapter created first gets generation 1 and a later one raises it to 2, so
        // a pending response tagged 1 fails this check in every adapter.
        if (event.generation != generation) {
            // Stale event, discard
            Log.d(LOG_TAG, "Stale photolist event, discarding");
            return;
        }
        CursorPage cursorPage = event.photoCursorPage;
        // The first page is detected by an empty list. Example: with 250 photos in pages of 100,
        // length becomes 250 at once while the list grows to 100, 200 and then 250.
        boolean isFirst = imageList.size() == 0;
        if (isFirst) {
            length = cursorPage.getNumberOfElements();
            if (null != imageListCallback) {
                imageListCallback.onGotImageList(length);
            }
        }

        imageList.addAll(cursorPage.getItems());
        // The list is sorted after each page, so positions of photos already shown can shift as
        // later pages arrive.
        Collections.sort(imageList);
        final int image_number = imageList.size();
        // A non-null cursor key requests the next page; the grid is refreshed only after the last
        // page.
        if (cursorPage.getCursorKey() != null) {
            bus.post(new GetPhotoListEvent(generation, imei, cursorPage.getCursorKey()));
            Log.d(LOG_TAG, "Fetching image list :" + image_number + " received list size:" + cursorPage.getItems().size());
        } else {
            Log.d(LOG_TAG, "All fetching done!!!");
            notifyDataSetChanged();
        }
    }

    /**
     * Posts an event to scroll grid to the first image with date later than input date
     *
     * @param date Date to scroll to.
     */
    public void scrollToImageWithDate(Date date) {
        if (imageList.size() == 0) {
            return;
        }
        for (int j = 0; j < imageList.size(); j++) {
            Date compare_to = imageList.get(j).dateEpoch;
            if (date.compareTo(compare_to) < 0) {
                ScrollToPositionEvent event = new ScrollToPositionEvent(j);
                bus.post(event);
                break;
            }
        }
    }

    public void setImageListCallback(IImageListCallback _imageListCallback) {
        imageListCallback = _imageListCallback;
    }

    /**
     * Clears every photo's selected flag whether selection mode is being turned on or off.
     */
    public void setInSelectionMode(boolean _isInSelectionMode) {
        isInSelectionMode = _isInSelectionMode;
        for (DPhoto photo : imageList) {
            photo.setIsSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * An index outside the loaded list is only logged, and the grid is refreshed either way.
     */
    public void toggleItemSelected(int i) {
        if (i < imageList.size()) {
            DPhoto photo = imageList.get(i);
            photo.setIsSelected(!photo.isSelected());
        } else {
            Log.w(LOG_TAG, "Trying to select/unselect index outside imageList size ");
        }
        notifyDataSetChanged();
    }

    private class ViewHolder {
        public ImageView photoView;

        public ImageView selected;
        public ImageView unselected;

        public ViewHolder(ImageView photoView, ImageView unselected, ImageView selected) {
            this.photoView = photoView;
            this.unselected = unselected;
            this.selected = selected;
        }

        /**
         * Outside selection mode both markers are hidden. In selection mode only the unselected
         * marker shows for an unselected photo, and only the selected marker shows for a selected
         * one.
         */
        public void updateView(boolean isInSelectionMode, boolean isSelected) {
            if (isInSelectionMode) {
                if (!isSelected) {
                    selected.setVisibility(View.GONE);
                    unselected.setVisibility(View.VISIBLE);
                    return;
                } else {
                    selected.setVisibility(View.VISIBLE);
                }
            } else {
                selected.setVisibility(View.GONE);
            }
            unselected.setVisibility(View.GONE);
        }
    }
}
