/*
 * Declares one callback that receives the year, month and day-of-month a date picker selected.
 */
package se.tormerio.feeder.ui.accessShare.datepicker;

public interface OnDatePickerListener {
    public void onDateSelected(int year, int month, int dayOfMonth);
}
