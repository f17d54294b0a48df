/*
 * Shows a box's description text and image, updating whenever a CurrentBoxEvent reaches currentBox
 * through Otto. ButterKnife binds the views in onCreateView and they are released in
 * onDestroyView. A non-null unbinder therefore means the views exist, and setBox does nothing
 * before binding or after teardown. The image comes either from the box's URL or from its default
 * background, blurred.
 */
package se.tormerio.feeder.ui.box.details;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.otto.Subscribe;

import jp.wasabeef.glide.transformations.BlurTransformation;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.CurrentBoxEvent;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.ui.view.BoxView;

public class BoxDescriptionFragment extends BaseFragment {
    private static final String TAG = "BoxDescriptionFragment";

    @BindView(R.id.box_image)
    ImageView boxImageView;

    @BindView(R.id.description)
    TextView descriptionView;

    private Unbinder unbinder;

    public static BoxDescriptionFragment newInstance() {
        return new BoxDescriptionFragment();
    }

    @Subscribe
    public void currentBox(CurrentBoxEvent event) {
        Log.v(TAG, "currentBox");
        // A null box from the event is ignored by setBox.
        setBox(event.getBox());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_box_description, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing unbinder is what makes later setBox calls return early once the view is
            // gone.
            unbinder = null;
        }
    }

    public void setBox(DBox box) {
        if (box == null || unbinder == null) {
            return;
        }
        descriptionView.setText(box.getDescription());
        RequestBuilder request;
        // Remote images are cached on disk, both the original and the transformed versions.
        if (box.getImageUrl() != null) {
            request = Glide.with(getActivity())
                    .load(box.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop();
        } else {
            // no image: show the box's default background, blurred
            int defaultBackground = BoxView.getBoxDefaultBackground(box);
            request = Glide.with(getActivity())
                    .load(defaultBackground)
                    .centerCrop()
                    .transform(new BlurTransformation());
        }
        // Glide loads asynchronously, so the image may appear after setBox returns.
        request.into(boxImageView);
    }
}
