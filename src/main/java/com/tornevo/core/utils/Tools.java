package com.tornevo.core.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Tools {

    /**
     * A chat message's postedAt (epoch milliseconds) as the "hh:mm aa" time the chat lists show.
     */
    @SuppressLint("SimpleDateFormat")
    public static String migrationTimeCheck(String postedAt) {
        return new SimpleDateFormat("hh:mm aa").format(new Date(Long.parseLong(postedAt)));
    }
}
