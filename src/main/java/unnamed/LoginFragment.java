package unnamed;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.telmera.ar2.R;

/**
 * Sign-in by phone and SMS captcha: "send code" asks the server for a captcha for the phone,
 * "verify" checks it. Once the phone is verified the user is the current one, the page leaves and
 * the callback is told.
 */
public final class LoginFragment extends ToolbarFragment {
    public final UserCallback callback;
    public EditText phoneInput;
    public EditText captchaInput;
    /** The phone number the captcha was asked for. */
    public String phoneNumber = "";

    public LoginFragment(UserCallback callback) {
        this.callback = callback;
    }

    @Override
    public String getDefaultTitle() {
        return "手机号登录";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        phoneInput = view.findViewById(R.id.et_phone);
        captchaInput = view.findViewById(R.id.et_captcha);
        CircularProgressButton sendButton = view.findViewById(R.id.btn_send_captcha);
        CircularProgressButton verifyButton = view.findViewById(R.id.btn_verify);
        sendButton.setOnClickListener(new ActionClickListener(this, sendButton, verifyButton, 2));
        verifyButton.setOnClickListener(new ClickActionListener(this, 0, verifyButton));
        return view;
    }

    public Resources getResources() {
        return requireResources();
    }
}
