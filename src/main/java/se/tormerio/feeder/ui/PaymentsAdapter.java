/*
 * Feeds a RecyclerView with one row per DBox whose subscription has a non-null info list, after
 * sorting the boxes by subscription expiry. Two lists run parallel to the sorted boxes and hold,
 * for each box, whether it is selected and which subscription-info index is chosen. The click and
 * spinner listeners set in onBindViewHolder update these lists, as do selectAll and deselectAll.
 * getSelectedItems reads them back as box and info pairs.
 */
package se.tormerio.feeder.ui;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.tormerio.feeder.R;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.model.DSubscription;
import se.tormerio.feeder.model.DSubscriptionInfo;
import se.tormerio.feeder.ui.view.PaymentsViewHolder;

/**
 * RecyclerView.Adapter for {@link se.tormerio.feeder.model.DBox}es
 */
public class PaymentsAdapter extends RecyclerView.Adapter<PaymentsViewHolder> {

  private List<DBox> boxes;
  private List<Boolean> selectedBoxes;
  private List<Integer> selectedSubscriptionInfos;
  private int count;

  public PaymentsAdapter(List<DBox> boxes) {
    if (boxes == null) {
      boxes = Collections.emptyList();
    }
    // Sorts by subscription expiry, earliest first; boxes without a subscription go last.
    Collections.sort(boxes, new Comparator<DBox>() {
      @Override public int compare(DBox o1, DBox o2) {
        int order = o1.getSubscription() != null && o2.getSubscription() != null ?
            o1.getSubscription().getExpires().compareTo(
                o2.getSubscription().getExpires()) :
            Boolean.compare(o1.getSubscription() == null, o2.getSubscription() == null);
        return order;
      }
    });
    this.boxes = boxes;
    // Both lists start with one entry per box, all unselected and pointing at info index 0, and
    // share the boxes' indices.
    this.selectedBoxes = new ArrayList<>(Collections.nCopies(this.boxes.size(), false));
    this.selectedSubscriptionInfos = new ArrayList<>(Collections.nCopies(this.boxes.size(), 0));
    int count = 0;
    for (DBox box : boxes) {
      DSubscription subscription = box.getSubscription();
      if (subscription != null && subscription.getSubScriptionInfos() != null) {
        count++;
      }
    }
    this.count = count;
  }

  public void deselectAll() {
    Collections.fill(selectedBoxes, false);
    notifyDataSetChanged();
  }

  /**
   * Boxes with no subscription or with a null info list are not counted, so the row count can be
   * smaller than boxes.size().
   */
  @Override public int getItemCount() {
    return count;
  }

  /**
   * Each selected box is paired with the info at its stored spinner index, in sorted box order.
   */
  public List<Pair<DBox, DSubscriptionInfo>> getSelectedItems() {
    List<Pair<DBox, DSubscriptionInfo>> selected =
        new ArrayList<>();
    for (DBox box : boxes) {
      int idx = boxes.indexOf(box);
      if (selectedBoxes.get(idx)) {
        selected.add(new Pair<>(box,
            box.getSubscription().getSubScriptionInfos()
                .get(selectedSubscriptionInfos.get(idx))));
      }
    }
    return selected;
  }

  @Override public void onBindViewHolder(final PaymentsViewHolder holder, int position) {
    // position = just the ith DBox that has a non-null subscription
    if (count < boxes.size()) {
      int ith = 0;
      for (int j = 0; j < boxes.size(); j++) {
        DSubscription subscription = boxes.get(j).getSubscription();
        if (subscription != null && subscription.getSubScriptionInfos() != null) {
          if (ith == position) {
            position = j;
            break;
          }
          ith++;
        }
      }
    }
    final DBox box = boxes.get(position);
    final Boolean selected = selectedBoxes.get(position);
    final int selectedPosition = selectedSubscriptionInfos.get(position);
    if (box != null && box.getSubscription() != null) {
      final int idx = position;
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Only boxes whose access right reports getMine() can be toggled; taps on other rows
          // change nothing.
          if (boxes.get(idx).getAccessRight().getMine()) {
            Boolean isSelected = selectedBoxes.get(idx);
            selectedBoxes.set(idx, !isSelected);
            holder.setCheckboxChecked(!isSelected);
          }
        }
      });
      holder.getSubscriptionSelector().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
          selectedSubscriptionInfos.set(idx, position);
        }

        @Override public void onNothingSelected(AdapterView<?> adapterView) {}
      });
      holder.populateView(box, selected, selectedPosition);
    }
  }

  @SuppressWarnings("NullableProblems") // it's the onCreateViewHolder that won't return null...
  @Override public PaymentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_payment, parent, false);
    return new PaymentsViewHolder(view);
  }

  public void selectAll() {
    for (int i = 0; i < boxes.size(); i++) {
      // Boxes whose access right is not getMine() are set to false, so selectAll also clears any
      // earlier selection of them.
      selectedBoxes.set(i, boxes.get(i).getAccessRight().getMine() ? true : false);
    }
    notifyDataSetChanged();
  }

}
