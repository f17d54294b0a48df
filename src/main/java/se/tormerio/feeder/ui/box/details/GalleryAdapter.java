/*
 * Feeds a RecyclerView grid of photos for one device ID, with date-hour header rows, fetching the
 * photo list page by page over an Otto bus. The constructor posts the first request,
 * onGotPhotoList merges each page into imageList and posts the next page request until there is no
 * cursor key, and onBindViewHolder renders entries. Header rows are synthetic DPhoto entries
 * marked isHeader, so photos and headers share one list, one sort order and one view-type switch.
 * Selection state lives on each DPhoto and in isInSelectionMode; the click listener, updateView
 * and the interface methods all read or reset it.
 */
package se.tormerio.feeder.ui.box.details;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lb.recyclerview_fast_scroller.RecyclerViewFastScroller;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.GetPhotoListEvent;
import se.tormerio.feeder.events.GetPhotoListFailedEvent;
import se.tormerio.feeder.events.GotPhotoListEvent;
import se.tormerio.feeder.events.ShowActionButtonsEvent;
import se.tormerio.feeder.model.DPhoto;
import se.tormerio.feeder.model.mardao.CursorPage;
import se.tormerio.feeder.ui.box.IGenericAdapter;
import se.tormerio.feeder.ui.box.IImageListCallback;
import se.tormerio.feeder.ui.box.ImageZoomAnimator;
import se.tormerio.feeder.utils.Utils;

/**
 * Besides serving the RecyclerView, it is the IGenericAdapter used for selection and deletion, and
 * it supplies fast-scroller bubble text.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> implements IGenericAdapter, RecyclerViewFastScroller.BubbleTextGetter {

    private final static String LOG_TAG = "GalleryAdapter";

    /**
     * Static, so all instances share it; each construction bumps it, and any list response tagged
     * with an older value is dropped by whichever instance receives it.
     */
    private static int generation = 0;

    private FragmentActivity fragmentActivity;

    /**
     * Holds real photos and synthetic header entries together, sorted in reverse natural order
     * after each page; destroy() nulls it.
     */
    private ArrayList<DPhoto> imageList = new ArrayList<DPhoto>(100);

    private int imageWidth;
    private int imageHeight;
    private final String imei;

    /**
     * While true, taps toggle a photo's selection instead of zooming it.
     */
    private boolean isInSelectionMode;
    private IImageListCallback imageListCallback = null;
    private ImageZoomAnimator zoom;
    private Bus bus;

    public enum GalleryViewType {
        Header,
        Image,
    }

    /**
     * Registers on the bus before posting the first request, so the matching GotPhotoListEvent can
     * reach this instance.
     */
    public GalleryAdapter(FragmentActivity activity, Bus bus, int imageWidth, int imageHeight, String imei, int numRows, ImageZoomAnimator zoom) {
        ++generation;
        this.fragmentActivity = activity;
        this.bus = bus;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imei = imei;
        bus.register(this);
        bus.post(new GetPhotoListEvent(generation,imei));
        this.zoom = zoom;
    }


    /**
     * A header entry carries only a date, empty URLs and no selection, so it sorts among photos by
     * time and renders as text.
     */
    private void addHeader(Calendar c) {
        DPhoto header = new DPhoto();
        header.dateEpoch = c.getTime();
        header.isHeader = true;
        header.url = "";
        header.thumbnailUrl = "";
        header.isSelected = false;
        Log.d(LOG_TAG, "HEADER: " + header.getDateAsString("yyyy-MM-dd HH:00-HH:mm"));
        imageList.add(header);
    }

    /**
     * Adds one header per hour from 'from' to 'to' inclusive, advancing the passed Calendar
     * itself.
     */
    private void addHeaders(Calendar from, Calendar to) {
        while (from.compareTo(to) <= 0) {
            addHeader(from);
            from.add(Calendar.HOUR, 1);
        }
    }

    /**
     * Returns the last millisecond of the hour before the date's hour, e.g. 14:23:10 gives
     * 13:59:59.999. In descending order a header at H:59:59.999 sorts just above the photos taken
     * during hour H, and formats as "H:00-H:59".
     */
    private Calendar getCalendarTimestamp(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        cal.add(Calendar.HOUR, -1);
        return cal;
    }

    /**
     * Of each run of adjacent headers only the last stays, since i-1 is removed while i-1 and i
     * are both headers; this drops headers for hours with no photos.
     */
    private void removeExtraHeaders() {
        for (int i = 1; i < imageList.size(); ++i) {
            while ((imageList.get(i-1).isHeader) && (imageList.get(i).isHeader)) {
                    imageList.remove(i-1);
            }
        }
    }


    @Override
    public ArrayList<DPhoto> getSelectedItems() {
        ArrayList<DPhoto> selectedItems = new ArrayList<DPhoto>();
        for (DPhoto photo : imageList) {
            if (photo.isSelected()) {
                selectedItems.add(photo);
            }
        }
        return selectedItems;
    }

    /**
     * Deletes only from the local list; the same pass also leaves selection mode.
     */
    @Override
    public void deleteSelectedImages() {
        for (Iterator<DPhoto> it = imageList.iterator(); it.hasNext();) {
            if (it.next().isSelected()) {
                it.remove();
            }
        }
        isInSelectionMode = false;
        notifyDataSetChanged();
    }

    /**
     * Entering or leaving selection mode starts with nothing selected.
     */
    @Override
    public void setInSelectionMode(boolean shouldEnterSelectionMode) {
        isInSelectionMode = shouldEnterSelectionMode;
        for (DPhoto p : imageList) {
            p.setIsSelected(false);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private GalleryViewType type = GalleryViewType.Header;

        public View mainView;

        //Header
        public TextView text;

        //Image
        public ImageView imageView;
        public View unselectedView;
        public View selectedView;
        public String url;

        /**
         * Header
         *
         */
        public ViewHolder(View v) {
            super(v);
            text = (TextView)v;
            this.mainView = v;
            setClickListener(v);
        }

        /**
         * Image row: the photo, plus overlays for the unselected and selected markers toggled in
         * updateView.
         */
        public ViewHolder(View v, ImageView iv, ImageView uv, ImageView sv) {
            super(v);
            type = GalleryViewType.Image;
            this.mainView = v;
            this.imageView = iv;
            this.unselectedView = uv;
            this.selectedView = sv;
            setClickListener(v);
        }

        /**
         * The row's tag is the DPhoto set in onBindViewHolder, so the listener always acts on the
         * photo currently bound.
         */
        private void setClickListener(View holderView) {
            holderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DPhoto photo = (DPhoto)view.getTag();
                    // Header rows ignore taps.
                    if (!photo.isHeader) {
                        if (isInSelectionMode) {
                            photo.setIsSelected(!photo.isSelected());
                            // indexOf finds the item by equality, so only that row is redrawn.
                            notifyItemChanged(imageList.indexOf(photo));
                        } else {
                            // Outside selection mode a tap makes this the single selected photo,
                            // zooms it from its thumbnail and asks for the action buttons.
                            for (DPhoto p : imageList) {
                                p.setIsSelected(false);
                            }
                            photo.setIsSelected(true);
                            zoom.zoomImageFromThumb(view, photo.url, photo.thumbnailUrl, photo.getDateAsString("HH:mm  - ccc d LLL yyyy"), bus);
                            bus.post(new ShowActionButtonsEvent());
                        }
                    }
                }
            });
        }

        /**
         * Writes the shown bitmap as a PNG with a millisecond-stamped name into the public
         * Downloads folder; returns null if the drawable is not a BitmapDrawable or writing fails.
         */
        public Uri getLocalBitmapUri(ImageView imageView) {
                Uri bmpUri = null;
                if (imageView.getDrawable() instanceof BitmapDrawable) {
                    BitmapDrawable bmpDrawable = (BitmapDrawable) imageView.getDrawable();
                    Bitmap bmp = bmpDrawable.getBitmap();
                    try {
                        File file =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
                        file.getParentFile().mkdirs();
                        FileOutputStream out = new FileOutputStream(file);
                        // PNG is lossless, so the quality value 90 has no effect.
                        bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                        out.close();
                        bmpUri = Uri.fromFile(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                return bmpUri;
            }



        /**
         * For image rows the thumbnail URI is set here and then replaced by the Glide load in
         * onBindViewHolder.
         */
        public void populate(DPhoto photo) {
            if (this.type == GalleryViewType.Image) {
                this.imageView.setImageURI(Uri.parse(photo.thumbnailUrl));
            } else {
                this.text.setText(photo.getDateAsString("yyyy-MM-dd HH:00-HH:mm"));
            }
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * In selection mode exactly one marker shows, selected or unselected; outside it both are
         * hidden. Header holders are left untouched.
         */
        public void updateView(boolean inSelectionMode, boolean isSelected) {
            if (this.type == GalleryViewType.Image) {
                if (inSelectionMode) {
                    if (isSelected) {
                        this.selectedView.setVisibility(View.VISIBLE);
                    } else {
                        this.selectedView.setVisibility(View.GONE);
                        this.unselectedView.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    this.selectedView.setVisibility(View.GONE);
                }
                this.unselectedView.setVisibility(View.GONE);
            }
        }

    }


    /**
     * After this the adapter gets no bus events, and getItemCount reports 0 because the list is
     * null.
     */
    public void destroy() {
        bus.unregister(this);
        fragmentActivity = null;
        imageList.clear();
        imageList = null;
    }




    /**
     * Headers and photos both have dates, so any position yields bubble text down to the hour.
     */
    @Override
    public String getTextToShowInBubble(int pos) {
        return imageList.get(pos).getDateAsString("yyyy-MM-dd HH:00");
    }

    @Override
    public int getItemCount() {

        // The null branch covers the adapter after destroy().
        if (imageList != null) {
            return imageList.size();
        } else {
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DPhoto photo = imageList.get(position);

        holder.populate(photo);
        if (!photo.isHeader) {
            System.out.println(holder.url + " starting new download " + photo.url);
            // Glide loads the same thumbnail, crops it to the holder and caches both source and
            // result on disk.
            Glide.with(fragmentActivity).load(photo.thumbnailUrl)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
            holder.setUrl(photo.url);
        }
        // The tag must be set on every bind because holders are recycled and the click listener
        // reads it.
        holder.mainView.setTag(photo);

        holder.updateView(isInSelectionMode, photo.isSelected);
    }

    /**
     * View types are GalleryViewType ordinals; onCreateViewHolder maps them back.
     */
    @Override
    public int getItemViewType(int position) {
        DPhoto photo = imageList.get(position);
        return (photo.isHeader) ? GalleryViewType.Header.ordinal() : GalleryViewType.Image.ordinal();
    }

    /**
     * Any type other than Image gets a header TextView; image rows are sized to the width and
     * height given at construction.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder vh;
        if (viewType == GalleryViewType.Image.ordinal()) {
            View v = LayoutInflater.from(fragmentActivity).inflate(R.layout.selectable_photo, null);
            ImageView iv = (ImageView)v.findViewById(R.id.photo_view);
            ImageView uv = (ImageView)v.findViewById(R.id.unselected);
            ImageView sv = (ImageView)v.findViewById(R.id.selected);
            vh = new ViewHolder(v, iv, uv, sv);
            iv.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            v.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));

        } else {
            TextView text = new TextView(fragmentActivity);
            LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            headerLayoutParams.gravity = Gravity.CENTER;
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setLayoutParams(headerLayoutParams);
            text.setTextColor(fragmentActivity.getResources().getColor(R.color.forrest_green));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            vh = new ViewHolder(text);
        }

        return vh;
    }

    /**
     * On failure the callback is told zero images; this handler does not check the generation.
     */
    @Subscribe
    public void onGetPhotoListFailed(GetPhotoListFailedEvent event) {
        if (imageListCallback != null) {
            imageListCallback.onGotImageList(0);
        }
        Utils.snackbar(fragmentActivity, R.string.failed_to_load_data);
    }

    /**
     * Merges one page into imageList and chains the next request. Headers are added to cover the
     * new page's hours, the whole list is re-sorted, and redundant headers are pruned.
     */
    @Subscribe

    public void onGotPhotoList(GotPhotoListEvent event) {
        if (event.generation != generation) {
            Log.d(LOG_TAG, "Stale photolist event, discarding");
            return;
        }

        CursorPage<DPhoto> page = event.photoCursorPage;

        // True only for the first page this instance accepts; the callback hears the total element
        // count just once.
        boolean initialInesrt = (imageList.size() == 0);
        if ((initialInesrt) && (imageListCallback != null)) {
            int numberOfImages = page.getNumberOfElements();
            imageListCallback.onGotImageList(numberOfImages);
        }

        List<DPhoto> receivedList  = page.getItems();

        // Sorting descending puts the newest received photo at index 0 and the oldest at the end,
        // which the range checks below rely on.
        Collections.sort(receivedList, Collections.reverseOrder());
        if (receivedList.size() > 0) {
            if (initialInesrt) {
                // First page: headers span from the hour before the oldest photo to the newest
                // photo's own hour, e.g. newest 14:23 and oldest 12:10 give headers ending 11:59,
                // 12:59, 13:59 and 14:59.
                Calendar timestampLast = getCalendarTimestamp(receivedList.get(0).dateEpoch);
                timestampLast.add(Calendar.HOUR,1);
                Calendar timestampFirst = getCalendarTimestamp(receivedList.get(receivedList.size()-1).dateEpoch);
                addHeaders(timestampFirst, timestampLast);
            } else {
                // Later pages extend headers downward when the page reaches older than the current
                // last entry.
                if (receivedList.get(receivedList.size()-1).dateEpoch.compareTo(imageList.get(imageList.size()-1).dateEpoch) < 0) {
                    Calendar timestampFirst = getCalendarTimestamp(receivedList.get(receivedList.size()-1).dateEpoch);
                    Calendar timestampLast = getCalendarTimestamp(imageList.get(imageList.size()-1).dateEpoch);
                    addHeaders(timestampFirst, timestampLast);
                }
                // And upward, through the newest photo's own hour, when the page holds something
                // newer than the current first entry.
                if (receivedList.get(0).dateEpoch.compareTo(imageList.get(0).dateEpoch) > 0) {
                    Calendar timestampLast = getCalendarTimestamp(imageList.get(0).dateEpoch);
                    Calendar timestampFirst = getCalendarTimestamp(receivedList.get(0).dateEpoch);
                    timestampFirst.add(Calendar.HOUR,1);
                    addHeaders(timestampLast, timestampFirst);
                }
            }
        }

        // Items are added unconditionally, so an empty page still reaches the cursor check below.
        imageList.addAll(page.getItems());
        Collections.sort(imageList, Collections.reverseOrder());

        // Must run after the sort, since it only looks at neighbours in final order.
        removeExtraHeaders();


        int imListSize = imageList.size();
        // A cursor key means more pages remain; the first page is shown at once, later pages only
        // when fetching ends.
        if (page.getCursorKey() != null) {
            if (initialInesrt) {
                //First fetch: show what we have, then continue fetching.
                notifyDataSetChanged();//FIXME Make neat notification calls
            }

            // The follow-up request keeps the current generation, so its reply passes the stale
            // check.
            bus.post(new GetPhotoListEvent(generation,imei, page.getCursorKey()));
            Log.d(LOG_TAG, "Fetching image list :" + imListSize+" received list size:"+page.getItems().size());
        } else {
            Log.d(LOG_TAG, "All fetching done!!!");
            // The range before the oldest photo's hour leaves a header at the very end with
            // nothing below it; the last entry is removed once fetching ends.
            if (imageList.size() > 0) {
                imageList.remove(imageList.size() - 1);
            }
            notifyDataSetChanged();//FIXME Make neat notification calls
        }
    }

    /**
     * Set it before the first page arrives, or the first count is never reported.
     */
    public void setImageListCallback(IImageListCallback imageListCallback) {
        this.imageListCallback = imageListCallback;
    }

}
