/*
 * Fragment that shows the purchase page. onCreateView builds one price card per displayed tier
 * from the server's push info. It picks sale, regular or strike prices from the user's payment
 * total and from the renewal window given by getExpireDate(), and shows only the payment buttons
 * the server lists. startPurchase posts buy.do with the plan and method, refreshUi rebuilds the
 * whole view in place, and onResume creates the user or re-syncs an unfinished trade.
 */
package unnamed;

import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.user.result.PushInfo;
import com.telmera.ar2.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PriceFragment extends ToolbarFragment {

    public LinearLayout  privacyLayout;
    public RelativeLayout payLayout;
    public Button aliPayButton, wechatPayButton;
    public IWXAPI wxApi;


    public Handler handler;


    public TextView renewalDurationText, priceDeleteText, discountText, priceText;

    public LinearLayout renewalLayout, discountLayout;

    public int loadState = 0;
    public boolean hasLoaded = false;
    /**
     * True while the current time is before getExpireDate() and payment is below 99; it switches
     * the cards to sale pricing.
     */
    public boolean showRenewal = true;


    /**
     * Computes the end of the renewal offer window from the install time: add 36 hours, add 3 more
     * days if the user has paid anything, then move to 23:59:59.000 on that day. Installed at
     * 10:00 on day D gives D+1 22:00, or D+4 22:00 for a paying user, and so D+1 or D+4 at
     * 23:59:59. If that moment has passed, one day is added only once, so a long-past install
     * still yields a past date.
     */
    public static Date getExpireDate() {
        Calendar expire = Calendar.getInstance();
        expire.setTime(ArApp.currentUser.installed);
        expire.add(Calendar.HOUR_OF_DAY, 36);
        if (ArApp.currentUser.payment > 0) {
            expire.add(Calendar.DATE, 3);
        }
        expire.set(Calendar.HOUR_OF_DAY, 23);
        expire.set(Calendar.MINUTE, 59);
        expire.set(Calendar.SECOND, 59);
        expire.set(Calendar.MILLISECOND, 0);

        if (expire.getTime().getTime() < new Date().getTime()) {
            expire.add(Calendar.DATE, 1);
        }

        return expire.getTime();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_price, container, false);
        LinearLayout priceCards = root.findViewById(R.id.price_cards);

        handler = new Handler();

        // Push info is requested at most once an hour; lastCheckTime is set before the request, so
        // this check won't trigger another request until the hour is up.
        if (PushInfoUpdater.lastCheckTime == null || new Date().getTime() - PushInfoUpdater.lastCheckTime.getTime() > 3600 * 1000) {
            PushInfoUpdater.lastCheckTime = new Date();
            PushInfoUpdater.requestPushInfo(ArApp.appContext);
        }

        showRenewal = new Date().before(getExpireDate()) && ArApp.currentUser.payment < 99;


        priceText = root.findViewById(R.id.tv_price);
        priceDeleteText = root.findViewById(R.id.tv_price_delete);
        discountText = root.findViewById(R.id.tv_discount);

        discountLayout = root.findViewById(R.id.ll_discount);


        privacyLayout = root.findViewById(R.id.ll_privacy);
        privacyLayout.setOnClickListener(new AccountClickListener(this, 2));

        payLayout = root.findViewById(R.id.layout_pay);
        aliPayButton = root.findViewById(R.id.btn_ali_pay);
        wechatPayButton = root.findViewById(R.id.btn_wechat_pay);

        final ScrollView scrollView = root.findViewById(R.id.scrollView);
        aliPayButton.setOnClickListener(new AccountClickListener(this, 0));
        wechatPayButton.setOnClickListener(new AccountClickListener(this, 1));

        payLayout.setVisibility(View.INVISIBLE);
        renewalLayout = root.findViewById(R.id.ll_renewal);

        TextView renewalDesc = root.findViewById(R.id.tv_renewal_desc);

        renewalDurationText = root.findViewById(R.id.tv_renewal_duration);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // 86400L * 6000 ms is six days, so the shown range starts six days before the expiry date;
        // an expiry on day D+4 shows D-2 ~ D+4.
        renewalDurationText.setText(dateFormat.format(new Date(getExpireDate().getTime() - 86400L * 6000)) + " ~ " + dateFormat.format(getExpireDate()));


        // The renewal banner needs the renewal window plus a payment above 0 and below 99.
        if (showRenewal && ArApp.currentUser.payment > 0 && ArApp.currentUser.payment < 99) {
            renewalLayout.setVisibility(View.VISIBLE);
        } else {
            renewalLayout.setVisibility(View.GONE);
        }

        View featuresUnderApi29 = root.findViewById(R.id.features_under_API29);

        // The section for older systems is shown on API 29 (Q) and below and hidden above it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            featuresUnderApi29.setVisibility(View.GONE);
        } else {
            featuresUnderApi29.setVisibility(View.VISIBLE);
        }


        PushInfo pushInfo = ArApp.pushInfo;

        // Without push info there are no tiers or payment methods to show, so a toast is shown and
        // the page returns with no cards.
        if (pushInfo == null) {
            Toast.makeText(getActivity(), "没有网络", Toast.LENGTH_LONG).show();
            return root;
        } else {
            for (final PushInfo.PriceInfo priceInfo : pushInfo.priceInfo) {
                // Cards are skipped for tiers marked not to display, and for all tiers once the
                // fragment is no longer added.
                if (!(isAdded() && priceInfo.display)) {
                    continue;
                }

                LayoutInflater cardInflater = layoutInflater;
                if (cardInflater == null) {
                    cardInflater = createLayoutInflater();
                }
                View priceCard = cardInflater.inflate(R.layout.item_price, priceCards, false);

                final TextView title = priceCard.findViewById(R.id.title);
                final TextView desc = priceCard.findViewById(R.id.desc);
                final TextView detail = priceCard.findViewById(R.id.detail);
                final TextView price = priceCard.findViewById(R.id.price);
                final TextView priceStrike = priceCard.findViewById(R.id.price_strike);
                LinearLayout activityDurationLayout = priceCard.findViewById(R.id.ll_activity_duration);
                TextView activityDurationText = priceCard.findViewById(R.id.tv_activity_duration);
                TextView activityDesc = priceCard.findViewById(R.id.tv_activity_desc);

                activityDurationText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(getExpireDate()));

                // Users with payment above 90 never see the limited-time row; it is also hidden
                // below when the tier disables showLimitTime.
                if (ArApp.currentUser.payment > 90) {
                    activityDurationLayout.setVisibility(View.GONE);
                }

                // For a paying user in the renewal window, tiers longer than 100 days replace the
                // offer text with a fixed note in the primary colour and hide the date.
                if (ArApp.currentUser.payment > 0 && showRenewal && priceInfo.extended_days > 100) {
                    activityDesc.setText("历史消费原价抵扣!");
                    activityDesc.setTextColor(requireResources().getColor(R.color.colorPrimary));
                    activityDurationText.setVisibility(View.GONE);
                }
                if (!priceInfo.showLimitTime) {
                    activityDurationLayout.setVisibility(View.GONE);
                }

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) priceCard.getLayoutParams();
                lp.bottomMargin = ArApp.dpToPx(16.0F);
                priceCard.setLayoutParams(lp);


                title.setText(priceInfo.title);
                desc.setText(priceInfo.desc);


                if (showRenewal) {
                    price.setText(priceInfo.priceOnSaleText);
                    priceStrike.setText(priceInfo.priceStrikeText);
                    // The strike-through is added to the flags of priceDeleteText, not of
                    // priceStrike itself.
                    priceStrike.setPaintFlags(priceDeleteText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    priceStrike.setVisibility(View.VISIBLE);
                    if (priceInfo.desc != null && priceInfo.desc.length() > 0) {
                        desc.setText(priceInfo.desc);
                    } else {
                        // With no description the card shows a per-day price; a sale price of 90
                        // over 30 days shows "3.0¥/天". The cast makes this float division, so
                        // extended_days of 0 yields Infinity or NaN instead of throwing.
                        desc.setText((float) priceInfo.priceOnSale / priceInfo.extended_days * 100.0F / 100.0F + "¥/天");
                    }
                } else {
                    // Outside the renewal window, users with payment below 60 see the regular
                    // price and others see the strike price as their price.
                    if (ArApp.currentUser.payment < 60) {
                        price.setText(priceInfo.priceNotOnSaleText);
                        if (priceInfo.desc != null && priceInfo.desc.length() > 0) {
                            desc.setText(priceInfo.desc);
                        } else {
                            desc.setText((float) priceInfo.priceNotOnSale / priceInfo.extended_days * 100.0F / 100.0F + "¥/天");
                        }
                    } else {
                        price.setText(priceInfo.priceStrikeText);
                        if (priceInfo.desc != null && priceInfo.desc.length() > 0) {
                            desc.setText(priceInfo.desc);
                        } else {
                            desc.setText((float) priceInfo.priceStrike / priceInfo.extended_days * 100.0F / 100.0F + "¥/天");
                        }
                    }

                    // Outside the window the description, strike price, summary strike text and
                    // limited-time row are hidden whichever price was chosen above.
                    desc.setVisibility(View.GONE);
                    priceStrike.setVisibility(View.GONE);
                    priceDeleteText.setVisibility(View.GONE);
                    activityDurationLayout.setVisibility(View.GONE);
                }


                priceCard.setOnFocusChangeListener(new PriceCardFocusListener(this, priceInfo, priceText, priceDeleteText, discountText, discountLayout));

                priceCards.addView(priceCard);
            }
            // Both pay buttons are hidden first and shown only for methods the server lists,
            // matched ignoring case; other names are ignored.
            wechatPayButton.setVisibility(View.GONE);
            aliPayButton.setVisibility(View.GONE);
            for (String method : ArApp.pushInfo.paymentMethods) {
                if (method.equalsIgnoreCase("WeChatPay")) {
                    wechatPayButton.setVisibility(View.VISIBLE);
                } else if (method.equalsIgnoreCase("Alipay")) {
                    aliPayButton.setVisibility(View.VISIBLE);
                }
            }

            return root;

        }
    }


    @Override
    public final String getDefaultTitle() {
        return "选择套餐";
    }


    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.toolbar_login, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Login is opened with PaymentResultCallback kind 1 bound to this fragment; the method
        // returns false in every case.
        if (item.getItemId() == R.id.action_login) {
            navigateTo(new LoginFragment(new PaymentResultCallback(this, 1)));
        }
        return false;
    }


    @Override
    public final void onResume() {
        // A user id of 0 triggers createUser.do; the unclosed-trade preference triggers a user
        // sync only while the fragment is added.
        if (ArApp.currentUser.id == 0) {
            ServerApi.post("createUser.do", new ResultCallback(0));
        }
        if (PrefsHelper.getBoolean(R.string.bool_has_unclosed_trade, false) && isAdded()) {
            ServerApi.synchronizeUser(new PaymentResultCallback(this, 2));
        }

        called = true;
    }


    /**
     * Pays for the chosen plan (plan: its length in days, see PriceCardFocusListener) with the
     * payment method of state: 1 Alipay, 2 WeChat Pay.
     */
    public final void switchState(int state, int plan) {
        startPurchase(state, plan);
    }

    /** Shows the page again for the current user, e.g. after login or a payment changed the tiers. */
    public final void refreshUi() {
        if (!isAdded() || view == null || !(view.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup container = (ViewGroup) view.getParent();
        // The child index is saved so the rebuilt view goes back in the same position among its
        // siblings.
        int index = container.indexOfChild(view);
        container.removeView(view);
        view = onCreateView(layoutInflater, container);
        container.addView(view, index);
        // onViewCreated is called with a null saved state, because this rebuild is done by hand
        // rather than through the fragment lifecycle.
        onViewCreated(view, null);
    }


    public final void startPurchase(int duration, int month) {
        PaymentResultCallback callback = new PaymentResultCallback(this, 5);
        // month is sent as the type parameter as a decimal string, and duration picks the payment
        // method name.
        String type = String.valueOf(month);
        // 1 = Alipay, 2 = WeChat Pay, 3 = PayPal
        String method;
        if (duration == 1) {
            method = "Alipay";
        } else if (duration == 2) {
            method = "WeChatPay";
        } else if (duration == 3) {
            method = "Paypal";
        } else {
            // throw null raises a NullPointerException, so any other method code fails before
            // anything is posted.
            throw null;
        }
        ServerApi.post("buy.do", callback, "type", type, "method", method);
    }
}
