/*
 * Stand-in for the payment gateway (the checkout of Razorpay or Paytm), a billing service that is
 * not rebuilt here: it takes an order and answers that the payment did not complete, so nothing
 * is bought. Only a test's own call to answerPaid makes it answer paid, with a transaction id of
 * its own that the app's server asks it about before it records a purchase.
 */
package paymentgateway;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PaymentGateway {

    public interface ResultListener {
        void onPaymentSuccess(String transactionId);

        void onPaymentError(String message);
    }

    private static boolean paid;
    /** The orders answered paid, by the transaction that paid them. */
    private static final Map<String, String> paidOrders = new ConcurrentHashMap<>();

    private PaymentGateway() {
    }

    /** For tests only: whether the checkouts that follow answer paid. */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    /** The checkout of the order for its amount; the listener hears how it ended. */
    public static void checkout(String orderId, String amount, ResultListener listener) {
        if (paid) {
            String transactionId = "pay_" + UUID.randomUUID();
            paidOrders.put(transactionId, orderId);
            listener.onPaymentSuccess(transactionId);
        } else {
            listener.onPaymentError("Payment of " + amount + " for " + orderId + " not completed");
        }
    }

    /** The order that this transaction paid, as the gateway answered it paid; null for any other. */
    public static String paidOrder(String transactionId) {
        return paidOrders.get(transactionId);
    }
}
