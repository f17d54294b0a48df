/*
 * Shows and edits the settings of one box through events on the fragment's bus. onCreateView
 * inflates and binds the views. The box arrives later in a CurrentBoxEvent, whose handler stores
 * it in the box field, fills each section and shows the owner or manager parts by access right.
 * Most click handlers return while no box is held or when the access right is user; otherwise they
 * post a request event. Address lookup and the private flag work as request and reply: a request
 * is posted, and the answer event either updates the text or rolls back the flag.
 */
package se.tormerio.feeder.ui.box.details;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.location.Address;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.otto.Subscribe;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.CurrentBoxEvent;
import se.tormerio.feeder.events.EditConfigEvent;
import se.tormerio.feeder.events.EditDescriptionEvent;
import se.tormerio.feeder.events.GetAddressEvent;
import se.tormerio.feeder.events.GetAddressFailEvent;
import se.tormerio.feeder.events.GotAddressEvent;
import se.tormerio.feeder.events.OpenNameEditEvent;
import se.tormerio.feeder.events.OpenPickLocationEvent;
import se.tormerio.feeder.events.OpenSelectPictureEvent;
import se.tormerio.feeder.events.RemoveBoxEvent;
import se.tormerio.feeder.events.UpdateBoxEvent;
import se.tormerio.feeder.events.UpdateBoxFailEvent;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.ui.box.create.NewBoxInfoFragment;
import se.tormerio.feeder.ui.common.notificationLevelDialog.PushNotificationLevelDialog;

public class BoxSettingsFragment extends BaseFragment {
	private static final String TAG = "BoxSettingsFragment";

	@BindView(R.id.name)
	TextView nameView;

	@BindView(R.id.camera)
	TextView cameraTextView;

	@BindView(R.id.description)
	TextView descriptionView;

	@BindView(R.id.location_description)
	TextView locationDescriptionView;

	@BindView(R.id.picture_desc)
	TextView pictureDescView;

	@BindView(R.id.feeder_image)
	ImageView feederImageView;

	@BindView(R.id.privateSwitch)
	SwitchCompat privateSwitch;

	@BindView(R.id.privateMode)
	FrameLayout privateModeLayout;

	@BindView(R.id.remove_box)
	TextView removeBoxTextView;

	@BindView(R.id.tvNotificationLevel)
	TextView tvNotificationLevel;

	@BindView(R.id.pushNotificationsLevel)
	FrameLayout pushNotificationsLevelLayout;

	/**
	 * Box last delivered by CurrentBoxEvent, and null until then. Every handler reads this
	 * instance, so the private flag is changed on the object the event carried.
	 */
	private DBox box;
	/**
	 * Builder of the most recent camera help dialog, replaced on every selectCamera call.
	 */
	private AlertDialog.Builder alertDialog = null;

	private String getAdressString(Address address)
	{
		return NewBoxInfoFragment.getAdressString(getActivity(), address);
	}

	/**
	 * Falls back to the description_desc placeholder when the description is null or empty, so
	 * both "" and null show the prompt, while "Bird feeder" is shown as it is.
	 */
	private CharSequence getDescriptionText(String description)
	{
		String desc = getString(R.string.description_desc);
		if (description != null)
		{
			if (description.length() > 0)
			{
				desc = description;
			}
		}
		return desc;
	}

	/**
	 * The stored level is a string holding an enum constant's name. It is compared with each
	 * PushNotificationLevel name in turn to pick a localized label, and any other string yields an
	 * empty label.
	 */
	private String getNotificationLevelLocalization() {
		if (box.getPushNotificationLevel().equals(DBox.PushNotificationLevel.ALL_NOTIFICATIONS.name())) {
			return getString(R.string.push_notification_level_all);
		} else if (box.getPushNotificationLevel().equals(DBox.PushNotificationLevel.ALARMS_ONLY.name())) {
			return getString(R.string.push_notification_level_alarm_only);
		} else if (box.getPushNotificationLevel().equals(DBox.PushNotificationLevel.OFF.name())) {
			return getString(R.string.push_notification_level_off);
		}
		return "";
	}

	public static BoxSettingsFragment newInstance() {
		return new BoxSettingsFragment();
	}

	private void setupBoxCameraView()
	{
		Resources res = getResources();
		String email = box.cameraEmail;
		// A null email becomes "" so the formatted text shows nothing there instead of the word
		// null that String.format would insert.
		if (email == null)
		{
			email = "";
		}
		// The camera text resource holds HTML, so the formatted string is parsed into styled text
		// before display.
		Spanned text = (Spanned) Html.fromHtml(String.format(res.getString(R.string.camera_desc), email));
		cameraTextView.setText(text);
	}

	private void setupBoxDescriptionView()
	{
		descriptionView.setText(getDescriptionText(box.getDescription()));
	}

	private void setupBoxLocationView()
	{
		if (box.hasCoordinates())
		{
			// The "location picked" text shows until the address reply replaces it. The
			// coordinates are narrowed to float for the request.
			locationDescriptionView.setText(R.string.location_picked);
			getBus().post(new GetAddressEvent(box.getLatitude().floatValue(), box.getLongitude().floatValue()));
		}
		else
		{
			locationDescriptionView.setText(R.string.location_desc);
		}
	}

	private void setupBoxNameView()
	{
		nameView.setText(box.getDisplayName());
	}

	private void setupBoxNotificationLevel() {
		tvNotificationLevel.setText(getNotificationLevelLocalization());
		// The notification level row is shown only to owners and managers.
		if (box.getAccessRight().isOwner() || box.getAccessRight().isManager()) {
			pushNotificationsLevelLayout.setVisibility(View.VISIBLE);
		} else {
			pushNotificationsLevelLayout.setVisibility(View.GONE);
		}
	}

	private void setupBoxPictureView()
	{
		if (box.hasImage())
		{
			pictureDescView.setVisibility(View.GONE);
			feederImageView.setVisibility(View.VISIBLE);
			// Glide loads the image URL asynchronously, and DiskCacheStrategy.ALL keeps both the
			// source and the transformed image on disk.
			Glide.with(requireContext())
					.load(box.getImageUrl())
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(feederImageView);
		}
		else
		{
			feederImageView.setVisibility(View.GONE);
			pictureDescView.setVisibility(View.VISIBLE);
		}
	}

	private void setupBoxPrivate()
	{
		// Only the owner sees the private switch. Its checked state comes from the box here and is
		// flipped by setDeviceToPrivate.
		if(box.getAccessRight().isOwner())
		{
			privateModeLayout.setVisibility(View.VISIBLE);
			privateSwitch.setChecked(box.getIsPrivateDevice());
		}
		else
		{
			privateModeLayout.setVisibility(View.GONE);
		}
	}

	private void setupBoxRemovalView(DBox.AccessRight accessRight)
	{
		if(!accessRight.isOwner())
		{
			removeBoxTextView.setVisibility(View.GONE);
		}
		else
		{
			removeBoxTextView.setVisibility(View.VISIBLE);
		}
	}

	@Subscribe
	public void currentBox(CurrentBoxEvent event)
	{
		// The field is assigned even when the event's box is null, which makes every click guard
		// block afterwards while the views keep their earlier content.
		box = event.getBox();
		if (box != null)
		{
			setupBoxPrivate();
			setupBoxNameView();
			setupBoxLocationView();
			setupBoxCameraView();
			setupBoxPictureView();
			setupBoxDescriptionView();
			setupBoxRemovalView(box.getAccessRight());
			setupBoxNotificationLevel();
		}
	}

	@OnClick(R.id.config)
	public void editConfig()
	{
		// This gate is shared by the edit handlers: nothing happens before a box arrives or when
		// the access right is user, and any other access right gets through.
		if (box == null || box.getAccessRight().isUser())
		{
			return;
		}
		getBus().post(new EditConfigEvent());
	}

	@OnClick(R.id.description)
	public void editDescription()
	{
		if (box == null || box.getAccessRight().isUser())
		{
			return;
		}
		getBus().post(new EditDescriptionEvent());
	}

	@OnClick(R.id.name)
	public void editName()
	{
		if (box == null || box.getAccessRight().isUser())
		{
			return;
		}
		getBus().post(new OpenNameEditEvent());
	}

	@Override
	public void onActivityCreated(Bundle bundle)
	{
		super.onActivityCreated(bundle);

		// Only an AppCompatActivity has the support action bar that is switched to standard
		// navigation. The title is set for any activity.
		if (getActivity() instanceof AppCompatActivity)
		{
			ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
			bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		}
		getActivity().setTitle(R.string.settings);
	}

	// Called once the fragment has been created in order for it to create its user interface.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_box_settings, container, false);
		// Binding after inflation fills the @BindView fields and connects the @OnClick handlers to
		// this view tree.
		ButterKnife.bind(this, view);
		return view;
	}

	@Subscribe
	public void onGetAddressFail(GetAddressFailEvent event)
	{
		// On lookup failure the address text is built from a null address, which leaves
		// NewBoxInfoFragment.getAdressString to choose the text.
		locationDescriptionView.setText(getAdressString(null));
	}

	@Subscribe
	public void onGotAddress(GotAddressEvent event)
	{
		locationDescriptionView.setText(getAdressString(event.getAddress()));
	}

	@OnClick(R.id.location)
	public void pickLocation()
	{
		if (box == null || box.getAccessRight().isUser())
		{
			return;
		}
		getBus().post(new OpenPickLocationEvent());
	}

	// Asks for confirmation before removing the box; users and managers can't remove it
	@OnClick(R.id.remove_box)
	public void removeBoxDialog()
	{
		if(box != null)
		{
			Boolean userAccessDenied = box.getAccessRight().isUser();
			Boolean managerAccessDenied = box.getAccessRight().isManager();
			if (!userAccessDenied && !managerAccessDenied)
			{
				new AlertDialog.Builder(getActivity())
						.setIcon(R.drawable.ic_warning_white_36dp)
						.setTitle("  " + getString(R.string.remove_box_dialog_title))
						.setPositiveButton(R.string.remove_box_ok, new DialogInterface.OnClickListener()
						{
							// The id is read from the box field when the button is pressed, not
							// when the dialog opened.
							@Override
							public void onClick(DialogInterface dialog, int whichButton)
							{
								// Send the removebox event
								getBus().post(new RemoveBoxEvent(box.getId()));
							}
						})
						.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								// User cancelled the dialog
							}
						})
						.create().show();
			}
		}
	}

	@OnClick(R.id.camera)
	public void selectCamera()
	{
		if (box == null || box.getAccessRight().isUser())
		{
			return;
		}
		Resources res = getResources();
		// The two br tags separate the paragraphs once the string is parsed as HTML.
		String str = res.getString(R.string.configure_camera_description) + "<br/><br/>";
		// With a camera email, the message adds the address and also copies it to the clipboard.
		// With a null or empty email, it says configuration is not possible instead.
		if (box.cameraEmail != null && !box.cameraEmail.isEmpty())
		{
			str += String.format(res.getString(R.string.configure_camera_description2), box.cameraEmail);

			ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(box.cameraEmail);
		}
		else
		{
			str += res.getString(R.string.configure_camera_not_possible);
		}
		Spanned text = (Spanned) Html.fromHtml(str);

		alertDialog = new AlertDialog.Builder(getActivity())
				.setTitle(R.string.configure_camera_title)
				.setMessage(text);

		// Calling show on the builder both creates and displays the dialog.
		alertDialog.show();
	}

	@OnClick(R.id.picture_label)
	public void selectPicture()
	{
		if (box == null || box.getAccessRight().isUser())
		{
			return;
		}
		getBus().post(new OpenSelectPictureEvent());
	}

	@OnClick(R.id.privateSwitch)
	public void setDeviceToPrivate()
	{
		if (box != null)
		{
			// The flag is flipped on the held box before the update is posted. If the update
			// fails, updateBoxFailed flips it back, so the two must stay paired.
			box.setPrivateDevice(!box.getIsPrivateDevice());
			getBus().post(new UpdateBoxEvent(box.getId(), box));
		}
	}

	@OnClick(R.id.pushNotificationsLevel)
	public void showNotificationLevelDialog() {
		if (box != null) {
			String selectedLevel = box.getPushNotificationLevel();
			PushNotificationLevelDialog pushNotificationLevelDialog = PushNotificationLevelDialog.Companion
					.newInstance(getString(R.string.push_notification_level_dialog_title));
			// A null or empty stored level leaves the dialog with no preselected level.
			if (selectedLevel != null && !selectedLevel.isEmpty()) {
				pushNotificationLevelDialog.setDialogSelectedLevel(selectedLevel);
			}
			pushNotificationLevelDialog.show(getParentFragmentManager());
		}
	}

	@Subscribe
	public void updateBoxFailed(UpdateBoxFailEvent event)
	{
		// Reverses the flip made by setDeviceToPrivate by negating the flag again; for example,
		// false turned true on click becomes false here.
		box.setPrivateDevice(!box.getIsPrivateDevice());
	}
}
