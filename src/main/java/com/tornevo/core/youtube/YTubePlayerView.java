/*
 * A WebView that loads a small HTML page, and that page builds a YouTube IFrame player for the
 * video id taken from a link. The page script polls the player every 500 ms and calls the bridge
 * registered under the name "Android". The bridge posts each report to the main thread and on to
 * the listener set by setPlayerListener. play, pause and seekTo run script against the page's
 * player variable, so they only have an effect after load has run and the API has created the
 * player.
 */
package com.tornevo.core.youtube;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Plays the YouTube video named by a link through YouTube's IFrame player API, and reports the
 * player's progress to its listener.
 */
public class YTubePlayerView extends WebView {

    public interface PlayerListener {
        void onProgress(float seconds, float duration);
    }

    /**
     * The WebView calls JavascriptInterface methods on a background thread, so this handler moves
     * listener calls onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * May be null; progress reports are dropped until a listener is set.
     */
    private PlayerListener listener;

    public YTubePlayerView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public YTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // JavaScript must be on both for the player and for the bridge. The next line lets
        // autoplay start without a user tap.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        setWebChromeClient(new WebChromeClient());
        // The name "Android" must match the Android.onProgress call in the page script.
        addJavascriptInterface(new Bridge(), "Android");
    }

    /** The video id of a youtu.be, watch?v=, embed/ or live/ link, or the link itself if it is an id. */
    public static String videoId(String link) {
        Uri uri = Uri.parse(link.trim());
        String id = uri.getHost() == null ? link.trim()
                : uri.getQueryParameter("v") != null ? uri.getQueryParameter("v") : uri.getLastPathSegment();
        // Any character other than a letter, digit, underscore or hyphen is dropped, so the id
        // cannot end the quoted string it is placed into in the script.
        return id.replaceAll("[^A-Za-z0-9_-]", "");
    }

    public void load(String link) {
        String html = "<html><body style='margin:0;background:#000'><div id='player'></div>"
                + "<script src='https://www.youtube.com/iframe_api'></script><script>"
                + "var player;function onYouTubeIframeAPIReady(){player=new YT.Player('player',"
                + "{width:'100%',height:'100%',videoId:'" + videoId(link) + "',"
                + "playerVars:{autoplay:1,playsinline:1,rel:0}});"
                + "setInterval(function(){if(player.getCurrentTime)"
                + "Android.onProgress(player.getCurrentTime(),player.getDuration());},500);}"
                + "</script></body></html>";
        // The page is loaded with the YouTube origin as its base URL.
        loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "utf-8", null);
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void play() {
        evaluateJavascript("player.playVideo();", null);
    }

    public void pause() {
        evaluateJavascript("player.pauseVideo();", null);
    }

    public void seekTo(float seconds) {
        // Negative times are clamped to zero, so seekTo(-3) sends "player.seekTo(0.0,true);". The
        // true argument lets the player seek beyond what is already buffered.
        evaluateJavascript("player.seekTo(" + Math.max(0, seconds) + ",true);", null);
    }

    /**
     * The object exposed to the page's script; its method runs off the main thread.
     */
    private class Bridge {
        @JavascriptInterface
        public void onProgress(float seconds, float duration) {
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onProgress(seconds, duration);
                }
            });
        }
    }
}
