/*
 * Shows the current user's account: onCreateView inflates the layout and wires the login button,
 * and onViewCreated fills the phone, id and membership texts from ArApp.currentUser through
 * refreshViews.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.user.result.User;
import com.telmera.ar2.R;

import java.text.DateFormat;

/**
 * The account: phone, user id and the end of the membership. The button opens the login, which
 * binds a phone to this account (LoginCallback 0) or, when it has one, signs in (1).
 */
public final class AccountFragment extends ToolbarFragment {

    @Override
    public String getDefaultTitle() {
        return "账号";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        // The login mode is chosen at click time, not when the view is built: an empty phone gives
        // 0, any other phone gives 1.
        view.findViewById(R.id.btn_account_login).setOnClickListener(v ->
                navigateTo(new LoginFragment(new LoginCallback(this, ArApp.currentUser.phone.isEmpty() ? 0 : 1))));
        return view;
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshViews();
    }

    /**
     * Uses the fragment's view field, so it only works once the host has stored the created view.
     */
    public void refreshViews() {
        User user = ArApp.currentUser;
        ((TextView) view.findViewById(R.id.tv_account_phone)).setText(user.phone.isEmpty() ? "未绑定手机号" : user.phone);
        ((TextView) view.findViewById(R.id.tv_account_id)).setText("ID: " + user.id);
        String membership = ArApp.isMembershipValid() ? "会员有效" : "会员已过期";
        // The paid-until date, in the device's default date style, is added only when the expiry
        // time is above 0.
        if (user.expired.getTime() > 0) {
            membership += ", 付费会员至 " + DateFormat.getDateInstance().format(user.expired);
        }
        ((TextView) view.findViewById(R.id.tv_account_expired)).setText(membership);
    }
}
