/*
 * Row view showing an icon, a title and a value, all taken from XML attributes when the view is
 * built. The layout is inflated and bound before the attributes are read, since the texts are
 * written straight into the bound views.
 */
package se.tormerio.feeder.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import se.tormerio.feeder.R;

public class ContactItemView extends RelativeLayout {

  @BindView(R.id.title) TextView titleView;
  @BindView(R.id.value) TextView valueView;
  @BindView(R.id.icon) ImageView iconView;

  public ContactItemView(Context context) {
    this(context, null);
  }

  public ContactItemView(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_contact, this, true);
    ButterKnife.bind(this, this);

    // attribute indices in R.styleable.ContactItemView: 0 icon, 1 title, 2 value
    TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs,
            R.styleable.ContactItemView);
    titleView.setText(styledAttributes.getString(1));
    // A missing icon attribute gives resource id 0, which leaves the image empty.
    iconView.setImageResource(styledAttributes.getResourceId(0, 0));
    valueView.setText(styledAttributes.getString(2));

    styledAttributes.recycle();
  }

  /**
   * Exposes the value view so callers can change its text or behavior after construction.
   */
  public TextView getValueView() {
    return valueView;
  }
}
