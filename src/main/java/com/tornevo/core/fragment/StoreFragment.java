/*
 * Lists store products and lets the user share them. When the view is created, it asks the
 * activity-scoped StoreViewModel for new books in the category and sub-category from the
 * arguments. If reading the arguments or that request throws, it loads the general product list
 * instead. Results arrive through setProducts and loadingData. Below Android 13, both share paths
 * first check write-storage permission. When it is missing, they store their arguments in fields
 * and request the permission with code 9, and onRequestPermissionsResult resumes whichever share
 * was pending.
 */
package com.tornevo.core.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.adapter.StoreAdapter;
import com.tornevo.core.listener.DynamicLinkListener;
import com.tornevo.core.listener.StoreListener;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.DynamicLinksViewModel;
import com.tornevo.core.viewmodel.StoreViewModel;

import java.util.List;

public class StoreFragment extends CustomFragment implements StoreListener, DynamicLinkListener {

    public static final String TAG = StoreFragment.class.getSimpleName();
    private StoreViewModel storeViewModel;
    private StoreAdapter storeAdapter;
    private DynamicLinksViewModel dynamicLinksViewModel;
    private Context context;
    private RecyclerView storeRecycler;
    private LinearLayout noItemLayout;
    /**
     * id, name and linkType hold a pending dynamic-link request across the permission dialog, and
     * title holds a pending plain share; a null title marks the pending request as a dynamic link.
     */
    private String category,subCategory,title,id,name,linkType;

    public StoreFragment() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_store, container, false);
        storeRecycler = v.findViewById(R.id.storeRecycler);
        noItemLayout = v.findViewById(R.id.no_item_layout);
        // The link view model is scoped to this fragment, while the store view model is scoped to
        // the host activity and shared with its other fragments.
        dynamicLinksViewModel = ViewModelProviders.of(this).get(DynamicLinksViewModel.class);
        storeViewModel = ViewModelProviders.of(getActivity()).get(StoreViewModel.class);
        // A null arguments bundle makes getString throw, which sends control to the fallback that
        // loads the general product list; a missing key just yields null and does not throw.
        try {
            category = getArguments().getString("category");
            subCategory = getArguments().getString("subCategory");
            storeViewModel.getNewBooks(this,category,subCategory);
        }catch (Exception e){
            storeViewModel.getProducts(this);
            storeViewModel.fetchProducts(this);
        }
        storeRecycler.setLayoutManager(new LinearLayoutManager(context));
        storeRecycler.setHasFixedSize(true);
        return v;
    }

    @Override
    public void setProducts(List<ProductDataItem> storeList) {
        // Each answer replaces the adapter with a new one over the given list, with this fragment
        // passed as its listener.
        storeAdapter = new StoreAdapter(storeList, context,this);
        storeRecycler.setAdapter(storeAdapter);
    }

    @Override
    public void loadingData(boolean value) {
        // true shows the no-item layout and hides the list; false shows the list and hides the
        // layout.
        if (value) {
            noItemLayout.setVisibility(View.VISIBLE);
            storeRecycler.setVisibility(View.GONE);
        } else {
            noItemLayout.setVisibility(View.GONE);
            storeRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void validateAndCheckout() {

    }

    @Override
    public void startPayment(int itemId, int itemType, String desc, String amount, Activity activity) {

    }

    @Override
    public void startPayTMTransaction(int itemId, String amount, int mode) {

    }

    @Override
    public void kill() {
        // Ends the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void generateDynamicLink(String id, String name, String type) {
        // Below Android 13, a link is generated only once write-storage permission is granted.
        // Otherwise the arguments are kept for the permission callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED){
            dynamicLinksViewModel.generateDynamicLink(id,name,type);
        }else {
            this.id = id;
            this.name = name;
            linkType = type;
            // Clearing title marks this pending request as a dynamic link rather than a plain
            // share; the permission callback checks for that.
            title = null;
            // Request code 9 has to match the check in onRequestPermissionsResult, which is the
            // only place the stored arguments are used.
            requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    9);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode ==  9){
            // An empty grantResults array, from an interrupted request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                // A dynamic link is made only when title is null and all three link fields are
                // set; otherwise a text share is sent. For example, shareWithoutLink("Physics")
                // without permission stores "Physics", and once permission is granted the message
                // quoting "Physics" is shared. Link fields left over from an earlier request don't
                // matter, because the title is not null.
                if (title == null && id != null && name != null && linkType != null){
                    dynamicLinksViewModel.generateDynamicLink(id,name,linkType);
                }else {
                    String msg = getActivity().getResources().getString(R.string.course_get) + " \"" + title + "\" " +
                            getActivity().getResources().getString(R.string.course_get_from) + "\n" + getActivity().getResources().getString(R.string.download_app);
                    AppUtil.share(getActivity(), msg);
                }
            }else {
                Toast.makeText(getContext(),
                        getActivity().getResources().getString(R.string.storage_premisison_req),
                        Toast.LENGTH_SHORT)
                        .show();
            }
        }
        // Called for every request code, so codes other than 9 still reach the default handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void shareWithoutLink(String title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED){
            // Builds the message from the course_get text, the title in double quotes,
            // course_get_from, a line break and download_app, then hands it to AppUtil.share.
            String msg = getActivity().getResources().getString(R.string.course_get) + " \"" + title + "\" " +
                    getActivity().getResources().getString(R.string.course_get_from) + "\n" + getActivity().getResources().getString(R.string.download_app);
            AppUtil.share(getActivity(), msg);
        }else {
            // Stored so the permission callback can build the same message; a later dynamic-link
            // request clears it.
            this.title = title;
            requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    9);
        }
    }
}
