package se.tormerio.feeder.ui.box.create;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.squareup.otto.Subscribe;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.BoxBuilderEvent;
import se.tormerio.feeder.events.NewBoxIdentityCompleteEvent;
import se.tormerio.feeder.events.ScanResultEvent;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.model.DBoxValidator;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.utils.Utils;

/**
 * First step: collects display name and IMEI and writes them into the shared builder only when
 * both are valid.
 */
public class NewBoxIdentityFragment extends BaseFragment {

    /**
     * Comes from the activity's producer via BoxBuilderEvent and stays null until that event
     * arrives.
     */
    private DBox.Builder builder;

    @BindView(R.id.box_name)
    EditText nameView;

    @BindView(R.id.box_imei)
    EditText imeiView;

    public static NewBoxIdentityFragment newInstance() {
        return new NewBoxIdentityFragment();
    }

    private void next() {
        // The keyboard hides whether or not validation passes.
        Utils.hideKeyboard(getActivity());
        if (validate()) {
            getBus().post(new NewBoxIdentityCompleteEvent());
        }
    }

    private boolean validate() {
        // Old errors are cleared first so only current problems show.
        nameView.setError(null);
        imeiView.setError(null);

        final String displayName =
          this.nameView.getText().toString();
        String imei =
          this.imeiView.getText().toString();

        boolean error = false;

        // An empty name gets its own message, and the format check runs only on non-empty names.
        if (TextUtils.isEmpty(displayName)) {
            nameView.setError(getActivity().getString(R.string.please_choose_name));
            error = true;
        } else if (!DBoxValidator.validDisplayNameFormat(displayName)) {
            nameView.setError(getActivity().getString(R.string.name_format_error));
            error = true;
        }

        // The IMEI is checked even when the name failed, so both errors show at once.
        if (!DBoxValidator.validImei(imei)) {
            imeiView.setError(getActivity().getString(R.string.imei_format_error));
            error = true;
        }

        if (error) {
            return false;
        }

        // Writes happen only after both checks pass, so a failed check leaves the builder
        // unchanged. The builder must already have arrived.
        builder
          .setDisplayName(displayName)
          .setImei(imei);

        return true;
    }

    @Subscribe
    public void builder(BoxBuilderEvent event) {
        // Refills the fields from the shared builder so returning to this step keeps earlier
        // input. Empty values leave a field as it is.
        builder = event.getBuilder();
        if (builder != null) {
            if (!TextUtils.isEmpty(builder.getImei())) {
                imeiView.setText(builder.getImei());
            }
            if (!TextUtils.isEmpty(builder.getDisplayName())) {
                nameView.setText(builder.getDisplayName());
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_next, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_box_identity, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            next();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.add_feeder));
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imeiView.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Only the IME next action submits. Other actions fall through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    next();
                    return true;
                }

                return false;
            }
        });
    }

    @OnClick(R.id.imei_scanner_button)
    public void scanImei() {
        new IntentIntegrator(getActivity()).initiateScan();
    }

    @Subscribe
    public void scanResult(ScanResultEvent event) {
        // Overwrites whatever was typed. The activity has already stored the same value in the
        // builder.
        imeiView.setText(event.getScanResult().getContents());
    }
}
