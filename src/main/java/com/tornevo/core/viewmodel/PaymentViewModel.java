package com.tornevo.core.viewmodel;

import androidx.lifecycle.ViewModel;

public class PaymentViewModel extends ViewModel {
}
