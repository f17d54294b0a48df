/*
 * Supplies a custom info window for map markers by looking the marker up in a marker-to-box map
 * and rendering that box in an inflated layout; only getInfoWindow builds a view.
 */
package se.tormerio.feeder.ui.box;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.Map;

import se.tormerio.feeder.R;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.ui.view.BoxView;

public class BoxInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private static final String TAG = "BoxInfoWindowAdapter";
    private final Context context;
    private final Map<Marker, DBox> boxes;

    public BoxInfoWindowAdapter(Context context, Map<Marker, DBox> boxes) {
        this.context = context;
        this.boxes = boxes;
    }

    /**
     * Returns the map held by this adapter itself, not a copy.
     */
    public Map<Marker, DBox> getBoxes() {
        return boxes;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // An unknown marker is logged and gets null, so the map falls back to getInfoContents,
        // which also returns null, and then to its default window.
        if (!boxes.containsKey(marker)) {
            Log.e(TAG, "Failed to find marker " + marker + "!");
            return null;
        }
        // Inflated with no parent because the map takes the returned view and draws it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.box_map_info_window, null);
        BoxView boxView = view.findViewById(R.id.box);
        boxView.setBox(boxes.get(marker));
        return view;
    }
}
