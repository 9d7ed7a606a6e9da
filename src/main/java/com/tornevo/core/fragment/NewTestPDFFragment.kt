/*
 * Shows a test series' PDF entries in a paged list and routes the user's choices into attempt
 * checks, test screens and a payment sheet. On view creation it casts the host activity to
 * TestSeriesListener, gets the payment and test-series view models, and fills the list from the
 * view model's testPDF. setTestTitle and updateRecycler replace the list, and scrolling to the
 * bottom appends more. The attempt-count callbacks choose a test mode from any stored paper and
 * open the test screen, or show a max-attempt dialog. The payment sheet sends coupons to the view
 * model and transactions to the host activity, and showCouponMessage writes the coupon result back
 * into that sheet.
 */
package com.tornevo.core.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornevo.core.R
import com.tornevo.core.activity.TestActivity
import com.tornevo.core.activity.TestSectionActivity
import com.tornevo.core.adapter.TestPdfAdapter
import com.tornevo.core.databinding.DialogMaxTestAttemptBinding
import com.tornevo.core.databinding.DialogPaymentsBinding
import com.tornevo.core.databinding.FragmentNewTestPdfLayoutBinding
import com.tornevo.core.listener.PaymentDiscountListener
import com.tornevo.core.listener.TestSeriesListener
import com.tornevo.core.listener.TestTitleFragmentListener
import com.tornevo.core.model.DiscountModel
import com.tornevo.core.model.DiscountRequestModel
import com.tornevo.core.model.QuizTestSeriesDataModel
import com.tornevo.core.model.TestPaperModel
import com.tornevo.core.model.TestPdfModel
import com.tornevo.core.model.TestSeriesModel
import com.tornevo.core.model.TestSubjectiveModel
import com.tornevo.core.model.TestTitleModel
import com.tornevo.core.retrofit.RetrofitClient
import com.tornevo.core.utils.AppUtil
import com.tornevo.core.viewmodel.PaymentViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewTestPDFFragment : CustomFragment(), TestTitleFragmentListener, PaymentDiscountListener {
    private lateinit var testTitleFragmentListener: TestTitleFragmentListener
    private lateinit var testSeriesListener: TestSeriesListener
    private lateinit var testSeriesModel: TestSeriesModel
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    /**
     * String flag read from the "isPurchased" argument and passed unchanged to the adapter.
     */
    private var isPurchased: String? = null
    /**
     * Always this fragment. It is passed as the discount callback target when a coupon is
     * submitted.
     */
    private lateinit var testTitleFragment: NewTestPDFFragment
    private var bottomSheetDialog: BottomSheetDialog? = null
    private lateinit var recyclerAdapter: TestPdfAdapter
    /**
     * Full filtered list that backs the paging. The adapter holds only a prefix of it, and addData
     * copies further slices from here.
     */
    private lateinit var recyclerList: List<TestPdfModel>

    private lateinit var binding: FragmentNewTestPdfLayoutBinding
    /**
     * Replaced on each showBottomPaymentDialog call. showCouponMessage writes into it, so that
     * method needs the sheet to have been built at least once, or the lateinit access throws.
     */
    private lateinit var paymentsBinding: DialogPaymentsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = FragmentNewTestPdfLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must implement TestSeriesListener. A null activity fails at the !!,
        // and an activity that does not implement it fails the cast.
        this.testSeriesListener = (activity as TestSeriesListener?)!!
        this.testTitleFragmentListener = this
        this.testTitleFragment = this
        // paymentViewModel is not declared here. It is assigned before any payment or coupon
        // method reads it, and onResume also uses it.
        paymentViewModel = ViewModelProviders.of(this).get(PaymentViewModel::class.java)
        this.testSeriesViewModel = ViewModelProviders.of(this).get(TestSeriesViewModel::class.java)
        this.testSeriesViewModel.getSelectedTestSeries(this)
        // The refresh passes true to fetchTestTitle. setTestTitle and setLayoutForNoConnection
        // both clear the refreshing indicator.
        binding.swipeRefresh.setOnRefreshListener { this.testSeriesViewModel.fetchTestTitle(this, this.testSeriesModel, true) }
        // The fragment requires an arguments bundle, otherwise the !! throws. A missing
        // "isPurchased" key just leaves the flag null.
        this.isPurchased = arguments!!.getString("isPurchased")
        // initAdapter and getFilteredList both read testSeriesModel, so setView must have assigned
        // it before this point, otherwise the lateinit property throws.
        initAdapter()
        setTestTitle(ArrayList(), this.testSeriesViewModel.testPDF, ArrayList<TestSubjectiveModel>())
        // Load the next page once the list is scrolled to the bottom
        binding.nestedScroll.viewTreeObserver.addOnScrollChangedListener {
            // Distance in pixels between the bottom of the scroll content and the bottom of the
            // visible area. Example: a last child with bottom 2000, a view height of 800 and
            // scrollY 1200 give 0.
            val diff : Int  =
                (binding.nestedScroll.getChildAt(binding.nestedScroll.childCount - 1)
                    .bottom - (binding.nestedScroll.height
                        + binding.nestedScroll.scrollY))
            // Only an exact 0 triggers a load, which means the view is scrolled fully to the end.
            // Any other scroll position loads nothing.
            if (diff == 0) {
                addData()
            }
        }
    }

    /**
     * Appends the next page of up to 15 items, starting at the adapter's current count. Example
     * with 32 items: the adapter starts with 10, then 10..25 is added (25 items), then 25..32,
     * after which counts match and nothing more happens.
     */
    private fun addData() {
        try {
            // Equal counts mean every item is already shown. This also stops repeated
            // bottom-of-scroll events from adding duplicates.
            if (recyclerAdapter.itemCount != recyclerList.size) {
                val endPosition: Int = recyclerAdapter.itemCount + 15
                if (recyclerList.size > endPosition) {
                    // Filtering again does not change the slice, since recyclerList was built with
                    // the same filter and the same testSeriesModel.
                    recyclerAdapter.appendData(getFilteredList(recyclerList.subList(recyclerAdapter.itemCount, endPosition)))
                } else {
                    recyclerAdapter.appendData(getFilteredList(recyclerList.subList(recyclerAdapter.itemCount, recyclerList.size)))
                }
            }
        } catch (e: Exception) { }
    }

    private fun initAdapter() {
        this.recyclerAdapter = TestPdfAdapter(activity, this, testSeriesModel, isPurchased)
        this.recyclerAdapter.setHasStableIds(true)
        binding.testPdfList.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        binding.testPdfList.adapter = this.recyclerAdapter
    }

    override fun onResume() {
        super.onResume()
        // Clears any coupon discount each time the fragment returns to the foreground, so a coupon
        // from an earlier visit is not reused.
        paymentViewModel.resetDiscountModel()
    }

    override fun onSaveInstanceState(outState: Bundle) {}

    /**
     * Stores the series that the adapter, filtering, lead insertion and payment flow all read.
     */
    override fun setView(testSeriesModel: TestSeriesModel) {
        this.testSeriesModel = testSeriesModel
    }

    override fun setView(quizTestSeriesDataModel: QuizTestSeriesDataModel) {

    }

    /**
     * Only testPdfModelList is used. Title and subjective lists are ignored. The call also
     * switches the layout back from the no-network state.
     */
    override fun setTestTitle(
        testTitleList: List<TestTitleModel>,
        testPdfModelList: List<TestPdfModel>,
        testSubjectiveModelList: List<TestSubjectiveModel>
    ) {
        binding.testPdfList.visibility = View.VISIBLE
        binding.noNetworkLayout.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        updateRecycler(getFilteredList(testPdfModelList))
    }

    /**
     * For a series whose isPaid is "0", keeps only items whose freeFlag is "1". For any other
     * isPaid value, keeps every item in order. An empty input gives an empty list.
     */
    private fun getFilteredList(testPdfModelList: List<TestPdfModel>): List<TestPdfModel> {
        val filteredList : MutableList<TestPdfModel> = ArrayList()
        testPdfModelList.forEach {
            if ("0" == testSeriesModel.isPaid) {
                if ("1" == it.freeFlag) {
                    filteredList.add(it)
                }
            } else {
                filteredList.add(it)
            }
        }
        return filteredList
    }

    /**
     * Shows the first 10 items when there are more than 10, and leaves the rest for addData. With
     * 10 or fewer, the whole list goes to the adapter through updateData.
     */
    private fun updateRecycler(testPdfList: List<TestPdfModel>) {
        this.recyclerList = testPdfList
        recyclerAdapter.clearData()
        if (recyclerList.size > 10) {
            recyclerAdapter.appendData(recyclerList.subList(0, 10))
        } else {
            recyclerAdapter.updateData(this.recyclerList)
        }
    }


    override fun setLayoutForNoConnection() {
        binding.swipeRefresh.isRefreshing = false
        binding.testPdfList.visibility = View.GONE
        binding.testPdfList.visibility = View.GONE
        binding.noNetworkLayout.visibility = View.VISIBLE
    }

    /**
     * Opens the section picker only when the title asks for it ("1") and the view model's test
     * mode is 1. Otherwise it opens the test screen directly.
     */
    override fun selectTestTitle(testTitleModel: TestTitleModel) {
        testSeriesViewModel.setSelectedTestTitle(testTitleModel)
        dismissPleaseWaitDialog()
        if ("1" == testTitleModel.showSectionSelector && testSeriesViewModel.testMode == 1) {
            val testIntent = Intent(context, TestSectionActivity::class.java)
            context.startActivity(testIntent)
        } else {
            val testIntent = Intent(context, TestActivity::class.java)
            // The deep-link flag is kept as the string "true" in the "IS_DEEP_LINK" preferences. A
            // missing value defaults to "false", so no extra is added.
            if ("true" == activity!!.getSharedPreferences(
                "IS_DEEP_LINK",
                Context.MODE_PRIVATE
            ).getString(
                "isdeeplink",
                "false"
            )
            ) {
                testIntent.putExtra("isdeeplink", true)
            }
            context.startActivity(testIntent)
        }
    }

    override fun setTestMode(testMode: Int) {
        testSeriesViewModel.setTestMode(testMode)
    }

    override fun reattemptTest(testTitleModel: TestTitleModel?) {
        testSeriesViewModel.reattemptTest(testTitleModel, this)
    }

    /**
     * Leads are sent only for series whose isPaid is "0". toInt throws NumberFormatException if
     * the series id is not numeric.
     */
    override fun insertLead(remarks: String?) {
        if ("0" == testSeriesModel.isPaid) {
            RetrofitClient.getInstance().getApi()
                .insertLeads(headers, loginManager.userId, testSeriesModel.id.toInt(), 3, remarks)
                .enqueue(InsertLeadCallback())
        }
    }

    override fun loadingData(value: Boolean) {
        if (value) {
            showPleaseWaitDialog()
        } else {
            dismissPleaseWaitDialog()
        }
    }

    /**
     * Delegates the check to the view model with this fragment as the listener. The result is
     * handled in testAttemptCountSuccess or testAttemptCountFailure.
     */
    override fun getTestAttemptsCount(testTitleModel: TestTitleModel?, isReattempt: Boolean) {
        testSeriesViewModel.getTestAttemptsCount(this, testTitleModel, isReattempt)
    }

    override fun testAttemptCountSuccess(testTitleModel: TestTitleModel, isReattempt: Boolean) {
        // A reattempt skips the mode choice and goes straight to the view model's reattempt path,
        // with the wait dialog still showing.
        if (isReattempt) {
            showPleaseWaitDialog()
            reattemptTest(testTitleModel)
        } else {
            // Without a network, the start silently does nothing: no dialog and no message.
            if (!AppUtil.isNetworkAvailable(context)) {
                return
            }
            showPleaseWaitDialog()

            // Mode 3 is chosen when a stored paper exists and is completed, mode 2 when one exists
            // but is not completed, and mode 1 when there is none. selectTestTitle then reads this
            // mode to pick the screen.
            if (isTestPaperPresent(testTitleModel) && getTestPaperPresent(testTitleModel).isCompleted) {
                setTestMode(3)
            } else if (isTestPaperPresent(testTitleModel)) {
                setTestMode(2)
            } else {
                setTestMode(1)
            }
            dismissPleaseWaitDialog()
            selectTestTitle(testTitleModel)
        }
    }

    override fun testAttemptCountFailure(testTitleModel: TestTitleModel) {
        showMaxTestAttemptDialog(testTitleModel)
    }

    override fun moveToTestSubjective(testSubjectiveModel: TestSubjectiveModel?) {

    }

    /**
     * The dialog is dismissed after either branch, so a second tap needs a new dialog.
     */
    fun showMaxTestAttemptDialog(testTitleModel: TestTitleModel) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attemptDialogBinding: DialogMaxTestAttemptBinding =
            DialogMaxTestAttemptBinding.inflate(
                layoutInflater
            )
        dialog.setContentView(attemptDialogBinding.root)
        attemptDialogBinding.viewResult.setOnClickListener {
            // Results are fetched only when the title's showResult is "1". Otherwise a toast
            // explains why nothing opens.
            if ("1" == testTitleModel.showResult) {
                testSeriesViewModel.getTestAttempt(
                    testTitleFragmentListener,
                    testTitleModel
                )
            } else {
                Toast.makeText(
                    context,
                    activity!!.resources.getString(R.string.show_result_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun isTestPaperPresent(testTitleModel: TestTitleModel?): Boolean {
        return testSeriesViewModel.isTestAttemptPresent(testTitleModel)
    }

    override fun getTestPaperPresent(testTitleModel: TestTitleModel?): TestPaperModel {
        return testSeriesViewModel.getTestAttemptPresent(testTitleModel)
    }

    /**
     * Dismisses the payment sheet only if it exists and is showing, then closes the wait dialog.
     * onPause, onStop and onDestroy all call it, so repeated calls must stay harmless.
     */
    fun hideDialog() {
        this.bottomSheetDialog?.let { if (it.isShowing) it.dismiss() }
        dismissPleaseWaitDialog()
    }

    override fun onPause() {
        super.onPause()
        hideDialog()
    }

    override fun onStop() {
        super.onStop()
        hideDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideDialog()
    }

    /**
     * Builds a new sheet and binding on every call, replacing any earlier one.
     */
    fun showBottomPaymentDialog() {
        bottomSheetDialog = BottomSheetDialog(context)
        paymentsBinding = DialogPaymentsBinding.inflate(
            layoutInflater
        )
        bottomSheetDialog?.setContentView(paymentsBinding.root)
        bottomSheetDialog?.setCanceledOnTouchOutside(true)
        // When discounts are enabled, any earlier coupon text and message are cleared before the
        // sheet is shown. When disabled, the apply-coupon button is hidden.
        if (paymentViewModel.isDiscountEnabled()) {
            paymentsBinding.couponMessage.text = ""
            paymentsBinding.couponText.setText("")
            paymentsBinding.couponMessageLayout.visibility = View.GONE
            paymentsBinding.applyCoupon.visibility = View.VISIBLE
        } else {
            paymentsBinding.applyCoupon.visibility = View.GONE
        }
        paymentsBinding.applyCoupon.setOnClickListener {
            paymentsBinding.couponLayout.visibility = View.VISIBLE
        }
        paymentsBinding.submitCoupon.setOnClickListener {
            // An empty coupon is never sent. Only non-empty text goes to the discount request for
            // this series id, and the reply arrives through showCouponMessage.
            if (paymentsBinding.couponText.text.toString().isEmpty().not()) {
                paymentViewModel.discount(
                    testTitleFragment,
                    DiscountRequestModel(
                        paymentsBinding.couponText.text.toString(),
                        "",
                        "3",
                        testSeriesModel.id
                    )
                )
            } else {
                Toast.makeText(context, activity!!.resources.getString(
                    R.string.coupon_alert), Toast.LENGTH_SHORT).show()
            }
        }
        // The two payment rows differ only in the last startTransaction argument, 0 here and 1
        // below. The price comes from getTransactionPrice applied to the offer price.
        paymentsBinding.razorpayLayout.setOnClickListener {
            bottomSheetDialog?.dismiss()
            testSeriesListener.startTransaction(testSeriesModel.id.toInt(),3,testSeriesModel.title, paymentViewModel.getTransactionPrice(testSeriesModel.offerPrice),0)
        }
        paymentsBinding.paytmLayout.setOnClickListener {
            bottomSheetDialog?.dismiss()
            testSeriesListener.startTransaction(testSeriesModel.id.toInt(),3,testSeriesModel.title, paymentViewModel.getTransactionPrice(testSeriesModel.offerPrice),1)
        }

        if (bottomSheetDialog?.isShowing?.not()!!) bottomSheetDialog?.show()
    }

    /**
     * A null model means the coupon was rejected and shows the red invalid message. Otherwise the
     * success text and the server's couponMessage are joined as "success - message". Either way
     * the coupon input row is hidden.
     */
    override fun showCouponMessage(discountModel: DiscountModel?) {
        dismissDialog()
        if (discountModel == null) {
            paymentsBinding.couponLayout.visibility = View.GONE
            paymentsBinding.couponMessageLayout.visibility = View.VISIBLE
            paymentsBinding.couponIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_clear_red,
                    context.theme
                )
            )
            paymentsBinding.couponMessage.setTextColor(ContextCompat.getColor(context,R.color.red_900))
            paymentsBinding.couponMessage.text = activity!!.resources.getString(
                R.string.invalid_coupon)
        } else {
            paymentsBinding.couponLayout.visibility = View.GONE
            paymentsBinding.couponMessageLayout.visibility = View.VISIBLE
            paymentsBinding.couponIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_check_green,
                    context.theme
                )
            )
            paymentsBinding.couponMessage.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.success
                )
            )
            paymentsBinding.couponMessage.text = String.format("%s - %s", resources.getString(
                R.string.coupon_applied_successfully), discountModel.couponMessage)
        }
    }

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    // The lead request's result is not used
    private class InsertLeadCallback<T> : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {}

        override fun onFailure(call: Call<T>, t: Throwable) {}
    }
}
