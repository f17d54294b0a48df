/*
 * Lets the user take or pick a picture, shows it, and posts it on the bus when the save menu item
 * is chosen. On the first onResume, and on each tap of the image, onClickGetPicture checks the
 * camera and storage permissions and requests any that are missing. getPicture then creates a
 * fresh temp file and launches a chooser. The chooser callback either takes the temp file as a
 * camera result or copies the picked content into it, then sets imageFile and refreshes the view.
 * tempImageFile survives recreation through the saved state.
 */
package se.tormerio.feeder.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.PictureSelectedEvent;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.utils.BundleUtils;
import se.tormerio.feeder.utils.Utils;

/** A Fragment for selecting a picture from ones camera or library. */
public class PictureSelectFragment extends BaseFragment {
  private static final String TAG = "PictureSelectFragment";

  @BindView(R.id.image) ImageView imageView;

  /**
   * The picture shown and posted on save. It comes either from the arguments or from a successful
   * chooser result, and in the latter case it is always tempImageFile.
   */
  File imageFile;
  private static final String ARG_INIT_IMAGE_FILE = "PictureSelectFragmentARG_INIT_IMAGE_FILE";
  private static final String ARG_INIT_IMAGE_URL = "PictureSelectFragmentARG_INIT_IMAGE_URL";
  private static final String STATE_TEMP_IMAGE_FILE = "PictureSelectFragmentSTATE_TEMP_IMAGE_FILE";
  String imageUrl;
  /**
   * Target file for the current chooser launch. Each getPicture call recreates it, and
   * onSaveInstanceState saves it.
   */
  File tempImageFile;

  public static PictureSelectFragment newInstance() {
    PictureSelectFragment fragment = new PictureSelectFragment();
    return fragment;
  }

  public static PictureSelectFragment newInstance(File imageFile) {
    PictureSelectFragment fragment = new PictureSelectFragment();
    Bundle args = BundleUtils.createBundle(ARG_INIT_IMAGE_FILE, imageFile);
    fragment.setArguments(args);
    return fragment;
  }

  public static PictureSelectFragment newInstance(String imageUrl) {
    PictureSelectFragment fragment = new PictureSelectFragment();
    Bundle args = BundleUtils.createBundle(ARG_INIT_IMAGE_URL, imageUrl);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The allow button restarts the whole permission flow through onClickGetPicture rather than
   * opening the chooser directly.
   */
  private void showPermissionNotGrantedDialog() {
    new AlertDialog.Builder(getActivity())
        .setTitle(R.string.permission_denied_dialog_title)
        .setMessage(R.string.permission_denied_dialog)
        .setPositiveButton(R.string.permission_denied_dialog_allow, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            onClickGetPicture();
          }
        })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        }).create().show();
  }

  /**
   * The launchers are created in field initializers because the Activity Result API requires
   * registration before the fragment reaches STARTED.
   */
  private final ActivityResultLauncher<String> requestStoragePermission =
      registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
        if (Boolean.TRUE.equals(granted)) {
          getPicture();
        } else {
          showPermissionNotGrantedDialog();
        }
      });

  private void checkAndRequestStoragePermissions() {
    // From API level TIRAMISU on, WRITE_EXTERNAL_STORAGE is not requested here and getPicture runs
    // directly.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            && ContextCompat.checkSelfPermission(Objects.requireNonNull(getContext()),
            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      requestStoragePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    } else {
      getPicture();
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_picture_select, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  /**
   * A local file wins over a URL. With neither set, nothing is loaded and the view keeps what it
   * had.
   */
  private void updateImage() {
    if (imageFile != null) {
      // Every capture or copy reuses the same temp file name, so Glide's caches are skipped.
      Glide.with(requireContext()).load(imageFile)
          .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
    } else if (imageUrl != null) {
      Glide.with(requireContext()).load(imageUrl).into(imageView);
    }
  }

  /**
   * Counts as a camera capture when there is no result intent, when its action is
   * ACTION_IMAGE_CAPTURE, or when it carries no data URI. Only a result with a content URI counts
   * as a picked file.
   */
  private static boolean isPictureSourceCamera(@Nullable Intent data) {
    return data == null
        || TextUtils.equals(data.getAction(), MediaStore.ACTION_IMAGE_CAPTURE)
        || data.getData() == null;
  }

  private final ActivityResultLauncher<String[]> requestMultiplePermissions =
    registerForActivityResult(
        new ActivityResultContracts.RequestMultiplePermissions(),
        result -> {
          Boolean camera = result.get(Manifest.permission.CAMERA);
          Boolean writeStorage = result.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
          // Both permissions must be granted. Otherwise checkAndRequestStoragePermissions takes
          // over: on older API levels it asks for storage alone, and on newer ones it opens the
          // chooser even if the camera was denied.
          if (Boolean.TRUE.equals(camera) && Boolean.TRUE.equals(writeStorage)) {
            getPicture();
          } else {
            checkAndRequestStoragePermissions();
          }
        });

  private final ActivityResultLauncher<Intent> chooserLauncher =
      registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
          new ActivityResultCallback<ActivityResult>() {
        @Override public void onActivityResult(ActivityResult result) {
          // A cancelled result leaves imageFile and the view unchanged.
          if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (isPictureSourceCamera(data)) {
              // The chooser intent was built with tempImageFile, so for a capture that file is
              // taken as the picture without further checks.
              imageFile = tempImageFile;
            } else {
              Uri selectedUri = data.getData();
              boolean succeeded = false;
              if (selectedUri != null) {
                try {
                  // Any exception while opening or copying the stream is caught and counts as
                  // failure, which leads to the snackbar below.
                  succeeded = Utils.copyAndClose(
                      requireActivity().getContentResolver().openInputStream(selectedUri),
                      tempImageFile);
                } catch (Throwable throwable) {
                  // succeeded has default value false
                }
              }
              if (succeeded) {
                imageFile = tempImageFile;
              } else {
                Utils.snackbar(requireActivity(), R.string.failed_to_select_pic);
              }
            }
            updateImage();
          }
        }
      });


  /** Calls an intent to get a picture.
   * Should be called after permissions check! */
  public void getPicture() {
    try {
      // An IOException from creating the temp file or building the intent is only printed, and no
      // chooser appears.
      tempImageFile = Utils.createTempImageFile();
      Intent intent = Utils.imageChooserIntent(requireContext(), tempImageFile);
      chooserLauncher.launch(intent);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @OnClick(R.id.image) public void onClickGetPicture() {
    String[] permissions = new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    // When both permissions are already granted, the chooser opens at once. Otherwise both are
    // requested together, and requestMultiplePermissions decides what follows.
    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
      getPicture();
    } else {
      requestMultiplePermissions.launch(permissions);
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    if (savedInstanceState != null) {
      // Restored here so that a chooser result delivered to this recreated instance can still find
      // the file it targets.
      tempImageFile = (File) savedInstanceState.getSerializable(STATE_TEMP_IMAGE_FILE);
    }
    if (getArguments() != null) {
      // Arguments fill only fields that are still null, so values already set on this instance are
      // not overwritten.
      if (imageFile == null) {
        imageFile = (File) getArguments().getSerializable(ARG_INIT_IMAGE_FILE);
      }
      if (imageUrl == null) {
        imageUrl = getArguments().getString(ARG_INIT_IMAGE_URL);
      }
    }
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable(STATE_TEMP_IMAGE_FILE, tempImageFile);
  }

  @Override public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    if (item.getItemId() == R.id.action_save) {
      // Post the selected picture
      getBus().post(new PictureSelectedEvent(imageFile));
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onResume() {
    super.onResume();
    updateImage();
    // The flag is set before the call, so the automatic prompt opens at most once per fragment
    // instance, even though onResume runs again after the chooser or permission dialogs return.
    if (!hasShownPickDialog) {
      hasShownPickDialog = true;
      onClickGetPicture();
    }
  }

  boolean hasShownPickDialog = false;

  @Override public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    inflater.inflate(R.menu.menu_save, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

}
