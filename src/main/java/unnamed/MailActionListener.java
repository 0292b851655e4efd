package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.widget.Toast;

/**
 * The buttons of the "contact the developer" dialog. Made with the clipboard before the address,
 * it copies the address for a mail sent from elsewhere; made with the clipboard last, it opens a
 * mail app with the address and the body, copying both when there is no mail app.
 */
public final class MailActionListener implements DialogInterface.OnClickListener {
    public final PermissionCheckFragment fragment;
    public final ClipboardManager clipboard;
    public final String address;
    public final String body;
    public final boolean openMailApp;

    public MailActionListener(PermissionCheckFragment fragment, ClipboardManager clipboard, String address, String body) {
        this.fragment = fragment;
        this.clipboard = clipboard;
        this.address = address;
        this.body = body;
        this.openMailApp = false;
    }

    public MailActionListener(PermissionCheckFragment fragment, String address, String body, ClipboardManager clipboard) {
        this.fragment = fragment;
        this.clipboard = clipboard;
        this.address = address;
        this.body = body;
        this.openMailApp = true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (openMailApp) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
            intent.putExtra(Intent.EXTRA_SUBJECT, "反馈");
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY));
            try {
                fragment.requireContext().startActivity(Intent.createChooser(intent, "选择邮箱应用"));
                return;
            } catch (ActivityNotFoundException e) {
                clipboard.setPrimaryClip(ClipData.newPlainText("mail", address + "\n" + Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY)));
                Toast.makeText(fragment.requireContext(), "没有邮箱应用, 地址和内容已放入剪切板", Toast.LENGTH_LONG).show();
                return;
            }
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("mail", address));
        Toast.makeText(fragment.requireContext(), "邮箱地址已放入剪切板: " + address, Toast.LENGTH_LONG).show();
    }
}
