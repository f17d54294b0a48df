/*
 * Shows a feeder box's animal-activity readings as a bar chart above a scrollable grid of the
 * box's photos, and links the two so that tapping a bar scrolls the grid to the photo nearest that
 * reading's date. Data travels over the event bus: onResume builds the image adapter and posts a
 * GetBoxSensorEvent covering the last 30 days, and the GotBoxSensorEvent reply stores boxSensor
 * and rebuilds the chart, while chart-tab changes arrive through setGroupingType and request
 * another range. The progress bar is shown and hidden by events that this class posts itself
 * around each request. Photo selection, saving, sharing and deleting go through ImageMenuActions,
 * and full-screen viewing goes through ImageZoomAnimator. Both of those are created in
 * onCreateView, so that must run before onResume or any menu, key or grid handler uses them.
 */
package se.tormerio.feeder.ui.box.animalactivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.common.collect.ImmutableList;
import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import se.tormerio.feeder.R;
import se.tormerio.feeder.events.CurrentBoxEvent;
import se.tormerio.feeder.events.GetBoxSensorEvent;
import se.tormerio.feeder.events.GetBoxSensorFailEvent;
import se.tormerio.feeder.events.GotBoxSensorEvent;
import se.tormerio.feeder.events.HideProgressBarEvent;
import se.tormerio.feeder.events.ImagesDeleteFailedEvent;
import se.tormerio.feeder.events.ImagesDeletedEvent;
import se.tormerio.feeder.events.ImagesSavedEvent;
import se.tormerio.feeder.events.ScrollToPositionEvent;
import se.tormerio.feeder.events.ShowActionButtonsEvent;
import se.tormerio.feeder.events.ShowProgressBarEvent;
import se.tormerio.feeder.model.BoxSensor;
import se.tormerio.feeder.model.DBox;
import se.tormerio.feeder.model.DPhoto;
import se.tormerio.feeder.model.SensorContent;
import se.tormerio.feeder.ui.base.BaseFragment;
import se.tormerio.feeder.ui.box.IImageListCallback;
import se.tormerio.feeder.ui.box.ImageAdapterWithSelectableItems;
import se.tormerio.feeder.ui.box.ImageMenuActions;
import se.tormerio.feeder.ui.box.ImageZoomAnimator;
import se.tormerio.feeder.ui.box.details.ActivityBarChartRenderer;
import se.tormerio.feeder.utils.CrashlyticsLogger;
import se.tormerio.feeder.utils.PrefUtils;
import se.tormerio.feeder.utils.Utils;

import uk.co.senab.photoview.PhotoView;

/**
 * A view to display data from animal activity
 */
public class ActivityDataFragment extends BaseFragment implements OnChartGroupingUpdateListener {

    private static final String TAG = "ActivityDataFragment";
    private static final int SAMPLE_LENGTH_SECONDS = 15 * 60;
    /**
     * Short weekday plus 24-hour time, used for labels of readings from the last eight days; the
     * locale is fixed when the class loads.
     */
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("EEE HH:mm", Locale.getDefault());

    /**
     * Bundle key under which onSaveInstanceState stores imei and from which onCreateView restores
     * it after the fragment is recreated.
     */
    static final String STATE_BOX_IMEI = "feederBoxIMEI";
    /**
     * Request code passed to requestPermissions when saving needs write access to storage.
     */
    private static final int STORAGE_REQUEST = 2999;

    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView and set back to null by
     * the binding's unbind.
     */
    @BindView(R.id.buff_sensor_bar_chart)
    BarChart buffChart;
    @BindView(R.id.help_message)
    TextView helpMessageView;
    @BindView(R.id.date)
    TextView dateView;
    @BindView(R.id.value)
    TextView valueView;
    @BindView(R.id.twoWayGridView)
    TwoWayGridView gridView;
    @BindView(R.id.fullScreenImage)
    PhotoView expandedImageView;
    @BindView(R.id.fullScreenImageDateText)
    TextView fullScreenTextView;
    @BindView(R.id.dark_shadow)
    ImageView darkShadowView;
    @BindView(R.id.container)
    FrameLayout frameLayout;
    /**
     * selectedView and unselectedView show whether the chart itself is marked during selection
     * mode; every handler here leaves at most one of the two visible.
     */
    @BindView(R.id.selected)
    ImageView selectedView;
    @BindView(R.id.unselected)
    ImageView unselectedView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.animalActivityChartTab)
    AnimalActivityChartTab chartTab;

    /**
     * Replaced by a new adapter on every onResume and destroyed and nulled in onDestroy, which is
     * why the chart's selection listener checks it for null.
     */
    private ImageAdapterWithSelectableItems imageAdapter;
    private ImageZoomAnimator zoom;
    private ImageMenuActions menuActions;
    /**
     * Set by newInstance or restored from saved state; while it is null or empty, onResume neither
     * builds the image grid nor requests sensor data.
     */
    private String imei;
    /**
     * Latest sensor reply; both setupChartData and the bar-selection listener index into its
     * getContent() list.
     */
    BoxSensor boxSensor;
    /**
     * Resolved from Koin only on the first getValue call.
     */
    private Lazy<CrashlyticsLogger> logger = KoinJavaComponent.inject(CrashlyticsLogger.class);
    /**
     * True when the user has toggled the chart into the selection during selection mode; save and
     * share then skip the image actions. Tapping a photo outside selection mode resets it.
     */
    private boolean histogramSelected;

    /**
     * Turns a grouping into a time window in epoch seconds, from local midnight some days back up
     * to now: QUARTERS 2 days, HOURS 7, DAYS 30, WEEKS 186. Any other value falls through to the
     * DAYS range. The reply comes back as GotBoxSensorEvent or GetBoxSensorFailEvent.
     */
    private void getBoxSensorActivity(GetBoxSensorEvent.GroupingType grouping) {
        // Shown before the request is posted; both reply handlers post HideProgressBarEvent.
        getBus().post(new ShowProgressBarEvent());
        Long startDate;
        Long endDate = getTodayTime();
        switch (grouping) {
            case QUARTERS:
                startDate = getQuartersFromDate();
                break;
            case HOURS:
                startDate = getHoursFromDate();
                break;
            case WEEKS:
                startDate = getWeeksFromDate();
                break;
            case DAYS:
            default:
                startDate = getDaysFromDate();
                break;
        }
        getBus().post(new GetBoxSensorEvent(imei, GetBoxSensorEvent.ActivitySensor.ACT, startDate, endDate, grouping));
    }

    /**
     * 30 days back from now
     */
    private Long getDaysFromDate() {
        // Example: called at 14:25 on day D, it returns local midnight of day D-30, converted from
        // milliseconds to seconds.
        Calendar date = Calendar.getInstance();
        date.setTime(new Date());
        date.add(Calendar.DAY_OF_YEAR, -30);
        setCalendarTimeToMidnight(date);
        return date.getTime().getTime() / 1000L;
    }

    /**
     * Seven days back, truncated to local midnight, used for the HOURS grouping.
     */
    private Long getHoursFromDate() {
        Calendar date = Calendar.getInstance();
        date.setTime(new Date());
        date.add(Calendar.DAY_OF_YEAR, -7);
        setCalendarTimeToMidnight(date);
        return date.getTime().getTime() / 1000L;
    }

    /**
     * 2 days back from now
     */
    private Long getQuartersFromDate() {
        Calendar date = Calendar.getInstance();
        date.setTime(new Date());
        date.add(Calendar.DAY_OF_YEAR, -2);
        setCalendarTimeToMidnight(date);
        return date.getTime().getTime() / 1000L;
    }

    /**
     * Current instant in seconds, not rounded; it is the end of every request window.
     */
    private Long getTodayTime() {
        Calendar date = Calendar.getInstance();
        date.setTime(new Date());
        return date.getTime().getTime() / 1000L;
    }

    /**
     * 186 days back from now, about 26 weeks
     */
    private Long getWeeksFromDate() {
        Calendar date = Calendar.getInstance();
        date.setTime(new Date());
        // -31 * 6 gives -186 days.
        date.add(Calendar.DAY_OF_YEAR, -31 * 6);
        setCalendarTimeToMidnight(date);
        return date.getTime().getTime() / 1000L;
    }

    /**
     * Recent readings get the compact weekday-and-time label; older ones, and any date in the
     * future, get the device's locale date format followed by its time format.
     */
    private String getXAxisLabel(Date date) {
        if (lessThanAWeekAgo(date)) {
            return dayFormat.format(date);
        } else {
            String dateString = DateFormat.getDateFormat(getActivity()).format(date);
            String timeString = DateFormat.getTimeFormat(getActivity()).format(date);
            return dateString + " " + timeString;
        }
    }

    private boolean lessThanAWeekAgo(Date date) {
        long now = System.currentTimeMillis();
        long dateMillis = date.getTime();

        // True only for a date in the past and less than eight days old; 8 * 24 * 3600 * 1000L is
        // 691,200,000 ms, and the long literal keeps the product from overflowing int.
        return dateMillis < now && dateMillis + 8 * 24 * 3600 * 1000L > now;
    }

    /**
     * A null imei leaves the field null, so nothing loads until saved state supplies one.
     */
    public static ActivityDataFragment newInstance(String boxImei) {
        ActivityDataFragment activityDataFragment = new ActivityDataFragment();
        if (boxImei != null) {
            activityDataFragment.imei = boxImei;
        }
        return activityDataFragment;
    }

    /**
     * Setting AM_PM to AM and the 12-hour HOUR field to 0 gives 00:00 of the same calendar day;
     * the date fields are left as they are.
     */
    private void setCalendarTimeToMidnight(Calendar d) {
        d.set(Calendar.AM_PM, Calendar.AM);
        d.set(Calendar.HOUR, 0);
        d.set(Calendar.MINUTE, 0);
        d.set(Calendar.SECOND, 0);
        d.set(Calendar.MILLISECOND, 0);
    }

    private void setupAdapter(String boxImei) {
        // Two rows at rotations 0 and 180, one row at 90 or 270; with no activity attached it
        // keeps two.
        int numRows = 2;
        if (getActivity() != null) {
            // Number of rows, dependent on screen orientation.
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if (rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_180) {
                numRows = 1;
            }
        }

        imageAdapter = new ImageAdapterWithSelectableItems(getActivity(), getBus(), boxImei);
        imageAdapter.setImageListCallback(new IImageListCallback() {
            @Override
            public void onGotImageList(int numImages) {
                // An empty image list makes the grid background transparent.
                if (numImages == 0) {
                    gridView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
        // menuActions must already exist here, which holds only once onCreateView has run.
        menuActions.setAdapter(imageAdapter);

        gridView.setAdapter(imageAdapter);

        gridView.setNumRows(numRows);
        gridView.setClickable(true);
        gridView.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Outside selection mode, a tap clears histogramSelected, unmarks any selected
                // photos, opens the photo full screen with its date and posts
                // ShowActionButtonsEvent; in both modes the tapped item's selection is then
                // toggled.
                DPhoto item = imageAdapter.getItem(position);
                if (item != null) {
                    if (!imageAdapter.isInSelectionMode()) {
                        histogramSelected = false;
                        for (DPhoto photo : imageAdapter.getSelectedItems()) {
                            photo.setIsSelected(false);
                        }
                        zoom.zoomImageFromThumb(view, item.url, item.thumbnailUrl, item.getDateAsString("HH:mm - ccc d LLL yyyy"), getBus());
                        getBus().post(new ShowActionButtonsEvent());
                    }
                    imageAdapter.toggleItemSelected(position);
                }
            }
        });
    }

    /**
     * Rebuilds the chart from boxSensor. Entry index i is the position in boxSensor.getContent(),
     * and the same index picks the label in xVals, so the selection listener can map a bar back
     * to both.
     */
    private void setupChartData() {
        ImmutableList.Builder<String> xValsBuilder = new ImmutableList.Builder<>();
        ImmutableList.Builder<BarEntry> yValsBuilder = new ImmutableList.Builder<>();

        ArrayList<SensorContent> data = boxSensor.getContent();

        // Each reading becomes one label and one bar whose x index is its list position; for
        // example, three readings give labels 0 to 2 and bars at x 0, 1 and 2.
        for (int i = 0; i < data.size(); i++) {
            xValsBuilder.add(getXAxisLabel(data.get(i).getDate()));
            yValsBuilder.add(new BarEntry(data.get(i).getValue(), i));
        }

        List<String> xVals = xValsBuilder.build();
        ImmutableList<BarEntry> yVals = yValsBuilder.build();

        // White bars, a fully opaque forest-green highlight, and no value text drawn on the bars.
        BarDataSet dataSet = new BarDataSet(yVals, getString(R.string.buff_data_chart_label));
        dataSet.setBarSpacePercent(10f);
        dataSet.setColor(Color.WHITE);
        dataSet.setBarShadowColor(0x88FF0000);
        dataSet.setHighLightColor(getResources().getColor(R.color.forrest_green));
        dataSet.setHighLightAlpha(255);
        dataSet.setDrawValues(false);

        // xVals is captured by the selection listener below, so the label list and the bar indexes
        // must stay the same length.
        final ChartData<IBarDataSet> barData = new BarData(xVals, dataSet);

        // Chart taps only toggle histogramSelected while menuActions is in selection mode,
        // swapping which indicator is visible.
        buffChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuActions.isSelectionMode()) {
                    histogramSelected = !histogramSelected;
                    if (histogramSelected) {
                        selectedView.setVisibility(View.VISIBLE);
                        unselectedView.setVisibility(View.GONE);
                    } else {
                        selectedView.setVisibility(View.GONE);
                        unselectedView.setVisibility(View.VISIBLE);
                    }
                }
                System.out.println("OnClick på Buffchart.");

            }
        });


        buffChart.setRenderer(new ActivityBarChartRenderer(buffChart, buffChart.getAnimator(), buffChart.getViewPortHandler()));
        buffChart.setDrawBarShadow(false);
        buffChart.setBorderColor(Color.YELLOW);

        // The listener is installed again on every rebuild, so it reads the current xVals;
        // boxSensor is read from the field when a bar is selected.
        buffChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // Update text views with selected values
                dateView.setText(xVals.get(e.getXIndex()));
                // The value is cast to int, so 3.7 is shown as "3".
                valueView.setText(String.valueOf((int) e.getVal()));


                if (imageAdapter != null) {
                    imageAdapter.scrollToImageWithDate(boxSensor.getContent().get(e.getXIndex()).getDate());
                } else {
                    // Without an adapter the grid cannot scroll, so the missing adapter is logged
                    // as an exception instead.
                    logger.getValue().logE(new Exception("ImageAdapter was not ready"));
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Hide description
        buffChart.setDescription(null);
        // Text the chart shows when it has no data, for example after clear() in currentBox.
        buffChart.setNoDataText(getString(R.string.no_buff_data_desc));

        // Disable grid and border
        buffChart.setDrawGridBackground(false);
        buffChart.setDrawBorders(false);

        // Only horizontal zoom is allowed.
        buffChart.setScaleYEnabled(false);

        buffChart.getXAxis().setEnabled(true);
        buffChart.getXAxis().setTextColor(Color.WHITE);
        buffChart.getXAxis().setDrawGridLines(false);
        buffChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        buffChart.getAxisLeft().setEnabled(false);
        buffChart.getAxisRight().setEnabled(false);

        buffChart.getLegend().setEnabled(false);

        // The data and chart are told of the change and invalidated so the new bars are drawn,
        // then the bars grow in over 2000 ms.
        buffChart.setData(barData);

        barData.notifyDataChanged();
        buffChart.notifyDataSetChanged();
        buffChart.invalidate();

        buffChart.animateY(2000);
    }

    @Subscribe
    public void currentBox(CurrentBoxEvent s) {
        DBox box = s.getBox();
        if (box == null || box.getReportedBuffSensorData() == null) {
            Log.e(TAG, "Failed to load buff sensor data.");
            Utils.snackbar(getActivity(), R.string.failed_to_load_data);
            buffChart.clear();
        } else {
            dateView.setText(R.string.tap_to_view_details);
            valueView.setText(null);
        }
    }


    /**
     * Hides both chart indicators, clears the photo selection and returns whatever zoom.zoomOut
     * reports.
     */
    public boolean deselect() {
        unselectedView.setVisibility(View.GONE);
        selectedView.setVisibility(View.GONE);
        menuActions.deSelect();
        return zoom.zoomOut();
    }

    @OnClick(R.id.help_message)
    public void dismissHelp() {
        // The stored flag makes onViewCreated hide the help text on later visits.
        PrefUtils.setHasShownBuffChartHelp(getActivity(), true);
        helpMessageView.setVisibility(View.GONE);
    }

    @Subscribe
    public void hideProgressBar(HideProgressBarEvent event) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_activity_fragment, menu);
        // menuActions keeps the inflated menu so it can manage the items.
        menuActions.setMenu(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Handle orientation change
        if ((imei == null || imei.isEmpty()) && savedInstanceState != null) {
            imei = savedInstanceState.getString(STATE_BOX_IMEI);
        }

        View v = inflater.inflate(R.layout.fragment_buffsensor_data, container, false);
        ButterKnife.bind(this, v);
        // Grouping changes from the chart tab come back through setGroupingType.
        chartTab.setOnChartGroupingUpdateListener(this);

        setHasOptionsMenu(true);


        menuActions = new ImageMenuActions();

        // Uses the platform's short animation time for the zoom.
        zoom = new ImageZoomAnimator(getResources().getInteger(android.R.integer.config_shortAnimTime),
                frameLayout, expandedImageView, fullScreenTextView, darkShadowView, getContext());

        // The root view takes focus so its key listener sees presses; Back while the full-screen
        // image is visible clears the selection and zooms out, and returning true stops the
        // default Back handling.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (expandedImageView.getVisibility() == View.VISIBLE && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        menuActions.deSelect();
                        zoom.zoomOut();

                        return true;
                    }
                }
                return false;
            }
        });
        return v;
    }

    @Override
    public void onDestroy() {
        // Destroyed and nulled so the chart listener sees no adapter afterwards.
        if (imageAdapter != null) {
            imageAdapter.destroy();
            imageAdapter = null;
        }
        super.onDestroy();
    }

    @Subscribe
    public void onGotBoxSensor(GotBoxSensorEvent event) {
        getBus().post(new HideProgressBarEvent());
        boxSensor = event.getBoxSensor();
        setupChartData();
    }

    @Subscribe
    public void onGotBoxSensorFailure(GetBoxSensorFailEvent event) {
        getBus().post(new HideProgressBarEvent());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == (R.id.action_select)) {
            // Entering selection mode shows the unselected indicator, which a chart tap can then
            // toggle.
            unselectedView.setVisibility(View.VISIBLE);
            selectedView.setVisibility(View.GONE);
            menuActions.actionSelect();
            return true;

        } else if (item.getItemId() == (R.id.action_deselect)) {
            unselectedView.setVisibility(View.GONE);
            selectedView.setVisibility(View.GONE);
            menuActions.deSelect();
            return true;

        } else if (item.getItemId() == R.id.action_save) {
            // Without storage permission this tap only requests it and returns; no saving happens
            // on this tap.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST);
                return true;
            }
            // When the chart is the selected item, no images are saved, and the selection is
            // cleared either way.
            if (!histogramSelected) {
                menuActions.saveToDisk();
            }
            deselect();
            return true;

        } else if (item.getItemId() == R.id.action_share) {
            // Same rule as save: images are shared only when the chart is not the selected item.
            if (!histogramSelected) {
                menuActions.shareFile();
            }
            deselect();
            return true;

        } else if (item.getItemId() == R.id.action_delete) {
            // Show a confirmation dialog about deleting the images and wait for the user to respond.
            new AlertDialog.Builder(getActivity())
                    .setIcon(R.drawable.ic_warning_white_36dp)
                    .setTitle(R.string.delete_images_dialog_title)
                    .setPositiveButton(R.string.delete_images_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            menuActions.delete();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            deselect();
                        }
                    })
                    .create()
                    .show();
            unselectedView.setVisibility(View.GONE);
            selectedView.setVisibility(View.GONE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The bus is detached here and attached again in onResume.
        menuActions.killBus();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume rebuilds the grid and requests the 30-day DAYS range, whichever tab was
        // chosen before.
        if (imei != null && !imei.isEmpty()) {
            setupAdapter(imei);
            menuActions.setBus(getBus());
            getBoxSensorActivity(GetBoxSensorEvent.GroupingType.DAYS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Keeps imei across recreation for onCreateView to restore.
        savedInstanceState.putString(STATE_BOX_IMEI, imei);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The help text stays visible until dismissHelp has stored its flag.
        boolean help = !PrefUtils.getHasShownBuffChartHelp(getActivity());
        helpMessageView.setVisibility(help ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void removeFailed(ImagesDeleteFailedEvent image) {
        // A failed delete shows a snackbar and clears the selection.
        Utils.snackbar(getActivity(), R.string.delete_images_failure);
        deselect();
    }

    @Subscribe
    public void removedBox(ImagesDeletedEvent image) {
        // A successful delete closes any full-screen image, hides both indicators and then has
        // menuActions remove the selected images.
        zoom.zoomOut();

        Utils.snackbar(getActivity(), R.string.delete_images_succeeded);

        unselectedView.setVisibility(View.GONE);
        selectedView.setVisibility(View.GONE);

        menuActions.deleteSelectedImages();
    }

    @Subscribe
    public void saveReady(ImagesSavedEvent image) {
        // Confirms the save in a dialog whose OK button only closes it.
        new AlertDialog.Builder(getActivity())
                .setIcon(R.drawable.ic_file_download_white_36dp)
                .setTitle(R.string.save_toast)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .create()
                .show();
    }

    @Subscribe
    public void scrollToPosition(ScrollToPositionEvent event) {
        // Focus is taken from touch mode first so setSelection moves the grid to that index, then
        // the grid is laid out and focused again.
        gridView.requestFocusFromTouch();
        gridView.setSelection(event.index);
        gridView.requestLayout();
        gridView.requestFocus();
    }

    @Override
    public void setGroupingType(GetBoxSensorEvent.GroupingType grouping) {
        // Resets the detail texts, since the old selection no longer matches, then requests the
        // new grouping.
        dateView.setText(R.string.tap_to_view_details);
        valueView.setText(null);
        getBoxSensorActivity(grouping);
    }

    @Subscribe
    public void showProgressBar(ShowProgressBarEvent event) {
        // Made visible for every request that getBoxSensorActivity posts.
        progressBar.setVisibility(View.VISIBLE);
    }
}
