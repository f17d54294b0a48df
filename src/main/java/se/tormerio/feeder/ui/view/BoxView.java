/*
 * Card-style view for a DBox, built from a light or a normal layout chosen by a styled attribute.
 * setBox shows the display name with a status icon tinted by device status, and an info line that
 * prefers alarms over the next feeding time. When the layout has a background image, it also loads
 * a blurred photo or a fallback forest picture picked from the box id. The static helpers
 * formatAlarmView, getStatusIcon and getBoxDefaultBackground are also used by BoxDetailsView to
 * render the same data.
 */
package se.tormerio.feeder.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import se.tormerio.feeder.App;
import se.tormerio.feeder.R;
import se.tormerio.feeder.model.Alarm;
import se.tormerio.feeder.model.AlarmDescription;
import se.tormerio.feeder.model.CameraDetailsExtKt;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.utils.Utils;

public class BoxView extends RelativeLayout {

  @BindView(R.id.display_name) TextView displayNameView;
  /**
   * Nullable because the layout may omit it; setBox skips image loading then.
   */
  @BindView(R.id.background) @Nullable ImageView backgroundView;
  @BindView(R.id.info) TextView infoView;

  /**
   * Fallback images; the hash of the box id picks one, so a box keeps the same picture each time.
   */
  private static final int[] PREFEFINED_BACKGROUNDS = {
    R.drawable.forest_a,
    R.drawable.forest_b,
    R.drawable.forest_c,
    R.drawable.forest_d,
    R.drawable.forest_e,
  };

  private LayoutInflater inflater;
  /**
   * Read once in the constructor; changing it later does not reinflate the layout.
   */
  private boolean lightMode;

  public BoxView(Context context) {
    this(context, null);
  }

  public BoxView(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs,
            R.styleable.BoxView);

    // first attribute of R.styleable.BoxView selects the light layout
    lightMode = styledAttributes.getBoolean(0, false);

    // The TypedArray must be recycled after reading; this happens before inflating, since only the
    // flag is needed.
    styledAttributes.recycle();

    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(lightMode ? R.layout.view_box_light : R.layout.view_box, this, true);
    ButterKnife.bind(this, this);
  }

  /**
   * Returns 0, meaning no drawable, when the alarm or its id is missing; otherwise the 18dp icon
   * from AlarmDescription.Resources for that id.
   */
  private static int alarmIcon(Alarm alarm) {
    if (alarm == null || alarm.getId() == null) {
      return 0;
    }

    return AlarmDescription.Resources.fromId(alarm.getId())
            .getIcon18dp();
  }

  /**
   * With three alarms this gives the first name followed by "    +2", a count of the rest; with
   * none it gives "-".
   */
  private static String alarmString(DBox box) {
    List<Alarm> alarms = box.getAlarms();
    if (alarms == null || alarms.size() == 0) {
      return "-";
    } else if (alarms.size() == 1) {
      return alarms.get(0).getName();
    } else {
      return alarms.get(0).getName() + "    +" + (alarms.size() - 1);
    }
  }

  /**
   * Shows the row only when alarms exist, with the first alarm's icon; otherwise GONE, so the row
   * takes no space.
   */
  public static void formatAlarmView(TextView alarmsView, DBox box) {
    if (box.getAlarms() != null && box.getAlarms().size() > 0) {
      alarmsView.setVisibility(View.VISIBLE);
      alarmsView.setText(alarmString(box));
      alarmsView.setCompoundDrawablesWithIntrinsicBounds(
              alarmIcon(box.getAlarms().get(0)), 0,
              0, 0);
    } else {
      alarmsView.setVisibility(View.GONE);
    }
  }

  /**
   * Alarms win over feeding events; with neither, the row is hidden.
   */
  private void formatInfoView(TextView infoView, DBox box) {
    if (box.getAlarms() != null && box.getAlarms().size() > 0) {
      formatAlarmView(infoView, box);
    } else if (box.getNextFeedingEvents() != null && box.getNextFeedingEvents().size() > 0) {
      infoView.setVisibility(View.VISIBLE);

      Date date = box.getNextFeedingEvents().get(0).getDate();
      String dateString = Utils.relativeDateString(getContext(), date);

      // Relative day text followed by the time in the device's 12 or 24 hour format.
      infoView.setText(dateString + " " + DateFormat.getTimeFormat(getContext())
              .format(date));
      infoView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nextfeeding_18dp,
              0, 0, 0);
    } else {
      infoView.setVisibility(View.GONE);
    }
  }

  public static int getBoxDefaultBackground(final DBox box) {
    // E.g. a hash of -7 or 7 both become 7, and 7 % 5 = 2 picks forest_c.
    return PREFEFINED_BACKGROUNDS[Math.abs(box.getId().hashCode()) % PREFEFINED_BACKGROUNDS.length];
  }

  public static Drawable getStatusIcon(DBox box) {
    // Uses the application context, so the static method needs no view; if the drawable is null it
    // is returned as null, untinted.
    Drawable icon = ContextCompat.getDrawable(
            App.getInstance(),
            R.drawable.status_icon);

    if (icon != null) {
      // SRC_ATOP paints the status color over the icon's opaque pixels, keeping its shape;
      // parseColor throws on a color string it cannot read.
      icon.setColorFilter(
              BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                      Color.parseColor(CameraDetailsExtKt.getDeviceStatusColor(box.status)),
                      BlendModeCompat.SRC_ATOP));
    }

    return icon;
  }

  public void setBox(final DBox box) {
    displayNameView.setText(box.getDisplayName());

    displayNameView.setCompoundDrawablesWithIntrinsicBounds(BoxView.getStatusIcon(box), null, null, null);

    formatInfoView(infoView, box);

    // Both branches load through Glide with center crop and blur; only the source differs, an
    // image URL or a drawable resource id.
    if (backgroundView != null) {
      if (box.getImageUrl() != null) {
        Glide.with(getContext())
                .load(box.getImageUrl())
                .centerCrop()
                .transform(new BlurTransformation())
                .into(backgroundView);
      } else {
        Glide.with(getContext())
                .load(getBoxDefaultBackground(box))
                .centerCrop()
                .transform(new BlurTransformation())
                .into(backgroundView);
      }
    }
  }
}
