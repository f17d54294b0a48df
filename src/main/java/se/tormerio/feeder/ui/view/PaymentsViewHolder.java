package se.tormerio.feeder.ui.view;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import se.tormerio.feeder.R;
import se.tormerio.feeder.databinding.ViewPaymentBinding;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.model.DSubscriptionInfo;

/**
 * Row of one box in the payment list: a checkbox, the box name, how long its subscription is
 * valid and a spinner of the subscription options to pay for.
 */
public class PaymentsViewHolder extends RecyclerView.ViewHolder {

  private final ViewPaymentBinding binding;

  public PaymentsViewHolder(View itemView) {
    super(itemView);
    binding = ViewPaymentBinding.bind(itemView);
    // The row's click toggles the selection, so the checkbox only shows it.
    binding.checkbox.setClickable(false);
  }

  public void setCheckboxChecked(boolean checked) {
    binding.checkbox.setChecked(checked);
  }

  public Spinner getSubscriptionSelector() {
    return binding.subscriptionsSelector;
  }

  /**
   * The box must have a subscription. The expiry date turns to the warning colour when it is
   * close.
   */
  public void populateView(DBox box, Boolean selected, int selectedPosition) {
    binding.boxName.setText(box.getDisplayName());
    binding.checkbox.setChecked(selected);

    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    binding.validToText.setText(dateFormat.format(box.getSubscription().getExpires()));
    binding.validToText.setTextColor(ContextCompat.getColor(itemView.getContext(),
            box.isTimeToWarnUser() ? R.color.payments_invalid_box : R.color.payments_valid_box));

    List<String> costs = new ArrayList<>();
    for (DSubscriptionInfo info : box.getSubscription().getSubScriptionInfos()) {
      costs.add(String.valueOf(info.getCost()));
    }
    ArrayAdapter<String> adapter = new ArrayAdapter<>(itemView.getContext(),
            android.R.layout.simple_spinner_item, costs);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    binding.subscriptionsSelector.setAdapter(adapter);
    binding.subscriptionsSelector.setSelection(selectedPosition);
  }
}
