package com.tornevo.core.adapter;

import android.app.Activity;

import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.listener.ActionListener;
import com.tornevo.core.listener.NewDownloadItemListener;

/**
 * A row per video download, as NewDownloadPdfAdapter's; a finished one plays in StreamingActivity.
 */
public class NewDownloadVideoAdapter extends NewDownloadPdfAdapter {

    public NewDownloadVideoAdapter(Activity activity, ActionListener actionListener, NewDownloadItemListener itemListener) {
        super(activity, actionListener, itemListener);
    }

    @Override
    protected Class<? extends Activity> viewer() {
        // Finished videos open in StreamingActivity with the same "url" and "title" extras as
        // PDFs.
        return StreamingActivity.class;
    }
}
