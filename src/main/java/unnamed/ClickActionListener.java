/*
 * Serves as one click listener for many screens. The action code picks a branch, and each branch
 * casts target and payload to the types that branch expects. The branches cover the following:
 * checking a login captcha, declining privacy and finishing the activity, showing an image full
 * screen, copying a chat message or notification to the clipboard, creating and editing a new
 * match rule, loading a ring sound, hiding or toggling the keyboard, showing a toast, and playing
 * a vibration pattern. Nothing checks that the pairing matches the code, so a wrong combination
 * throws ClassCastException when clicked.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.app.MainActivity;
import com.telmera.ar.chatMonitor.adapter.MultiMessagesAdapter;
import com.telmera.ar.chatMonitor.adapter.MultiNotificationAdapter;
import com.telmera.ar.notice.ring.RingSummaryAdapter;
import com.telmera.ar.notice.rule.RulesSummaryAdapter;
import com.telmera.ar.notice.vibration.VibrationSummaryAdapter;
import com.telmera.ar2.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Codes 0 to 9 have their own branches. Any other value falls through to the vibration branch.
     */
    public final int action;
    public final Object target;
    public final Object payload;

    public ClickActionListener(Object target, int action, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                CircularProgressButton button = (CircularProgressButton) payload;
                LoginFragment loginFragment = (LoginFragment) target;
                Context context = loginFragment.getContext();
                // A fragment with no context gets no change at all, not even focus or animation.
                if (context == null) {
                    break;
                }

                loginFragment.captchaInput.clearFocus();
                // Start the button's progress animation
                button.startAnimation();
                button.clearFocus();

                // The phone field is reread only when phoneNumber does not already hold 11 characters.
                if (loginFragment.phoneNumber.length() != 11)
                    loginFragment.phoneNumber = loginFragment.phoneInput.getText().toString();
                // The captcha is read after the phone number is settled, so the request below
                // sends both.
                String captcha = loginFragment.captchaInput.getText().toString();

                // Lengths 4 to 6 inclusive are sent for verification. For example, "12345" is
                // posted with callback mode 2, while "123" goes to the failure branch.
                if (captcha.length() >= 4 && captcha.length() <= 6) {
                    // 网络请求
                    ServerApi.post("verifyCaptcha.do", new LoginRequestCallback(loginFragment, button, context, 2), "phone", loginFragment.phoneNumber, "captcha", captcha);
                } else {
                    // On failure the progress animation finishes in the primary color with a
                    // cancel icon bitmap, and no request is sent.
                    button.doneLoadingAnimation(loginFragment.getResources().getColor(R.color.colorPrimary), PaymentRequestUtil.drawableToBitmap(context, R.drawable.ic_cancel));
                    // One second later, RefreshTask with code 7 runs on the button.
                    button.postDelayed(new RefreshTask(7, button), 1000L);
                }

                break;
            }
            case 1: {
                Activity activity = (MainActivity) target;
                Dialog dialog = (AlertDialog) payload;
                // The preference is written before the dialog is cancelled and the activity
                // finished.
                PrefsHelper.putBoolean(R.string.bool_agreed_with_privacy, false);
                dialog.cancel();
                activity.finish();
                break;
            }
            case 2: {
                Bitmap bitmap = (Bitmap) payload;
                MultiMessagesAdapter adapter = (MultiMessagesAdapter) target;

                // Each click builds a new dialog around a new image view that shows the payload
                // bitmap.
                Dialog dialog = new Dialog(adapter.context);

                ImageMatrixView imageView = new ImageMatrixView(adapter.context);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setImageBitmap(bitmap);
                // Tapping the image runs DialogClickListener with code 1 on this same dialog.
                imageView.setOnClickListener(new DialogClickListener(dialog, 1));

                dialog.setContentView(imageView);
                Window window = dialog.getWindow();
                // The dialog is shown only when it has a window, with a transparent background and
                // full-screen size.
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置透明效果
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog.show();
                }
                break;
            }
            case 3: {
                ChatMessage message = (ChatMessage) payload;
                MultiMessagesAdapter adapter = (MultiMessagesAdapter) target;

                // When the clipboard service is null, nothing is copied and no toast appears.
                ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    // The clip text is the sender name, a colon and a space, then the content.
                    clipboard.setPrimaryClip(ClipData.newPlainText("Anti-recall", message.getName() + ": " + message.getContent()));
                    Toast.makeText(ArApp.appContext, "已放入剪切板", Toast.LENGTH_SHORT).show();
                }

                break;
            }
            case 4: {
                NotificationRecord notification = (NotificationRecord) payload;
                MultiNotificationAdapter adapter = (MultiNotificationAdapter) target;

                ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("Anti-recall", notification.title + ": " + notification.text));
                    Toast.makeText(ArApp.appContext, "已放入剪切板", Toast.LENGTH_SHORT).show();
                }

                break;
            }
            case 5: {
                RecyclerView ruleView = (RecyclerView) payload;
                NotificationManagerFragment managerFragment = (NotificationManagerFragment) target;

                MatchRule rule = new MatchRule();
                rule.conditions = new ArrayList<>();
                // The id returned by the insert is stored both in the rule and in ruleId, which
                // links the new condition to the rule.
                long ruleId = rule.id = ((DaoImpl) managerFragment.rulesDao).insertRule(rule);

                FilterRule condition = new FilterRule(ruleId, 1, 4, 3, "");
                long conditionId = ((ConditionDaoImpl) managerFragment.conditionsDao).insertCondition(condition);
                condition.id = conditionId;

                rule.conditions.add(condition);
                // The rule is read back from the DAO, then given the in-memory condition list
                // before it is added at adapter position 0.
                MatchRule realRule = ((DaoImpl) managerFragment.rulesDao).queryLatest();
                realRule.conditions = rule.conditions;
                managerFragment.ruleAdapter.addData(0, realRule);

                List<MatchRule> rules = managerFragment.ruleAdapter.getData();
                // Orders are renumbered to match adapter positions. The new rule gets 0, the
                // former first rule gets 1, and so on. Every rule is then written back in one
                // update.
                for (int index = 0; index < rules.size(); index++) {
                    rules.get(index).order = index;
                }
                ((DaoImpl) managerFragment.rulesDao).updateRules(managerFragment.ruleAdapter.getData().toArray(new MatchRule[0]));

                ruleView.scrollToPosition(0);
                RuleEditorFragment ruleEditor = RuleEditorFragment.newInstance(realRule);
                // The editor reports back through HostCallback with code 6 on the managing
                // fragment.
                ruleEditor.callback = new HostCallback(6, managerFragment);
                managerFragment.showDialog(ruleEditor);

                break;
            }
            case 6: {
                String ringName = (String) payload;
                RingSummaryAdapter adapter = (RingSummaryAdapter) target;
                SoundPool soundPool = adapter.soundPool;
                // The asset path is "ring/" followed by the name. Try-with-resources closes the
                // descriptor. An IOException is printed, and then the load listener is never set.
                try (AssetFileDescriptor descriptor = adapter.context.getAssets().openFd("ring/".concat(ringName))) {
                    soundPool.load(descriptor, 1);
                    soundPool.setOnLoadCompleteListener(new RingLoadCompleteListener(adapter));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 7: {
                EditText ruleNameInput = (EditText) payload;
                RulesSummaryAdapter adapter = (RulesSummaryAdapter) target;
                adapter.host.hideKeyboard(ruleNameInput);
                break;
            }
            case 8: {
                String message = (String) payload;
                PermissionCheckFragment fragment = (PermissionCheckFragment) target;
                Context context = fragment.getContext();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                break;
            }
            case 9: {
                ToolbarFragment fragment = (ToolbarFragment) target;
                EditText editText = (EditText) payload;
                // Toggles the keyboard: a focused field hides it, an unfocused one shows it.
                if (editText.isFocused()) {
                    fragment.hideKeyboard(editText);
                } else {
                    fragment.showKeyboard(editText);
                }
                break;
            }
            default: {
                VibrationPattern pattern = (VibrationPattern) payload;
                VibrationSummaryAdapter adapter = (VibrationSummaryAdapter) target;

                Context context = adapter.host.getContext();
                // Vibrates only while the host fragment still has a context.
                if (context != null)
                    VibrationPattern.vibrate(context, pattern.vibeList);
            }
        }
    }
}
