/*
 * Shows a box's feeding status card: a blurred background image, how soon the box next contacts
 * the server, whether changes are pending, and the date and time of the next feeding. onCreateView
 * inflates the layout and binds the view fields. setBox then fills them, either when currentBox
 * receives a CurrentBoxEvent through Otto's @Subscribe or when it is called directly. setBox needs
 * the views bound and an attached activity, since both the image loads and the text formatting use
 * getActivity().
 */
package se.tormerio.feeder.ui.box.details;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.otto.Subscribe;

import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.CurrentBoxEvent;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.model.Event;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.ui.view.BoxView;
import se.tormerio.feeder.utils.Utils;

public class FeedingFragment extends BaseFragment {
  private static final String TAG = "FeedingCardFragment";


  @BindView(R.id.pending_changes)
  TextView pendingChangesView;

  @BindView(R.id.next_sync_time)
  TextView nextSyncTimeView;

  @BindView(R.id.next_date)
  TextView nextDateView;

  @BindView(R.id.next_time)
  TextView nextTimeView;

  @BindView(R.id.background)
  ImageView backgroundView;

  public static FeedingFragment newInstance() {
    return new FeedingFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_feeding, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Subscribe
  public void currentBox(CurrentBoxEvent event) {
    Log.v(TAG, "currentBox");

    setBox(event.getBox());
  }

  /**
   * Builds the sync label from the first server communication event. For example, a sync 90
   * minutes ahead gives 1 hour and "in 1 hour". One 30 minutes ahead, or 30 minutes past,
   * truncates to 0 and gives the less-than-an-hour text. Times more than an hour past, or more
   * than 99 hours ahead, fall through to the unknown text.
   */
  private String timeToNextBoxSyncString(DBox box) {

    List<Event> events = box.getNextServerCommunicationEvents();
    // A null or empty event list gives the unknown-time text.
    if (events == null || 0 >= events.size()) {
      return getString(R.string.unknown_sync_time);
    }

    // The first event is the next event.
    final Date nextSyncTime = events.get(0).getDate();

    // The sync time might have passed.
    final Date now = new Date();
    // Long division truncates toward zero; 1*60*60*1000 is 3,600,000 milliseconds per hour.
    final long numberOfHours = (nextSyncTime.getTime() - now.getTime()) / (1*60*60*1000);

    if (numberOfHours == 0) {
      return getString(R.string.less_than_a_hour);
    } else if (numberOfHours > 0 && numberOfHours <= 99) {
      // The singular unit is used only for exactly one hour.
      return getString(R.string.in) + " " + numberOfHours + " " + getString((numberOfHours == 1) ? R.string.hour : R.string.hours);
    }

    return getString(R.string.unknown_sync_time);
  }

  private String createTimeString(Date date) {
    // DateFormat.getTimeFormat follows the device's 12- or 24-hour setting.
    final java.text.DateFormat timeFormat = DateFormat.getTimeFormat(getActivity());
    return timeFormat.format(date);
  }

  public void setBox(DBox box) {
    // A null box leaves all views unchanged.
    if (box == null) return;

    if (null != box.getImageUrl()) {
      // A remote image is cached on disk in both its source and its transformed form, then cropped
      // and blurred.
      Glide.with(getActivity())
          .load(box.getImageUrl())
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .centerCrop()
          .transform(new BlurTransformation())
          .into(backgroundView);
    } else {
      // Without an image URL, a drawable resource id from BoxView is loaded. It is boxed as
      // Integer so Glide treats it as a resource id, and it gets the same crop and blur.
      Glide.with(getActivity())
          .load(Integer.valueOf(BoxView.getBoxDefaultBackground(box)))
          .centerCrop()
          .transform(new BlurTransformation())
          .into(backgroundView);
    }

    nextSyncTimeView.setText(timeToNextBoxSyncString(box));
    // INVISIBLE rather than GONE keeps the layout space when the box is not active.
    nextSyncTimeView.setVisibility(box.getState() == DBox.State.ACTIVE ? View.VISIBLE : View.INVISIBLE);
    // The pending notice needs an active box and a flag that is exactly true; the null check
    // avoids unboxing a null Boolean.
    pendingChangesView.setVisibility((box.getState() == DBox.State.ACTIVE) &&
        (null != box.getHasPendingUpdates()) &&
        box.getHasPendingUpdates() ? View.VISIBLE : View.INVISIBLE);
    // Only the first upcoming feeding is shown; with none, both texts are cleared.
    if (null != box.getNextFeedingEvents() && box.getNextFeedingEvents().size() > 0) {
      java.util.Date date = box.getNextFeedingEvents().get(0).getDate();
      nextDateView.setText(Utils.relativeDateString(getActivity(), date));
      nextTimeView.setText(createTimeString(date));
    } else {
      nextDateView.setText(null);
      nextTimeView.setText(null);
    }
  }
}
