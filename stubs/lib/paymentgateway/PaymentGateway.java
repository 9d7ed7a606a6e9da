/*
 * Stand-in for the payment gateway (the checkout of Razorpay or Paytm), a billing service that is
 * not rebuilt here: it takes an order and answers that the payment did not complete, so nothing
 * is bought. Only a test's own call to answerPaid makes it answer paid, with a transaction id.
 */
package paymentgateway;

public final class PaymentGateway {

    public interface ResultListener {
        void onPaymentSuccess(String transactionId);

        void onPaymentError(String message);
    }

    private static boolean paid;

    private PaymentGateway() {
    }

    /** For tests only: whether the checkouts that follow answer paid. */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    /** The checkout of the order for its amount; the listener hears how it ended. */
    public static void checkout(String orderId, String amount, ResultListener listener) {
        if (paid) {
            listener.onPaymentSuccess("pay_" + orderId);
        } else {
            listener.onPaymentError("Payment of " + amount + " for " + orderId + " not completed");
        }
    }
}
