package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * Records the user's interest in an item, as DashboardViewModel does, in the form the quiz list
 * calls.
 */
public class LeadsViewModel extends DashboardViewModel {

    public LeadsViewModel(@NonNull Application application) {
        super(application);
    }

    public void insertLead(int itemId, int itemType, String remarks) {
        // This forwards to insertLeads with the arguments in the reverse order.
        insertLeads(remarks, itemType, itemId);
    }
}
