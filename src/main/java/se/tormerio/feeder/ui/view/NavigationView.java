package se.tormerio.feeder.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import se.tormerio.feeder.databinding.ViewNavigationBinding;

/**
 * The drawer's content: the user's name and e-mail and the entries to the account screens.
 */
public class NavigationView extends FrameLayout {

    final ViewNavigationBinding binding;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewNavigationBinding.inflate(LayoutInflater.from(context), this);
    }
}
