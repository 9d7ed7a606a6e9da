package com.tornevo.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tornevo.core.model.LiveUserModel;
import com.tornevo.core.youtube.YTubePlayerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers for the lists: chat times, pictures loaded from a URL and YouTube thumbnails.
 */
public class Tools {

    /**
     * A chat message's postedAt (epoch milliseconds) as the "hh:mm aa" time the chat lists show.
     */
    @SuppressLint("SimpleDateFormat")
    public static String migrationTimeCheck(String postedAt) {
        // hh is the 12-hour clock and aa the AM/PM marker, in the default locale and time zone. A
        // postedAt that is not a number throws NumberFormatException.
        return new SimpleDateFormat("hh:mm aa").format(new Date(Long.parseLong(postedAt)));
    }

    /**
     * The time of day a chat message was posted, read in format: from its postedAt where that is
     * epoch milliseconds, else from its userTime. A time that can't be read sorts first.
     */
    public static long chatTime(LiveUserModel message, DateFormat format) {
        // String.valueOf turns a null postedAt into the text "null" rather than throwing.
        String postedAt = String.valueOf(message.getPostedAt());
        try {
            // Where postedAt is used, only its hh:mm aa form reaches format, so the day is lost
            // and messages compare by time of day alone.
            return format.parse(AppUtil.validatePostedAt(postedAt) ? message.getUserTime() : migrationTimeCheck(postedAt)).getTime();
        } catch (ParseException e) {
            // Long.MIN_VALUE puts a message whose time can't be read before every other in an
            // ascending sort.
            return Long.MIN_VALUE;
        }
    }

    /** Shows the picture at url in the view, a placeholder until it loads or where it can't. */
    public static void displayImageOriginal(Context context, ImageView imageView, String url) {
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(url).placeholder(android.R.drawable.ic_menu_gallery).into(imageView);
    }

    /** The thumbnail picture of a YouTube link's video. */
    public static String GetYoutubeThumbnail(String link) {
        // The link is only as good as the video id that YTubePlayerView.videoId gets from link.
        return "https://img.youtube.com/vi/" + YTubePlayerView.videoId(link) + "/0.jpg";
    }
}
