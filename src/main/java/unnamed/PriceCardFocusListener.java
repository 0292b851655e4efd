/*
 * Fills the price summary when its card gains focus. The plan's extended_days goes into the
 * fragment's loadState, and showRenewal and the user's payment choose the price text. The payment
 * bar is then made visible, while losing focus changes nothing.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.user.result.PushInfo;

/**
 * A price card that gains focus is the chosen plan: its length becomes the plan bought, the
 * summary shows its price at the same tier as the card, and the payment bar appears.
 */
public final class PriceCardFocusListener implements View.OnFocusChangeListener {
    public final PriceFragment fragment;
    public final PushInfo.PriceInfo priceInfo;
    public final TextView priceText;
    public final TextView priceDeleteText;
    public final TextView discountText;
    public final LinearLayout discountLayout;

    public PriceCardFocusListener(PriceFragment fragment, PushInfo.PriceInfo priceInfo, TextView priceText, TextView priceDeleteText, TextView discountText, LinearLayout discountLayout) {
        this.fragment = fragment;
        this.priceInfo = priceInfo;
        this.priceText = priceText;
        this.priceDeleteText = priceDeleteText;
        this.discountText = discountText;
        this.discountLayout = discountLayout;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        fragment.loadState = priceInfo.extended_days;
        if (fragment.showRenewal) {
            priceText.setText(priceInfo.priceOnSaleText);
            priceDeleteText.setText(priceInfo.priceStrikeText);
            // OR-ing keeps the view's other paint flags while adding the strike-through.
            priceDeleteText.setPaintFlags(priceDeleteText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The subtraction runs before the string join, so integer prices 30 and 18 give "12¥".
            discountText.setText(priceInfo.priceStrike - priceInfo.priceOnSale + "¥");
            discountLayout.setVisibility(View.VISIBLE);
        } else {
            // A payment below 60 shows the not-on-sale text, and 60 or more shows the strike text;
            // this branch hides the discount row.
            priceText.setText(ArApp.currentUser.payment < 60 ? priceInfo.priceNotOnSaleText : priceInfo.priceStrikeText);
            discountLayout.setVisibility(View.GONE);
        }
        fragment.payLayout.setVisibility(View.VISIBLE);
    }
}
