/*
 * Collects the photo, location text and description for a feeder box being created, working on a
 * DBox.Builder that arrives over the event bus. A BoxBuilderEvent supplies the builder and
 * refreshes the location and description views. When coordinates are set, it also posts
 * GetAddressEvent, so that a later GotAddressEvent or GetAddressFailEvent replaces the placeholder
 * text. Tapping the picture label checks permissions, creates a temp file and launches an image
 * chooser; the result either keeps the camera's write to that file or copies the picked content
 * into it, then stores the file in the builder and shows it. Save posts NewBoxCompleteEvent only
 * after validate confirms that coordinates are present.
 */
package se.tormerio.feeder.ui.box.create;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.IOException;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.BoxBuilderEvent;
import se.tormerio.feeder.events.EditDescriptionEvent;
import se.tormerio.feeder.events.GetAddressEvent;
import se.tormerio.feeder.events.GetAddressFailEvent;
import se.tormerio.feeder.events.GotAddressEvent;
import se.tormerio.feeder.events.NewBoxCompleteEvent;
import se.tormerio.feeder.events.OpenPickLocationEvent;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.utils.CrashlyticsLogger;
import se.tormerio.feeder.utils.Utils;

public class NewBoxInfoFragment extends BaseFragment {
    private static final String TAG = NewBoxInfoFragment.class.getSimpleName();
    private static final int GET_PICTURE_REQUEST = 1;
    private static final int STORAGE_REQUEST = 2999;
    private static final int FEEDER_THUMB_HEIGHT = 600;

    @BindView(R.id.feeder_image) ImageView feederImage;
    @BindView(R.id.location_description) TextView locationDescriptionView;
    @BindView(R.id.description) TextView descriptionView;

    /**
     * Set only by the BoxBuilderEvent handler; validate and onResume treat null as not yet
     * received.
     */
    DBox.Builder builder;

    /**
     * tempImageFile is replaced by each getPicture call and handed to the chooser, while
     * feederImageFile points to it only once a result has filled it, so a cancelled or failed pick
     * leaves the previous image in place.
     */
    File feederImageFile;
    File tempImageFile;

    private Lazy<CrashlyticsLogger> logger = KoinJavaComponent.inject(CrashlyticsLogger.class);

    /**
     * Asks for camera and storage together. Only when both are granted does it go straight to the
     * picker; otherwise it falls back to the storage-only check, which on API 33 and above
     * proceeds anyway.
     */
    private final ActivityResultLauncher<String[]> requestMultiplePermissions = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                Boolean cameraPermissionGranted = result.get(Manifest.permission.CAMERA);
                Boolean storagePermissionGranted = result.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (Boolean.TRUE.equals(cameraPermissionGranted) && Boolean.TRUE.equals(storagePermissionGranted)) {
                    getPicture();
                } else {
                    checkAndRequestStoragePermissions();
                }
            });

    /**
     * Second-stage request for storage alone; a denial ends the flow with no message.
     */
    private final ActivityResultLauncher<String> requestStoragePermission = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
                if (Boolean.TRUE.equals(granted)) {
                    getPicture();
                }
            });

    private void checkAndRequestStoragePermissions() {
        // From TIRAMISU on, WRITE_EXTERNAL_STORAGE is not requested at all and the picker opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            getPicture();
        } else {
            requestStoragePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Joins every address line with ", " and then drops the trailing separator, so lines "Main St
     * 1" and "Town" give "Main St 1, Town". A null address, or one with no lines (max index -1),
     * yields the generic location_picked string.
     */
    public static String getAdressString(Context context, Address address) {
        if (address == null || address.getMaxAddressLineIndex() < 0) {
            return context.getString(R.string.location_picked);
        }
        String addressString = "";
        for (int index = 0; index <= address.getMaxAddressLineIndex(); index++) {
            addressString += address.getAddressLine(index) + ", ";
        }
        // Guards the substring below against a string shorter than the two-character separator.
        if (addressString.length() < 2) {
            return context.getString(R.string.location_picked);
        }
        addressString = addressString.substring(0, addressString.length() - 2);
        return addressString;
    }

    /**
     * Uses the host activity as context; passing null gives the location_picked placeholder.
     */
    private String getAdressString(Address address) {
        return getAdressString(getActivity(), address);
    }

    private CharSequence getDescriptionText(String description) {
        // Falls back to the description_desc prompt for a null or empty description, so the view
        // never shows blank.
        if (description == null || description.length() <= 0) {
            return getString(R.string.description_desc);
        }
        return description;
    }

    /**
     * Handles the chooser result, and a non-OK code leaves everything unchanged. A result with no
     * data URI counts as a camera capture that already wrote into tempImageFile. Otherwise the
     * picked content is copied into tempImageFile, and a copy failure, exception or missing URI
     * shows a snackbar and keeps the old image. updateFeederImage runs for every OK result and
     * redraws whichever file is current.
     */
    private final ActivityResultLauncher<Intent> chooserLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override public void onActivityResult(ActivityResult result) {
                    // TODO: Maybe use a contract instead. But it's a little tricky now that we support both camera and
                    //  intent.
                    if (result.getResultCode() != Activity.RESULT_OK) {
                        return;
                    }
                    Intent resultIntent = result.getData();
                    if (isPictureSourceCamera(resultIntent)) {
                        feederImageFile = tempImageFile;
                    } else {
                        Uri selectedImageUri = resultIntent.getData();
                        if (selectedImageUri != null) {
                            try {
                                if (Utils.copyAndClose(requireActivity().getContentResolver().openInputStream(selectedImageUri),
                                        tempImageFile)) {
                                    feederImageFile = tempImageFile;
                                } else {
                                    Utils.snackbar(requireActivity(), R.string.failed_to_select_pic);
                                }
                            } catch (Throwable e) {
                                Utils.snackbar(requireActivity(), R.string.failed_to_select_pic);
                            }
                        } else {
                            Utils.snackbar(requireActivity(), R.string.failed_to_select_pic);
                        }
                    }
                    updateFeederImage();
                }
            });

    private static boolean isPictureSourceCamera(Intent data) {
        // Treats a missing intent or a missing data URI as a camera capture; a pick from another
        // source is expected to carry a content URI.
        return data == null || data.getData() == null;
    }

    public static NewBoxInfoFragment newInstance() {
        return new NewBoxInfoFragment();
    }

    private void updateFeederImage() {
        // Does nothing until the views are bound and an image exists. It also writes the file into
        // the builder, so the builder must be set whenever an image is present. Both Glide caches
        // are bypassed so the picture is always decoded from the file's current contents.
        if (feederImageFile != null && feederImage != null) {
            builder.setImageFile(feederImageFile);
            feederImage.setVisibility(View.VISIBLE);
            Glide.with(requireContext()).load(feederImageFile)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(feederImage);
        }
    }

    private boolean validate() {
        // Returns false without a dialog while no builder has arrived. A missing latitude or
        // longitude shows an OK-only alert and returns false. The image is optional and is copied
        // into the builder only when present.
        if (builder == null) {
            return false;
        }
        if (feederImageFile != null) {
            builder.setImageFile(feederImageFile);
        }
        if (builder.getLatitude() == null || builder.getLongitude() == null) {
            new AlertDialog.Builder(getActivity()).setTitle(R.string.location_not_picked_title)
                    .setMessage(R.string.location_is_required)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();
            return false;
        }
        return true;
    }

    @Subscribe public void builder(BoxBuilderEvent event) {
        builder = event.getBuilder();
        if (builder.getLatitude() == null || builder.getLongitude() == null) {
            locationDescriptionView.setText(R.string.location_desc);
        } else {
            // Shows the placeholder first, then requests an address lookup with the coordinates
            // narrowed from double to float for GetAddressEvent.
            locationDescriptionView.setText(getAdressString(null));
            getBus().post(new GetAddressEvent((float)builder.getLatitude().doubleValue(), (float)builder.getLongitude()
                    .doubleValue()));
        }
        descriptionView.setText(getDescriptionText(builder.getDescription()));
    }

    @Subscribe
    public void onGetAddressFail(GetAddressFailEvent event) {
        // A failed lookup keeps the generic location_picked text.
        locationDescriptionView.setText(getAdressString(null));
    }

    @Subscribe
    public void onGotAddress(GotAddressEvent event) {
        // A null address in the event also falls back to location_picked.
        locationDescriptionView.setText(getAdressString(event.getAddress()));
    }

    /**
     * Returns the DATA column of the first row, or null for a null URI, a null or empty cursor, or
     * a cursor without that column. The cursor is always closed.
     */
    public String getImagePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        String[] filePathColumn = new String[] { MediaStore.Images.Media.DATA };
        // Queries only the DATA column; the result is read from the first row alone.
        Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex >= 0) {
                        path = cursor.getString(columnIndex);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    public void getPicture() {
        // Each call makes a new temp file and replaces tempImageFile, so the chooser result always
        // refers to the most recent request. If the file cannot be created, nothing is launched.
        try {
            tempImageFile = Utils.createTempImageFile();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The chooser intent is built around tempImageFile, which is where a camera capture is
        // expected to land.
        Intent intent = Utils.imageChooserIntent(requireContext(), tempImageFile);
        chooserLauncher.launch(intent);
    }

    @OnClick(R.id.picture_label) public void onClickGetPicture() {
        // When storage permission is already held, the picker opens without checking camera
        // permission; otherwise both permissions are requested together.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            getPicture();
        } else {
            requestMultiplePermissions.launch(
                    new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE });

        }

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the previous and save actions.
        setHasOptionsMenu(true);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_previous_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_box_info, container, false);
        // Binds the annotated views and click handlers to this fragment; the view fields stay null
        // until this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_previous:
                // Previous goes through the activity's back handling instead of acting on the
                // fragment directly.
                getActivity().onBackPressed();
                return true;
            case R.id.action_save:
                // Save always consumes the item, even when validation fails and nothing is posted.
                if (validate()) {
                    getBus().post(new NewBoxCompleteEvent());
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.feeder_information));
        // Restores the image the builder already holds when this fragment has none of its own, so
        // returning to the screen still shows it.
        if (feederImageFile == null && builder != null && builder.getImageFile() != null) {
            feederImageFile = builder.getImageFile();
        }
        updateFeederImage();
    }

    @OnClick(R.id.location_label) public void pickLocation() {
        // Only posts the request; the screen change is left to subscribers of
        // OpenPickLocationEvent.
        getBus().post(new OpenPickLocationEvent());
    }

    @OnClick(R.id.description_label) public void showDescription() {
        // Only posts the request; opening the editor is left to subscribers of
        // EditDescriptionEvent.
        getBus().post(new EditDescriptionEvent());
    }
}
