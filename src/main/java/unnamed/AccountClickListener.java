/*
 * Handles taps on a price screen. Types 0 and 1 either send a user with no phone number to a login
 * screen or move the fragment to state 1 or 2. Any other type opens a privacy-policy dialog. The
 * login check reads the shared current user and a stored no-login flag. The login screen gets a
 * callback bound to the same fragment, with code 4 or 3.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.telmera.ar.app.ArApp;
import com.telmera.ar2.R;

public final class AccountClickListener implements View.OnClickListener {
    public final int type;
    public final PriceFragment fragment;

    public AccountClickListener(PriceFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // Login is required only when the user's phone is empty and the no-login
                // preference is false or absent. Otherwise the fragment switches directly and
                // passes its current load state along.
                if (ArApp.currentUser.phone.isEmpty() && !PrefsHelper.getBoolean(R.string.bool_no_login, false)) {
                    fragment.navigateTo(new LoginFragment(new PaymentResultCallback(fragment, 4)));
                    return;
                } else {
                    fragment.switchState(1, fragment.loadState);
                    return;
                }
            case 1:
                if (ArApp.currentUser.phone.isEmpty() && !PrefsHelper.getBoolean(R.string.bool_no_login, false)) {
                    fragment.navigateTo(new LoginFragment(new PaymentResultCallback(fragment, 3)));
                    return;
                } else {
                    fragment.switchState(2, fragment.loadState);
                    return;
                }
            default:
                TextView textView = new TextView(fragment.requireContext());
                textView.setText("服务协议和隐私政策");
                textView.setPadding(0, ArApp.dpToPx(20.0f), 0, ArApp.dpToPx(20.0f));
                textView.setGravity(Gravity.CENTER);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setTextSize(20.0f);
                // The dialog is shown before its window content is replaced, so the custom layout
                // overrides what AlertDialog builds when it is shown.
                Dialog dialog = new AlertDialog.Builder(fragment.requireContext()).create();
                dialog.show();
                dialog.setCancelable(true);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setContentView(R.layout.privacy_pad);
                    window.setGravity(Gravity.CENTER);
                    ViewGroup.LayoutParams layoutParams = window.findViewById(R.id.scrollView).getLayoutParams();
                    // The scroll area's height is set to two thirds of the screen height, for
                    // example 2400 px gives 1600 px.
                    layoutParams.height = (ArApp.screenHeight * 2) / 3;
                    // The layout's button group is hidden, and setCancelable(true) lets the back
                    // key still close the dialog.
                    window.findViewById(R.id.ll_button_group).setVisibility(View.GONE);
                    TextView contentView = window.findViewById(R.id.tv_content);
                    contentView.setText(fragment.requireContext().getString(R.string.string_privacy));
                    // LinkMovementMethod makes links inside the privacy text respond to taps.
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    return;
                }
                return;
        }
    }
}
