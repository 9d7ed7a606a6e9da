package com.tornevo.core.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationCompat;

import com.tornevo.core.Appx;
import com.tornevo.core.R;
import com.tornevo.core.model.DownloadType;
import com.tornevo.core.model.NewDownloadModel;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Shared helpers: preferences, empty checks, network, dates, sharing, notifications, download paths.
 */
public class AppUtil {

    private static final String CHANNEL_ID = "general";
    /** The setting that holds the directory downloads were saved in before. */
    public static final String SAVE_DIR = "SAVE_DIR";
    /** With a DownloadType: the names of that type's files moved from the old save directory. */
    public static final String OLD_LOCATION_FILES = "OLD_LOCATION_FILES_";

    /**
     * One file named after the package; LoginManager and the download settings share it.
     */
    public static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean isNullOrEmpty(String value) {
        // Whitespace counts as empty: "  " gives true.
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> values) {
        return values == null || values.isEmpty();
    }

    /** The diagonal of the activity's screen, in inches. */
    public static double getScreenSizeInches(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Pixels over dots per inch on each axis, then the diagonal. For example, 1080 by 1920 px
        // at 400 dpi is 2.7 by 4.8, about 5.51 inches.
        return Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkCheck.isConnect(context);
    }

    /** True when dateTime ("yyyy-MM-dd HH:mm:ss") is still to come. */
    @SuppressLint("SimpleDateFormat")
    public static boolean isFuture(String dateTime) {
        try {
            // Parsed in the device's time zone and leniently, so out-of-range fields roll over. A
            // null dateTime is not caught: parse throws NullPointerException.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /** True when dateTime ("yyyy-MM-dd HH:mm:ss") has gone by. */
    @SuppressLint("SimpleDateFormat")
    public static boolean isDatePassed(String dateTime) {
        return isDatePassedDifferentFormat(dateTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    }

    /** True when dateTime, in this format, has gone by. */
    public static boolean isDatePassedDifferentFormat(String dateTime, SimpleDateFormat format) {
        long time = getMSFromDate(dateTime, format);
        // 0 stands for "not a date", so null or unparseable input gives false, as does the epoch
        // itself.
        return time != 0 && time < System.currentTimeMillis();
    }

    /** The time of dateTime in this format, in milliseconds; 0 when it is not such a date. */
    public static long getMSFromDate(String dateTime, SimpleDateFormat format) {
        try {
            // parse reads from the start and ignores any text after a valid date.
            return dateTime == null ? 0 : format.parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The whole days from start to end. */
    public static long dateDiff(Date start, Date end) {
        // toDays truncates towards zero: 36 hours is 1, and -36 hours is -1.
        return TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime());
    }

    /** Offers the text to the apps that share. */
    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, null);
        // Starting an activity from a context that is not an activity needs a new task; without it
        // startActivity throws.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * True when a chat message's postedAt holds no time ("null", empty or not a number), so its
     * userTime is shown instead.
     */
    public static boolean validatePostedAt(String postedAt) {
        try {
            // parseLong also throws NumberFormatException on null, so null gives true. "-5" gives
            // false, and "12.5" gives true.
            Long.parseLong(postedAt);
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public static void CreateNotification(Context context, String title, String message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating an existing channel again leaves its user settings as they are, so this can run
        // on every call.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        // The id is the low 32 bits of the time, so each notification gets its own entry unless
        // two come in the same millisecond.
        manager.notify((int) System.currentTimeMillis(), new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .build());
    }

    /** The directory downloads were saved in before; empty when there is none. */
    public static String getSaveDir() {
        return getAppPreferences(Appx.getInstance()).getString(SAVE_DIR, "");
    }

    /** Where the download of this url is saved, in the app's own files. */
    public static String getDownloadPath(Context context, String url, DownloadType type) {
        // The name is the url's hashCode in hex, so the same url always gives the same file; one
        // whose hashCode is 97 saves as 61.pdf. PDF gets .pdf, every other type .mp4.
        return new File(downloadDir(context), Integer.toHexString(url.hashCode()) + (type == DownloadType.PDF ? ".pdf" : ".mp4")).getPath();
    }

    /** The file name at the end of a path. */
    public static String breakDownFileLocation(String path) {
        return new File(path).getName();
    }

    /**
     * Moves the files of these downloads from the old save directory to the app's download
     * directory and notes their names as the type's old-location names.
     */
    public static void migrateDownloadedFiles(Context context, List<NewDownloadModel> models, DownloadType type) {
        SharedPreferences preferences = getAppPreferences(context);
        // Copied because the set getStringSet returns must not be modified; names from earlier
        // runs are kept.
        Set<String> moved = new HashSet<>(preferences.getStringSet(OLD_LOCATION_FILES + type, new HashSet<>()));
        // renameTo cannot move files into a directory that does not exist.
        downloadDir(context).mkdirs();
        for (NewDownloadModel model : models) {
            String name = breakDownFileLocation(model.getSavedPath());
            // renameTo fails across file systems or when the file is missing; such files stay
            // where they are and are not noted.
            if (new File(getSaveDir(), name).renameTo(new File(downloadDir(context), name))) {
                moved.add(name);
            }
        }
        preferences.edit().putStringSet(OLD_LOCATION_FILES + type, moved).apply();
    }

    private static File downloadDir(Context context) {
        return new File(context.getFilesDir(), "downloads");
    }

    /** The value cut to two decimals, towards zero: 3.667 is 3.66 and -0.339 is -0.33. */
    public static double truncate(double value) {
        // valueOf goes through the double's shortest decimal. new BigDecimal(0.29) is 0.28999… and
        // would cut to 0.28, but valueOf gives 0.29.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.DOWN).doubleValue();
    }
}
