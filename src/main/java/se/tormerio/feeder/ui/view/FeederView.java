/*
 * Inflates its layout into itself once at construction and fills it from a DFeederModel on each
 * setFeeder call. The brand and model texts are set directly, and Glide fetches the picture from
 * the model's image URL, showing a placeholder drawable until that load finishes.
 */
package se.tormerio.feeder.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;

import se.tormerio.feeder.R;
import se.tormerio.feeder.databinding.ViewFeederBinding;
import se.tormerio.feeder.model.DFeederModel;

/**
 * Shows one feeder model: its picture, brand and model name.
 */
public class FeederView extends FrameLayout {

  private final ViewFeederBinding binding;

  public FeederView(Context context) {
    this(context, null);
  }

  public FeederView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The layout is inflated with this frame as parent, so its views become this view's children.
    binding = ViewFeederBinding.inflate(LayoutInflater.from(context), this);
  }

  public void setFeeder(DFeederModel feeder) {
    binding.brand.setText(feeder.getBrand());
    binding.model.setText(feeder.getModelName());
    Glide.with(getContext())
            .load(feeder.getModelImageURL())
            .placeholder(R.drawable.placeholder)
            .into(binding.image);
  }
}
