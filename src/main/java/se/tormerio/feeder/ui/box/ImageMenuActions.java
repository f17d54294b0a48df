package se.tormerio.feeder.ui.box;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;

import se.tormerio.feeder.App;
import se.tormerio.feeder.R;
import se.tormerio.feeder.events.DeleteImagesEvent;
import se.tormerio.feeder.events.HideActionButtonsEvent;
import se.tormerio.feeder.events.ImagesSavedEvent;
import se.tormerio.feeder.events.ShowActionButtonsEvent;
import se.tormerio.feeder.model.DPhoto;
import se.tormerio.feeder.utils.Utils;

/**
 * The options-menu actions of a grid of selectable photos: select mode on and off, and saving,
 * sharing or deleting the selected photos. The save, share and delete items show in select mode
 * and while a single photo is open full screen, from ShowActionButtonsEvent until
 * HideActionButtonsEvent.
 */
public class ImageMenuActions {
    private static final String TAG = "ImageMenuActions";
    private static final String IMAGE_MIME_TYPE = "image/jpeg";

    private IGenericAdapter adapter;
    private Menu menu;
    private Bus bus;
    private boolean selectionMode;

    public void setAdapter(IGenericAdapter adapter) {
        this.adapter = adapter;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
        showActionItems(selectionMode);
    }

    /**
     * Registers for ShowActionButtonsEvent; killBus undoes it.
     */
    public void setBus(Bus bus) {
        this.bus = bus;
        bus.register(this);
    }

    /**
     * Does nothing when no bus was set.
     */
    public void killBus() {
        if (bus != null) {
            bus.unregister(this);
            bus = null;
        }
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void actionSelect() {
        setSelectionMode(true);
    }

    /**
     * Leaves select mode; this also clears every selection in the adapter.
     */
    public void deSelect() {
        setSelectionMode(false);
    }

    @Subscribe
    public void showActionButtons(ShowActionButtonsEvent event) {
        showActionItems(true);
    }

    /**
     * Posted when a full-screen photo closes; select mode keeps its items.
     */
    @Subscribe
    public void hideActionButtons(HideActionButtonsEvent event) {
        showActionItems(selectionMode);
    }

    /**
     * Asks for the selected photos to be deleted. The result comes back as ImagesDeletedEvent or
     * ImagesDeleteFailedEvent.
     */
    public void delete() {
        bus.post(new DeleteImagesEvent(adapter.getSelectedItems()));
    }

    /**
     * Removes the deleted photos from the grid and leaves select mode.
     */
    public void deleteSelectedImages() {
        adapter.deleteSelectedImages();
        selectionMode = false;
        showActionItems(false);
    }

    /**
     * Queues a download of each selected photo into the public Downloads folder, then posts
     * ImagesSavedEvent.
     */
    public void saveToDisk() {
        DownloadManager downloadManager =
                (DownloadManager) App.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
        for (DPhoto photo : adapter.getSelectedItems()) {
            String fileName = "Feeder_" + photo.getDateAsString("yyyyMMdd_HHmmss") + ".jpg";
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(photo.url));
            request.setTitle(fileName);
            request.setMimeType(IMAGE_MIME_TYPE);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            downloadManager.enqueue(request);
        }
        bus.post(new ImagesSavedEvent());
    }

    /**
     * Fetches the selected photos off the main thread and offers them to other apps. A photo that
     * can't be fetched is logged and left out.
     */
    public void shareFile() {
        final ArrayList<DPhoto> photos = adapter.getSelectedItems();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Uri> uris = new ArrayList<>();
                for (DPhoto photo : photos) {
                    try {
                        File file = Glide.with(App.getInstance()).downloadOnly().load(photo.url).submit().get();
                        uris.add(FileProvider.getUriForFile(App.getInstance(), Utils.FILE_PROVIDER_AUTHORITY, file));
                    } catch (Exception e) {
                        Log.e(TAG, "Could not fetch " + photo.url, e);
                    }
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.setType(IMAGE_MIME_TYPE);
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent chooser = Intent.createChooser(shareIntent, null);
                // Started from the application context, so it needs a task of its own.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getInstance().startActivity(chooser);
            }
        }).start();
    }

    private void setSelectionMode(boolean on) {
        selectionMode = on;
        if (adapter != null) {
            adapter.setInSelectionMode(on);
        }
        showActionItems(on);
    }

    private void showActionItems(boolean show) {
        if (menu == null) {
            return;
        }
        menu.findItem(R.id.action_select).setVisible(!show);
        menu.findItem(R.id.action_deselect).setVisible(show);
        menu.findItem(R.id.action_save).setVisible(show);
        menu.findItem(R.id.action_share).setVisible(show);
        menu.findItem(R.id.action_delete).setVisible(show);
    }
}
