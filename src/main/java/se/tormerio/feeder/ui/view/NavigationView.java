/*
 * Builds the drawer's content once in the constructor by giving each entry a click listener. Most
 * entries start one account screen by its class. The sign-out entry casts the view's context to
 * BaseActionBarActivity and calls its logout. setUser and setShareBadgeCount only refresh texts
 * and the badge, so they can be called again whenever the data changes.
 */
package se.tormerio.feeder.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import se.tormerio.feeder.databinding.ViewNavigationBinding;
import se.tormerio.feeder.ui.ChangePasswordActivity;
import se.tormerio.feeder.ui.UserActivity;
import se.tormerio.feeder.ui.accessShare.AccessShareActivity;
import se.tormerio.feeder.ui.base.BaseActionBarActivity;
import se.tormerio.feeder.ui.paymentMethods.PaymentMethodsActivity;
import se.tormerio.feeder.ui.view.subscriptionOverview.SubscriptionOverviewActivity;
import se.valrira.lroi.auth.model.DUser;

/**
 * The drawer's content: the user's name and e-mail and the entries to the account screens. It
 * lives in a BaseActionBarActivity, which signs out.
 */
public class NavigationView extends FrameLayout {

    final ViewNavigationBinding binding;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewNavigationBinding.inflate(LayoutInflater.from(context), this);
        binding.modifyProfile.setOnClickListener(v -> open(UserActivity.class));
        binding.changePassword.setOnClickListener(v -> open(ChangePasswordActivity.class));
        binding.accessRight.setOnClickListener(v -> open(AccessShareActivity.class));
        binding.subscription.setOnClickListener(v -> open(SubscriptionOverviewActivity.class));
        binding.paymentMethod.setOnClickListener(v -> open(PaymentMethodsActivity.class));
        // The view must be inflated with a BaseActionBarActivity as its context; with any other
        // context this cast throws ClassCastException when the entry is clicked.
        binding.logOut.setOnClickListener(v -> ((BaseActionBarActivity) getContext()).logout());
    }

    private void open(Class<?> screen) {
        getContext().startActivity(new Intent(getContext(), screen));
    }

    public void setUser(DUser user) {
        // A null first or last name is shown as the text "null", because Java string concatenation
        // turns null into that word.
        binding.userName.setText(user.getFirstName() + " " + user.getLastName());
        binding.userEmail.setText(user.getEmail());
    }

    /** The number of received invitations; none hides the badge. */
    public void setShareBadgeCount(int count) {
        binding.shareDevicesBadge.setText(String.valueOf(count));
        // Example: a count of 3 shows "3"; a count of 0 or below hides the badge, though its text
        // is still updated.
        binding.shareDevicesBadge.setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
