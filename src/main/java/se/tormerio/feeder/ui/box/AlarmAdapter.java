/*
 * Turns a list of boxes into one flat RecyclerView list of optional box header rows, each followed
 * by that box's alarm rows. Each row is an Item pairing a box with an alarm; a null alarm marks a
 * header, and that choice drives the view type, the layout inflated and the binding used. For
 * users whose access right is not a plain user, alarm rows get dismiss and help buttons. Dismiss
 * removes the row locally and then tells the listener, while help only forwards to the listener.
 */
package se.tormerio.feeder.ui.box;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import se.tormerio.feeder.R;
import se.tormerio.feeder.model.Alarm;
import se.tormerio.feeder.model.AlarmDescription;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.utils.Utils;

public class AlarmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values returned by getItemViewType; other classes compare against BOX_TYPE to
     * recognise header rows.
     */
    public static final int ALARM_TYPE = 1;
    public static final int BOX_TYPE = 2;
    private final Context context;
    /**
     * The flat row list is built once in the constructor, and after that it changes only when a
     * row is dismissed.
     */
    private final List<Item> items;
    private final OnAlarmItemListener onAlarmItemListener;
    private final DBox.AccessRight accessRight;

    /**
     * The rows are built from the boxes at construction, so later changes to the boxes list are
     * not reflected here.
     */
    public AlarmAdapter(Context context, List<DBox> boxes, boolean showBoxHeaders, final OnAlarmItemListener listener, DBox.AccessRight accessRight) {
        this.context = context;
        this.onAlarmItemListener = listener;
        this.items = generateItems(boxes, showBoxHeaders);
        this.accessRight = accessRight;
    }

    /**
     * Boxes with a null or empty alarm list produce no rows, not even a header. For example, box A
     * with two alarms, B with none and C with one, plus headers, give [A header, A1, A2, C header,
     * C1], which is five rows.
     */
    @NonNull
    private static List<Item> generateItems(List<DBox> boxes, boolean showBoxHeaders) {
        // A null boxes argument is handled through nonNullList, so the loop can iterate without a
        // check.
        List<DBox> all = Utils.nonNullList(boxes);
        List<Item> output = new ArrayList<>();
        for (final DBox box : all) {
            if (box.getAlarms() == null || box.getAlarms().size() == 0) continue;
            if (showBoxHeaders)
                output.add(new Item(box, null)); // box header
            for (Alarm alarm : box.getAlarms()) {
                output.add(new Item(box, alarm)); // alarm
            }
        }
        return output;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rows with an alarm are ALARM_TYPE; header rows, where the alarm is null, are BOX_TYPE.
     */
    @Override
    public int getItemViewType(int position) {
        final Item item = items.get(position);
        return item.hasAlarm() ? ALARM_TYPE : BOX_TYPE;
    }

    /**
     * The view type is worked out again from the row, so the cast to the holder class matches the
     * one onCreateViewHolder built for that type.
     */
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ALARM_TYPE:
                onBindAlarmViewHolder((AlarmViewHolder) holder, items.get(position));
                break;
            case BOX_TYPE:
                onBindBoxViewHolder((BoxViewHolder) holder, items.get(position).box);
                break;
            default:
                throw new IllegalArgumentException("Unsupported viewType");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mViewHolder = null;
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ALARM_TYPE:
                view = inflater.inflate(R.layout.alarm_view, parent, false);
                mViewHolder = new AlarmViewHolder(view);
                break;
            case BOX_TYPE:
                view = inflater.inflate(R.layout.box_section_view, parent, false);
                mViewHolder = new BoxViewHolder(view);
                break;
            default:
                throw new IllegalArgumentException("Unsupported viewType");
        }
        return mViewHolder;
    }

    /**
     * Plain users see the action area hidden and no listeners set; everyone else sees it with
     * dismiss and help wired to this row's box and alarm.
     */
    private void onBindAlarmViewHolder(@NonNull AlarmViewHolder holder, final Item item) {
        holder.iconView.setImageResource(AlarmDescription.Resources.fromId(item.alarm.getId()).getIcon36dp());
        holder.dateView.setText(Utils.daysSinceDate(this.context, item.alarm.getDate()));
        holder.nameView.setText(item.alarm.getName());
        if(accessRight.isUser()){
            holder.alarmActionsLayout.setVisibility(View.GONE);
        } else {
            holder.alarmActionsLayout.setVisibility(View.VISIBLE);
            holder.dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at click time rather than captured at bind time,
                    // because earlier dismissals shift the positions. Item does not override
                    // equals, so indexOf finds this exact instance.
                    int ind = items.indexOf(item);
                    // A negative index means the row was already removed, for example by a double
                    // tap, so nothing is done and the listener is not called twice.
                    if (ind >= 0) {
                        items.remove(ind);
                        // The row is removed from the list before notifyItemRemoved, so the
                        // adapter's count already matches when the RecyclerView animates the
                        // removal.
                        notifyItemRemoved(ind);
                        onAlarmItemListener.onDismiss(item.box, item.alarm);
                    }
                }
            });
            holder.faqButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAlarmItemListener.onHelpClicked(item.box, item.alarm);
                }
            });
        }
    }

    private static void onBindBoxViewHolder(BoxViewHolder holder, @NonNull DBox box) {
        holder.title.setText(box.getDisplayName());
    }

    /**
     * Receives dismiss and help actions with the row's box and alarm; onDismiss fires only after
     * the row is gone from the adapter.
     */
    public interface OnAlarmItemListener {
        void onDismiss(DBox box, Alarm alarm);

        void onHelpClicked(DBox box, Alarm alarm);
    }

    /**
     * Header rows use a plain findViewById lookup for the title, unlike alarm rows, which are
     * bound through ButterKnife.
     */
    public static class BoxViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public BoxViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

    public static class AlarmViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.alarm_icon)
        ImageView iconView;
        @BindView(R.id.name)
        TextView nameView;
        @BindView(R.id.last_date)
        TextView dateView;
        @BindView(R.id.dismiss)
        ImageButton dismissButton;
        @BindView(R.id.help)
        ImageButton faqButton;
        @BindView(R.id.alarmActions)
        ConstraintLayout alarmActionsLayout;

        public AlarmViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Pairs a box with one of its alarms, or with null for that box's header row.
     */
    private static class Item {
        private final DBox box;
        private final Alarm alarm;

        public Item(DBox box, Alarm alarm) {
            this.box = box;
            this.alarm = alarm;
        }

        public boolean hasAlarm() {
            return alarm != null;
        }
    }
}
