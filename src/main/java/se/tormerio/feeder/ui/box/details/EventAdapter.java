/*
 * Shows the events of a BoxSchedule in a RecyclerView, one EventView per event. Taps and enable
 * toggles are reported to two callbacks passed to the constructor. Item count and binding read
 * schedule.getSchedule() directly. setSchedule and notifyItemChanged(Event) post their change
 * notifications through a Handler created with the adapter, so the notifications run on the thread
 * that built it.
 */
package se.tormerio.feeder.ui.box.details;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import se.tormerio.feeder.R;
import se.tormerio.feeder.model.BoxSchedule;
import se.tormerio.feeder.model.Event;
import se.tormerio.feeder.ui.view.EventView;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {

  public interface OnEventClick {
    void onEventClick(Event event);
  }

  public interface EnableChangeListener {
    void onEventEnabledChange(Event event, boolean enabled);
  }

  /**
   * Replaced by setSchedule; its event list may be null, which the adapter treats as empty.
   */
  private BoxSchedule schedule;
  private final OnEventClick onClickListener;
  private final EnableChangeListener enableChangeListener;
  /**
   * Created without a Looper argument, so it binds to the Looper of the thread that runs the
   * constructor, and that thread must have one.
   */
  Handler handler;

  public static class ViewHolder extends RecyclerView.ViewHolder {
    public EventView eventView;
    /**
     * The event currently shown; the listeners read it when they fire, so a recycled holder
     * reports the event it shows now.
     */
    public Event event;

    public ViewHolder(View v) {
      super(v);
      eventView = v.findViewById(R.id.event);

    }
  }

  public EventAdapter(BoxSchedule schedule, OnEventClick listener, EnableChangeListener enableListener) {
    this.schedule = schedule;
    this.onClickListener = listener;
    this.enableChangeListener = enableListener;
    handler = new Handler();
  }

  @Override
  public int getItemCount() {
    // A null event list counts as zero items.
    return schedule.getSchedule() == null ? 0 : schedule.getSchedule().size();
  }

  /**
   * The position is found with indexOf inside the posted runnable, using the schedule current when
   * it runs. An event not in the list, or a null list, gives -1 and nothing is notified.
   */
  public void notifyItemChanged(final Event event) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        final int idx = schedule.getSchedule() == null ? -1 : schedule.getSchedule().indexOf(event);
        if (idx >= 0) {
          notifyItemChanged(idx);
        }
      }
    });
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    holder.event = schedule.getSchedule().get(position);
    // The details about the event must be set before setting the listener to avoid triggering it.
    holder.eventView.getEnabledView().setOnCheckedChangeListener(null);
    holder.eventView.setEvent(holder.event, schedule.getIsAstroEnabled());
    holder.eventView.getEnabledView().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // holder.event is read at toggle time, not captured when the listener is created.
        enableChangeListener.onEventEnabledChange(holder.event, isChecked);
      }
    });
    holder.eventView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onClickListener.onEventClick(holder.event);
      }
    });
  }

  @Override
  public EventAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds item views to the parent itself.
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_view, parent, false);
    ViewHolder vh = new ViewHolder(v);
    return vh;
  }

  /**
   * The new schedule is stored at once, while the full refresh runs later on the handler's thread.
   */
  public void setSchedule(BoxSchedule schedule) {
    this.schedule = schedule;
    // post on UI thread.
    handler.post(new Runnable() {
      @Override
      public void run() {
        notifyDataSetChanged();
      }
    });
  }

}
