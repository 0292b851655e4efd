/*
 * Handles a click by switching on the action code fixed at construction: most codes open a screen
 * through the fragment, 1 and 3 show a confirmation dialog, and 4 deals with notification
 * permission. Every case returns early, so the final DefaultFragment navigation runs only for
 * unmatched codes.
 */
package unnamed;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.telmera.ar.app.ArApp;

public final class SettingsClickListener implements View.OnClickListener {
	/**
	 * Selects the branch in onClick; values outside 0 to 8 fall through to the default screen.
	 */
	public final int action;
	public final PermissionCheckFragment fragment;

	public SettingsClickListener(final PermissionCheckFragment fragment, final int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		switch (action) {
			case 0:
				fragment.navigateTo(new EntryFragment());
				return;
			case 1:
				ClipboardManager clipboard = (ClipboardManager) ArApp.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
				// When the clipboard service is unavailable no dialog is shown and the click does
				// nothing.
				if (clipboard != null) {
					String mailBody = """
							[手机信息] 不包含敏感数据, 能帮助更快定位问题, 重要, 请勿删除: %s<br> ------------------------<br><br>[微信] 的版本是: <br>[微信] 的语言是(非中文请注明): <br>[小调查] 您是从哪里找到软件的?<br><br><br>[反馈交流] 你好, 我的在使用时遇到了以下问题:<br>""".formatted(DeviceInfo.getSummary());
					String mailAddress = "app@" + ArApp.domain;
					// The first and last buttons both get a MailActionListener with the same
					// address, body and clipboard, passed in different argument orders; the middle
					// button is left null.
					PaymentRequestUtil.showConfirmDialog(
							fragment.requireContext(),
							"联系开发者",
							"""
									您好, 请尽可能详细地描述遇到的问题, 我将在2天内回复您

									点击 OK 选择邮箱应用

									如果第一次打开手机邮箱可能需要登录

									详细完整的描述能帮助更快定位问题""",
							"从外部自己发送邮件",
							new MailActionListener(fragment, clipboard, mailAddress, mailBody),
							null,
							null,
							"OK",
							new MailActionListener(fragment, mailAddress, mailBody, clipboard)
					);
				}
				return;
			case 2:
				fragment.navigateTo(new WebPageFragment("privacy.html"));
				return;
			case 3:
				// Read once so the extra button's label and listener are either both set or both
				// null.
				int sdk = Build.VERSION.SDK_INT;

				PaymentRequestUtil.showConfirmDialog(
						fragment.requireContext(),
						"敏感权限",
						"""
								此权限可以让软件访问所有通知和短信

								但因为这是部分收费的软件
								所以没必要侵犯您的隐私
								只会在本地记录通知以实现防撤回
								绝不泄露

								您需要在接下来的界面中
								打开 [Anti-recall] 的开关""",
						sdk >= Build.VERSION_CODES.TIRAMISU ? "开关打不开?" : null,
						sdk >= Build.VERSION_CODES.TIRAMISU ? new PermissionSettingsListener(fragment, 0) : null,
						null,
						null,
						"了解了, 前往打开",
						new PermissionSettingsListener(fragment, 1)
				);
				return;
			case 4:
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					// From Android 13 posting notifications is a runtime permission requested
					// through the fragment's launcher; older versions only get the settings
					// screen.
					fragment.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
				} else {
					// Open the system notification settings of this app
					PermissionDetector detector = fragment.permissionDetector;
					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
					Context context = detector.context;
					// This extra tells the settings screen which app's notification page to open.
					intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
					context.startActivity(intent);
				}

				return;
			case 5:
				fragment.navigateTo(new AccountFragment());
				return;
			case 6:
				fragment.navigateTo(new PriceFragment());
				return;
			case 7:
				fragment.navigateTo(new PriceFragment());
				return;
			case 8:
				fragment.navigateTo(new NotificationManagerFragment());
				return;
		}

		fragment.navigateTo(new DefaultFragment());
	}
}
