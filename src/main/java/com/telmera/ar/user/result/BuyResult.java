package com.telmera.ar.user.result;

/** The buy.do reply: whether an order was made, how it is paid, the payment data and a message to show. */
public class BuyResult {
    public boolean success;
    public String paymentMethod;
    public String result;
    public String toast;
}
