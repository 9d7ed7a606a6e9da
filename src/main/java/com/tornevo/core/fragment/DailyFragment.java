/*
 * Lists daily current affairs as title and date rows. The list is made in onCreateView;
 * onViewCreated then sends the request, and show fills the list from the answer. A tap opens the
 * item's PDF in PdfViewerActivity, or its URL in WebViewActivity when the PDF link is null or
 * empty.
 */
package com.tornevo.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tornevo.core.R;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.WebViewActivity;
import com.tornevo.core.communication.CaResponse;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The daily current affairs; a tap opens the item's PDF, or its page when it has no PDF.
 */
public class DailyFragment extends Fragment {

    private ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field so show can fill it when the answer arrives.
        list = new ListView(requireContext());
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent only after the view exists, so the list is ready for the callback; headers come
        // from LoginManager.
        RetrofitClient.getInstance().getApi().getCurrentAffairs(new LoginManager(requireContext()).getHeaders(), "0").enqueue(new Callback<CaResponse>() {
            @Override
            public void onResponse(Call<CaResponse> call, Response<CaResponse> response) {
                // Nothing is shown when the fragment is detached or the body or its data is null;
                // no message is given in that case.
                if (getContext() != null && response.body() != null && response.body().getData() != null) {
                    show(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<CaResponse> call, Throwable t) {
                if (getContext() != null) {
                    // Only a failed call gets a toast, and only while attached.
                    Toast.makeText(getContext(), R.string.server_not_responding, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void show(List<CaResponse.Item> items) {
        List<String> rows = new ArrayList<>();
        for (CaResponse.Item item : items) {
            // Each row is two lines, title over date, e.g. a title "Budget" with date "Monday"
            // becomes "Budget\nMonday".
            rows.add(item.getTitle() + "\n" + item.getDate());
        }
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            CaResponse.Item item = items.get(position);
            // Positions index items directly, since rows were built from it in order; the PDF
            // branch also passes the title.
            startActivity(AppUtil.isNullOrEmpty(item.getPdfLink())
                    ? new Intent(getContext(), WebViewActivity.class).putExtra("url", item.getUrl())
                    : new Intent(getContext(), PdfViewerActivity.class).putExtra("url", item.getPdfLink()).putExtra("title", item.getTitle()));
        });
    }
}
