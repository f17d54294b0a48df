/*
 * Connects NewBoxInfoFragment to its inflated layout. The constructor looks up three views and
 * assigns them to the fragment's fields, then attaches debounced click listeners to three labels
 * that call the fragment's picture, location and description handlers. Each lookup fails with an
 * error naming the field or method if the view is missing or of the wrong type. unbind reverses
 * this once: it clears the fragment's fields and the listeners, and a second call throws.
 */
package se.tormerio.feeder.ui.box.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;

public class NewBoxInfoFragment_ViewBinding implements Unbinder {
    private NewBoxInfoFragment target;

    /**
     * These three fields keep the clicked labels so that unbind can remove their listeners.
     */
    private View view2131297070;

    private View view2131296896;

    private View view2131296646;

    public NewBoxInfoFragment_ViewBinding(final NewBoxInfoFragment target, View source) {
        this.target = target;

        View view;
        target.feederImage = Utils.findRequiredViewAsType(source, R.id.feeder_image, "field 'feederImage'", ImageView.class);
        target.locationDescriptionView = Utils.findRequiredViewAsType(source, R.id.location_description, "field 'locationDescriptionView'", TextView.class);
        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.picture_label, "method 'onClickGetPicture'");
        view2131297070 = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap starts only one picture request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGetPicture();
            }
        });
        view = Utils.findRequiredView(source, R.id.location_label, "method 'pickLocation'");
        view2131296896 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.description_label, "method 'showDescription'");
        view2131296646 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDescription();
            }
        });
    }

    @Override
    public void unbind() {
        NewBoxInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later call hit the exception above.
        this.target = null;

        target.feederImage = null;
        target.locationDescriptionView = null;
        target.descriptionView = null;

        view2131297070.setOnClickListener(null);
        view2131297070 = null;
        view2131296896.setOnClickListener(null);
        view2131296896 = null;
        view2131296646.setOnClickListener(null);
        view2131296646 = null;
    }
}
