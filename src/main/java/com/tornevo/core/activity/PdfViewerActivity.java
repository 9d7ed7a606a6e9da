/*
 * Downloads a PDF from the url extra on a background thread and renders every page to a Bitmap
 * with PdfBox-Android. It hands the finished list to the UI thread, which stores it in pages and
 * lets PageAdapter show one ImageView per page. Until then, or on any failure, the message view
 * stays in place. The optional download button registers a PDF download with NewDownloadViewModel
 * and opens the downloads screen on its PDF tab.
 */
package com.tornevo.core.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.tornevo.core.R;
import com.tornevo.core.model.DownloadType;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.NewDownloadViewModel;
import com.tornevo.core.viewpager.DownloadViewPagerAdapter;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Downloads the PDF of "url" and shows its pages, with "title" in the action bar; with "save_flag"
 * "1" it can be saved to Downloads.
 */
public class PdfViewerActivity extends CustomAppCompatActivity {

    /**
     * Touched only on the UI thread: the worker builds its own list and passes it over through
     * runOnUiThread.
     */
    private final List<Bitmap> pages = new ArrayList<>();
    private RecyclerView pageList;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        setTitle(getIntent().getStringExtra("title"));
        pageList = findViewById(R.id.pages);
        message = findViewById(R.id.message);
        pageList.setLayoutManager(new LinearLayoutManager(this));
        pageList.setAdapter(new PageAdapter());

        // PdfBox-Android needs its resources loaded before a document is read.
        PDFBoxResourceLoader.init(getApplicationContext());
        String url = getIntent().getStringExtra("url");
        if ("1".equals(getIntent().getStringExtra("save_flag"))) {
            View download = findViewById(R.id.download);
            download.setVisibility(View.VISIBLE);
            download.setOnClickListener(view -> {
                // The model carries the title, the source url and the path AppUtil derives for a
                // PDF of that url.
                ViewModelProviders.of(this).get(NewDownloadViewModel.class).setLatestPdfDownloadModel(new NewDownloadModel(
                        getIntent().getStringExtra("title"), url, AppUtil.getDownloadPath(this, url, DownloadType.PDF)));
                MainActivity.openDownloads(this, DownloadViewPagerAdapter.PDFS);
            });
        }
        // Network reading and page rendering run off the UI thread.
        Executors.newSingleThreadExecutor().execute(() -> {
            List<Bitmap> rendered = new ArrayList<>();
            // try-with-resources closes both the stream and the document whether rendering
            // succeeds or fails.
            try (InputStream in = new URL(url).openStream(); PDDocument document = PDDocument.load(in)) {
                PDFRenderer renderer = new PDFRenderer(document);
                // All pages are rendered before any is shown, so a ten-page file appears all at
                // once after the tenth page renders.
                for (int i = 0; i < document.getNumberOfPages(); i++) {
                    rendered.add(renderer.renderImage(i));
                }
                runOnUiThread(() -> showPages(rendered));
            } catch (Exception e) {
                // Any exception, whether from a bad url, a failed read or a rendering error,
                // leaves pages empty and replaces the message text.
                runOnUiThread(() -> message.setText(R.string.pdf_could_not_be_opened));
            }
        });
    }

    private void showPages(List<Bitmap> rendered) {
        pages.addAll(rendered);
        // The message is hidden only on success.
        message.setVisibility(View.GONE);
        pageList.getAdapter().notifyDataSetChanged();
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page is a full-width ImageView; adjustViewBounds with a wrap-content height
            // makes its height follow the bitmap's aspect ratio.
            ImageView page = new ImageView(parent.getContext());
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            page.setAdjustViewBounds(true);
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract and no extra
            // fields are needed.
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageBitmap(pages.get(position));
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }
}
