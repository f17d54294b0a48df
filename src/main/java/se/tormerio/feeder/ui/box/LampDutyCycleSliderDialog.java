package se.tormerio.feeder.ui.box;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import se.tormerio.feeder.databinding.DialogLampDutyCycleDialogBinding;
import se.tormerio.feeder.events.PickedLampDutyCycleEvent;
import se.tormerio.feeder.ui.base.BaseDialogFragment;

/**
 * Picks the lamp duty cycle, the share of time the lamp is on, in percent, and posts it as a
 * PickedLampDutyCycleEvent.
 */
public class LampDutyCycleSliderDialog extends BaseDialogFragment {
    private static final String ARG_DUTY_CYCLE = "ARG_DUTY_CYCLE";
    private static final int MAX_DUTY_CYCLE = 100;

    /**
     * A null duty cycle opens the slider at 100 %, the default a box starts with.
     */
    public static LampDutyCycleSliderDialog newInstance(Long dutyCycle) {
        final Bundle args = new Bundle();
        args.putLong(ARG_DUTY_CYCLE, dutyCycle != null ? dutyCycle : MAX_DUTY_CYCLE);

        final LampDutyCycleSliderDialog fragment = new LampDutyCycleSliderDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DialogLampDutyCycleDialogBinding binding =
                DialogLampDutyCycleDialogBinding.inflate(getActivity().getLayoutInflater());
        binding.lampDutyCycleSlider.setMax(MAX_DUTY_CYCLE);
        binding.lampDutyCycleSlider.setProgress((int) getArguments().getLong(ARG_DUTY_CYCLE));

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(binding.getRoot());

        // Only OK posts the duty cycle. Cancel posts nothing.
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                getBus().post(new PickedLampDutyCycleEvent((long) binding.lampDutyCycleSlider.getProgress()));
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        return builder.create();
    }
}
