/*
 * Runs a four-page signup wizard in a ViewPager around one DUser.Builder. Page 0 comes from a
 * Koin-injected creator and receives the builder directly. Other pages get the same builder over
 * the Otto bus: produceBuilder answers new subscribers, and goToNextPage reposts it after every
 * advance. Pages move forward through page 0's callback or a NextPageEvent, and back through a
 * PreviousPageEvent. Each page change invalidates the options menu so the visible page can supply
 * its items.
 */
package se.tormerio.feeder.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import kotlin.Lazy;
import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

import se.valrira.lroi.auth.model.DUser;
import se.valrira.lroi.auth.model.SignupType;
import se.tormerio.feeder.R;
import se.tormerio.feeder.events.CurrentUserBuilderEvent;
import se.tormerio.feeder.events.NextPageEvent;
import se.tormerio.feeder.events.PreviousPageEvent;
import se.tormerio.feeder.ui.base.BaseActionBarActivity;

public class SignupActivity extends BaseActionBarActivity {
    /**
     * Public because PasswordResetActivity reuses this key for its result extra.
     */
    public static final String EXTRA_USERNAME_KEY = "EXTRA_USERNAME_KEY";
    private static final String EXTRA_FIRST_NAME = "firstName";
    private static final String EXTRA_LAST_NAME = "lastName";
    private static final String EXTRA_EMAIL = "email";
    private static final String EXTRA_SIGNUP_TYPE = "signupType";
    private static final String EXTRA_TOKEN = "token";

    /**
     * Prefilled form: page 0 uses these values only if all five extras are non-null. The type is
     * stored as its string form.
     */
    public static Intent createIntent(final Context context, final String firstName, final String lastName, final String email, final SignupType signupType, final String token){
        final Intent intent = new Intent(context, SignupActivity.class);
        intent.putExtra(EXTRA_FIRST_NAME, firstName);
        intent.putExtra(EXTRA_LAST_NAME, lastName);
        intent.putExtra(EXTRA_EMAIL, email);
        intent.putExtra(EXTRA_SIGNUP_TYPE, signupType.toString());
        intent.putExtra(EXTRA_TOKEN, token);
        return intent;
    }

    /**
     * Type-only form: without names, token and email, page 0 takes the manual branch, which always
     * passes MANUAL whatever type is stored here.
     */
    public static Intent createIntent(final Context context, final SignupType signupType){
        final Intent intent = new Intent(context, SignupActivity.class);
        intent.putExtra(EXTRA_SIGNUP_TYPE, signupType.toString());
        return intent;
    }

    @BindView(R.id.action_bar)
    Toolbar actionBar;

    @BindView(R.id.pager)
    ViewPager viewPager;

    /**
     * Created in onCreate when null. Page 0 gets this instance directly and the other pages
     * receive it through CurrentUserBuilderEvent, so all pages fill one builder.
     */
    DUser.Builder builder;
    private Lazy<SignupPart1Fragment.Creator> signupCreator = KoinJavaComponent.inject(SignupPart1Fragment.Creator.class);

    /**
     * FragmentPagerAdapter keeps created pages in the fragment manager, so getItem runs only when
     * no fragment exists yet for a position.
     */
    private class SignupWizardAdapter extends FragmentPagerAdapter {
        public SignupWizardAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Pages 0 to 3: signup part 1, part 2, terms, thanks. Any other position in getItem
            // throws.
            return 4;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0: {
                    final String firstName = getIntent().getStringExtra(EXTRA_FIRST_NAME);
                    final String lastName = getIntent().getStringExtra(EXTRA_LAST_NAME);
                    final String signupType = getIntent().getStringExtra(EXTRA_SIGNUP_TYPE);
                    final String token = getIntent().getStringExtra(EXTRA_TOKEN);
                    final String email = getIntent().getStringExtra(EXTRA_EMAIL);
                    // Any missing extra, for example a null token, makes the whole prefill fall
                    // back to the manual branch.
                    if(firstName!= null && lastName != null && signupType != null && token != null && email != null){
                        // The callback is a Kotlin function type, so the lambda advances the pager
                        // and returns Unit.INSTANCE.
                        return signupCreator.getValue().newInstance(
                                builder,
                                firstName,
                                lastName,
                                signupType,
                                token,
                                email,
                                () -> { goToNextPage(); return Unit.INSTANCE; });
                    } else{
                        return signupCreator.getValue().newInstance(SignupType.MANUAL.name(), builder, () -> { goToNextPage(); return Unit.INSTANCE; });
                    }
                }
                case 1:
                    // With the type-only intent this email is null, and page 1 then starts with an
                    // empty field.
                    return SignupPart2Fragment.newInstance(getIntent().getStringExtra(EXTRA_EMAIL));
                case 2:
                    return SignupTOSPPFragment.newInstance();
                case 3:
                    return SignupThanksFragment.newInstance();
            }
            throw new IndexOutOfBoundsException();
        }
    }

    private void goToNextPage() {
        // ViewPager clamps the index, so from the last page (3) the call leaves the pager on page
        // 3.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        // Reposting the builder after each move makes sure pages subscribed to
        // CurrentUserBuilderEvent, such as SignupPart2Fragment, hold the current instance.
        bus.post(produceBuilder());
    }

    @Subscribe
    public void nextPage(NextPageEvent event) {
        // SignupPart2Fragment posts this after a successful signup, moving the wizard on to the
        // terms page.
        goToNextPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        ButterKnife.bind(this);
        actionBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        actionBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the whole wizard, not just the current page.
                finish();
            }
        });
        setSupportActionBar(actionBar);

        SignupWizardAdapter pagerAdapter = new SignupWizardAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Rebuilding the menu lets the newly shown page replace the previous page's items,
                // such as part 2's previous and next actions.
                invalidateOptionsMenu();
            }
        });

        if (builder == null) {
            builder = new DUser.Builder();
        }
    }

    @Subscribe
    public void previousPage(PreviousPageEvent event) {
        // On page 0 the index becomes -1, which ViewPager clamps back to 0.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    /**
     * Supplies the builder object to the event bus when requested.
     */
    @Produce public CurrentUserBuilderEvent produceBuilder() {
        // Each call wraps the same builder instance, so every receiver edits shared state rather
        // than a copy.
        return new CurrentUserBuilderEvent(builder);
    }

    @Override
    public boolean requireSignedin() {
        return false;
    }
}
