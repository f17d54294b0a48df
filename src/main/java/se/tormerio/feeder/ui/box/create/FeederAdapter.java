package se.tormerio.feeder.ui.box.create;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import se.tormerio.feeder.R;
import se.tormerio.feeder.model.DFeederModel;
import se.tormerio.feeder.ui.view.FeederView;

/**
 * Shows feeder models and passes the tapped row's model to OnFeederClick. The list is kept by
 * reference, so outside changes to it show here.
 */
public class FeederAdapter extends RecyclerView.Adapter<FeederAdapter.ViewHolder> {

    private final OnFeederClick onClickListener;

    public interface OnFeederClick {
        void onClick(DFeederModel feederModel);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FeederView feederView;

        public ViewHolder(View v) {
            super(v);
            feederView = v.findViewById(R.id.feeder);
        }
    }

    private List<DFeederModel> feeders;

    public FeederAdapter(List<DFeederModel> feeders, OnFeederClick onClickListener) {
        this.feeders = feeders;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return feeders.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.feederView.setFeeder(feeders.get(position));
        // The listener captures the bound position, so the list must not change without a matching
        // notify call, or a tap can report another feeder or go out of range.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onClickListener.onClick(feeders.get(position));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feeder_view, parent, false);
        return new ViewHolder(itemView);
    }
}
