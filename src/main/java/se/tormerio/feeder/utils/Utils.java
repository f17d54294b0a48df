/*
 * Groups stateless static helpers for dates, durations, files, image picking, keyboard and
 * snackbar display, and null defaults. relativeDateString builds on add and isSameDate to label a
 * date as today, yesterday or tomorrow, while daysSinceDate and the two duration formatters turn
 * time spans into localized text. createTempImageFile supplies a cache file that
 * imageChooserIntent can pass to camera apps through the FILE_PROVIDER_AUTHORITY provider, and
 * copyAndClose fills a file from a stream. formatStringDayMonthYearToDate reads the same
 * dd.MM.yyyy pattern that formatDateToDayMonthYear writes, and uses sneakyRethrow to let parse
 * errors escape unchecked.
 */
package se.tormerio.feeder.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.StringRes;
import androidx.core.content.FileProvider;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.enums.SnackbarType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import se.tormerio.feeder.App;
import se.tormerio.feeder.R;

public class Utils {

    /**
     * Log tag used by copyAndClose when a copy fails.
     */
    private static final String TAG = "Utils";

    /**
     * Passed to FileProvider.getUriForFile on API N and later; it has to match the authority of a
     * FileProvider the app declares for that lookup to succeed.
     */
    public static String FILE_PROVIDER_AUTHORITY = "se.tormerio.feeder.fileprovider";

    public static int SECONDS_PER_HOUR = 60 * 60;
    public static int SECONDS_PER_MINUTE = 60;

    public static Calendar add(Calendar c, int calendarField, int amount) {
        // Copies the time into a new Calendar so the caller's Calendar is left unchanged; the
        // result uses the default time zone and locale, not those of c. Calendar.add carries over
        // into larger fields, so adding -1 day to the 1st gives the last day of the previous
        // month.
        Calendar result = Calendar.getInstance();
        result.setTime(c.getTime());
        result.add(calendarField, amount);
        return result;
    }

    public static Date convertToDate(int year, int monthOfYear, int dayOfMonth) {
        // Starts from the current time, so the hour, minute and second of now are kept;
        // monthOfYear is zero-based as in Calendar, so 0 means January.
        Calendar c = Calendar.getInstance();
        c.set(year, monthOfYear, dayOfMonth);
        return c.getTime();
    }

    /**
     * An existing file is overwritten. Any failure is logged and reported as false rather than
     * thrown. Both streams are closed, on success and on failure.
     */
    public static boolean copyAndClose(InputStream in, File result) {
        try (in; FileOutputStream fos = new FileOutputStream(result)) {
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream; only the first len bytes are written, because the
            // last chunk may fill the 1024-byte buffer only partly.
            while ((len = in.read(buf)) != -1){
                fos.write(buf, 0, len);
            }
            fos.flush();
            return true;
        } catch (Throwable e) {
            Log.e(TAG, "Failed to copy image.", e);
            return false;
        }
    }

    public static File createTempImageFile() throws IOException {
        File storageDir = new File(App.getInstance().getCacheDir(), "temp_images");
        // The name is fixed, so every call hands back the same file in the cache's temp_images
        // folder; an existing file is returned as it is, not emptied.
        File tempImage = new File(storageDir, "feeder_image" + ".jpg");

        // mkdir creates only this one folder, which is enough because getCacheDir provides an
        // existing cache directory.
        if (!storageDir.exists() && !storageDir.mkdir()) throw new IOException("Failed to create storageDir");
        if (!tempImage.exists() && !tempImage.createNewFile()) throw new IOException("Failed to create tempImage");
        return tempImage;
    }

    public static String daysSinceDate(Context context, Date date) {
        Date now = new Date();

        // Whole days are counted by dividing the milliseconds between the two dates by the length
        // of a day and truncating; for example, 3.5 days gives 3, which lands in the third branch.
        // A date in the future gives zero or a negative count and falls into the first branch.
        long daysPassed = (now.getTime() - date.getTime()) / 86400000;
        if (daysPassed < 1) {
            return context.getString(R.string.less_than_a_day_ago);
        } else if (daysPassed < 2) {
            return context.getString(R.string.one_day_ago);
        } else if (daysPassed < 8) {
            // The number sits between two string resources: for 5 days the result is the
            // precedes_x_days_ago text, then 5, then the x_days_ago text.
            return context.getString(R.string.precedes_x_days_ago) + " " + daysPassed + " " + context.getString(R.string.x_days_ago);
        } else if (daysPassed < 31) {
            // From 8 up to 30 days, and then up to 364, no number is shown, only a coarser phrase.
            return context.getString(R.string.more_than_weeks_ago);
        } else if (daysPassed < 365) {
            return context.getString(R.string.more_than_a_month_ago);
        } else {
            return context.getString(R.string.more_than_a_year_ago);
        }
    }

    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by the screen's logical density. With density 2.0, 10 dp becomes 20 px.
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }

    public static String formatDateToDayMonthYear(Date date) {
        // A new SimpleDateFormat is made per call, because that class keeps mutable parsing state
        // and is not thread-safe to share.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        return format.format(date);
    }

    public static Date formatStringDayMonthYearToDate(String string) {
        try {
            // ParseException is checked, so it leaves through sneakyRethrow as the same exception
            // rather than being wrapped.
            return new SimpleDateFormat("dd.MM.yyyy").parse(string);
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    public static <T> T get(T source, T defaultIfNull) {
        if (source == null) {
            return defaultIfNull;
        } else {
            return source;
        }
    }

    public static void hideKeyboard(Activity activity) {
        // Does nothing when no activity is given or no view has focus, because the focused view's
        // window token tells the input method which window to hide the keyboard from.
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static String hourMinuteSecondString(Context context, Long seconds) {
        // Splits off whole hours, then whole minutes of the remainder; for example, 3725 gives 1
        // hour, 2 minutes and 5 seconds. seconds is unboxed, so it must not be null.
        Long hours = seconds / 3600;
        seconds = seconds % 3600;

        Long minutes = seconds / 60;
        seconds = seconds % 60;

        return hours + " " + context.getString(R.string.hours_short) + " " +
                minutes + " " + context.getString(R.string.minutes_short) + " " +
                seconds + " " + context.getString(R.string.seconds_short);
    }

    public static String hourMinuteString(Context context, Long seconds) {
        Long hours = seconds / 3600;
        // Same split without the seconds part: leftover seconds are dropped, so 3725 gives 1 hour
        // 2 minutes and 59 gives 0 hours 0 minutes.
        Long minutes = seconds % 3600 / 60;

        return hours + " " + context.getString(R.string.hours_short) + " " +
                minutes + " " + context.getString(R.string.minutes_short);
    }

    public static Intent imageChooserIntent(Context context, File path) {
        List<Intent> intents = new ArrayList<Intent>();
        PackageManager packageManager = context.getPackageManager();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each activity that can capture an image gets its own explicit intent, so the chooser
        // lists every camera app separately.
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for(ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            if (path != null) {
                Uri outputUri;
                // Before API N a plain file Uri is passed on; from N on, handing a file Uri to
                // another app raises FileUriExposedException, so a content Uri from the
                // FileProvider is used instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    outputUri = Uri.fromFile(path);
                } else {
                    outputUri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, path);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            }
            // Let the camera app write to the output uri
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intents.add(intent);
        }
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        // Likewise, one explicit intent is built per app that can pick content of any image type.
        List<ResolveInfo> listGallery = packageManager.queryIntentActivities(pickIntent, 0);
        for (ResolveInfo res : listGallery) {
            final Intent intent = new Intent(pickIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            intents.add(intent);
        }
        // Default to the last intent unless the documents UI is available
        Intent galleryIntent = intents.get(intents.size() - 1);
        for (Intent intent : intents) {
            if (intent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                galleryIntent = intent;
                break;
            }
        }
        // Removed from the list so the main choice does not also appear among the extra options.
        intents.remove(galleryIntent);
        // Create chooser on default gallery intent
        Intent chooserIntent = Intent.createChooser(galleryIntent, "Select source");
        // Add the remaining camera and gallery options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[]{}));
        return chooserIntent;
    }

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only the fully mounted state counts; a read-only mount or absent storage gives false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public static boolean isSameDate(Calendar dateWeCheck, Calendar today) {
        // Compares day-of-year and year as each Calendar computes them in its own time zone; the
        // time of day is ignored.
        return (dateWeCheck.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) &&
                (dateWeCheck.get(Calendar.YEAR) == today.get(Calendar.YEAR));
    }

    public static <T> List<T> nonNullList(List<T> list) {
        // A null list becomes the shared empty list, which cannot be modified; a non-null list is
        // returned as it is, not copied.
        return list == null ? Collections.emptyList() : list;
    }

    public static <K, V> Map<K, V> nonNullMap(Map<K, V> map) {
        return map == null ? Collections.emptyMap() : map;
    }

    public static Float parseFloat(String numberString) {
        Float number;
        try {
            // Returns null instead of throwing when the text is not a number: "2.5" gives 2.5,
            // while "abc" gives null.
            number = Float.parseFloat(numberString);
        } catch (NumberFormatException nfe) {
            return null;
        }
        return number;
    }

    public static String printKeyHash(Activity context) {
        String key = null;
        String packageName = null;
        try {
            packageName = context.getApplicationContext().getPackageName();
            // GET_SIGNATURES fills packageInfo.signatures with the app's signing certificates.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Log.e("Package Name=", context.getApplicationContext().getPackageName());

            for (Signature signature : packageInfo.signatures) {
                // Each certificate is hashed with SHA and Base64-encoded; key keeps the last one,
                // and stays null if the lookup or digest fails, since every exception is only
                // logged.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                key = new String(Base64.encode(md.digest(), Base64.DEFAULT));

                Log.e("Key Hash=", key);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("Name not found", e1.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
        return key;
    }

    public static String relativeDateString(Context context, Date date) {
        Calendar cal = Calendar.getInstance();
        Calendar exCal = Calendar.getInstance();
        exCal.setTime(date);

        // Checks now, the day before and the day after; add returns a copy each time, so every
        // check starts from today.
        if (isSameDate(exCal, cal)) {
            return context.getString(R.string.today) + " " + new SimpleDateFormat("HH:mm").format(exCal.getTime());
        } else if (isSameDate(exCal, add(cal, Calendar.DAY_OF_MONTH, -1))) {
            return context.getString(R.string.yesterday) + " " + new SimpleDateFormat("HH:mm").format(exCal.getTime());
        } else if (isSameDate(exCal, add(cal, Calendar.DAY_OF_MONTH, 1))) {
            return context.getString(R.string.tomorrow) + " " + new SimpleDateFormat("HH:mm").format(exCal.getTime());
        } else {
            // Any other day is shown in the user's locale date format, without the time.
            return DateFormat.getDateFormat(context).format(date);
        }
    }

    public static void reverse(byte[] array) {
        int i = 0;
        // Swaps from both ends toward the middle in place; for {1, 2, 3} the ends swap and the
        // middle stays, giving {3, 2, 1}. Empty and one-byte arrays are left unchanged.
        int j = array.length - 1;
        byte tmp;
        while (j > i) {
            tmp = array[j];
            array[j] = array[i];
            array[i] = tmp;
            j--;
            i++;
        }
    }

    public static void showKeyboard(Activity activity, View editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // With flags 0 the request counts as explicit rather than implicit.
        inputMethodManager.showSoftInput(editText, 0);
    }

    public static void snackbar(Activity activity, @StringRes int message) {
        // Posts to the UI thread so it can be called from a background thread; the other two
        // overloads show the snackbar on whichever thread calls them.
        activity.runOnUiThread(() -> SnackbarManager.show(Snackbar.with(activity).text(message)));
    }

    public static void snackbar(Activity activity, @StringRes int message, SnackbarType snackbarType) {
        SnackbarManager.show(Snackbar.with(activity).text(message).type(snackbarType));
    }

    public static void snackbar(Activity activity, CharSequence message) {
        SnackbarManager.show(Snackbar.with(activity).text(message));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyRethrow(t), so the
        // compiler sees the branch end; T is inferred as unchecked at the call site, and the
        // erased cast lets the original throwable be thrown unchanged.
        throw (T) thrown;
    }
}
