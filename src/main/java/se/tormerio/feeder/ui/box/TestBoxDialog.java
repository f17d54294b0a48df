/*
 * Asks the user to confirm a test of one box and, on confirmation, posts TestBoxEvent carrying
 * that box's id to the event bus; cancelling posts nothing. The id travels in the fragment
 * arguments, so it is still there when the dialog is recreated.
 */
package se.tormerio.feeder.ui.box;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.TestBoxEvent;
import se.tormerio.feeder.ui.base.BaseDialogFragment;
import se.tormerio.feeder.utils.BundleUtils;

public class TestBoxDialog extends BaseDialogFragment {
    private static final String ARG_BOX_ID = "BOX_ID";

    public static TestBoxDialog newInstance(String boxId) {
        TestBoxDialog dialog = new TestBoxDialog();
        dialog.setArguments(BundleUtils.createBundle(ARG_BOX_ID, boxId));
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_test_box, null);
        // Read once per dialog creation and captured by the positive-button listener; it is null
        // if the arguments lack the key.
        final String boxId = getArguments().getString(ARG_BOX_ID);

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setTitle(R.string.test_box_dialog_title)
                .setPositiveButton(R.string.test_box_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getBus().post(new TestBoxEvent(boxId));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
    }
}
