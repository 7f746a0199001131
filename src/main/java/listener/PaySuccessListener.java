/*
 * One callback without arguments; no payment details are passed to it.
 */
package listener;

/**
 * Told when a payment has succeeded.
 */
public interface PaySuccessListener {
    void onPaySuccess();
}
