/*
 * A plain holder for the server's push information: lists of dialogs, notifications and prices,
 * the payment method names, and a sale window with text for displaying it. Neither the outer class
 * nor the nested ones have methods. All fields are public and are set by whatever parses the
 * reply.
 */
package com.telmera.ar.user.result;

import java.util.Date;
import java.util.List;

/** What the server's pushinfo.json holds: dialogs, notifications, prices, payment methods and the sale window. */
public class PushInfo {
    public List<DialogInfo> dialog;
    public List<NotificationInfo> notification;
    public List<PriceInfo> priceInfo;
    public List<String> paymentMethods;
    public Date saleFrom;
    public Date saleTo;
    public String saleDurationDisplay;

    public static class DialogInfo {
        public int id;
        public boolean display;
        /**
         * advanceUser and normalUser are boxed Booleans, so each can be null as well as true or
         * false, unlike the primitive display flag.
         */
        public Boolean advanceUser;
        public Boolean normalUser;
        public List<Integer> version;
        public Date from;
        public Date to;
        public String title;
        public String message;
        public String neutralButton;
        public String negativeButton;
        public String positiveButton;
        public String neutralNavigation;
        public String positiveNavigation;
        public boolean dialogNoLongerRemind;
    }

    public static class NotificationInfo {
        public int id;
        public boolean display;
        public Boolean advanceUser;
        public Boolean normalUser;
        public List<Integer> version;
        public Date from;
        public Date to;
        public String title;
        public String text;
        public String navigation;
    }

    public static class PriceInfo {
        public boolean display;
        public int extended_days;
        public boolean showLimitTime;
        public String title;
        public String desc;
        public String priceOnSaleText;
        public String priceStrikeText;
        public String priceNotOnSaleText;
        /**
         * The three prices are ints, while the matching Text fields above carry the strings shown
         * to the user for them.
         */
        public int priceOnSale;
        public int priceNotOnSale;
        public int priceStrike;
    }
}
