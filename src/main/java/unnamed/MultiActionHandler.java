package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telmera.ar.app.ArApp;
import com.telmera.ar.app.MainActivity;
import com.telmera.ar.user.result.PushInfo;
import com.telmera.ar.user.result.User;
import com.telmera.ar2.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * One handler whose behaviour is chosen by action; target is cast to the type that action expects,
 * so a mismatched pair throws ClassCastException when the callback runs.
 */
public final class MultiActionHandler implements RefreshTrigger, ResponseCallback, NodeMarker, RuleRefreshCallback, ObjectDescriber, BaseQuickAdapter.OnItemClickListener {
    public final int action;
    public final Object target;

    public MultiActionHandler(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    /**
     * Action 2 stores the Calendar's time, action 8 parses str as push info and shows its dialogs
     * and notifications, and any other action treats target as the survey fragment.
     */
    @Override
    public void handleResult(String str) {
        switch (this.action) {
            case 2:
                PrefsHelper.putLong(R.string.long_daily_report_time, ((Calendar) this.target).getTimeInMillis());
                return;
            case 8:
                Context context = (Context) this.target;
                User user = ArApp.currentUser;
                // Passes null when no user is signed in.
                PushConfig.apply(user == null ? null : user.push_config);
                JsonContext jsonContext = JsonContext.DEFAULT;
                HashMap hashMap = new HashMap();
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                LinkedList linkedList = new LinkedList();
                // Capacity is 0 + 0 + 3 = 3 because the source lists are empty here and at most
                // three holders are added below.
                ArrayList arrayList3 = new ArrayList(arrayList2.size() + arrayList.size() + 3);
                arrayList3.addAll(arrayList);
                Collections.reverse(arrayList3);
                ArrayList arrayList4 = new ArrayList(arrayList2);
                Collections.reverse(arrayList4);
                arrayList3.addAll(arrayList4);
                boolean z = FeatureFlags.enabled;
                DateAdapter dateAdapter = TypeRegistry.defaultAdapter;
                DateAdapterFactory dateAdapterFactory = new DateAdapterFactory(dateAdapter);
                TypeAdapterHolder defaultHolder = DateTypeToken.defaultHolder;
                TypeAdapterHolder typeAdapterHolder2 = new TypeAdapterHolder(Date.class, dateAdapterFactory, 0);
                TypeAdapterHolder typeAdapterHolder3 = null;
                TypeAdapterHolder typeAdapterHolder4 = null;
                if (z) {
                    TypeRegistry typeRegistry = FeatureFlags.firstType;
                    typeRegistry.getClass();
                    typeAdapterHolder3 = new TypeAdapterHolder(typeRegistry.type, new DateAdapterFactory(typeRegistry), 0);
                    TypeRegistry typeRegistry2 = FeatureFlags.secondType;
                    typeRegistry2.getClass();
                    typeAdapterHolder4 = new TypeAdapterHolder(typeRegistry2.type, new DateAdapterFactory(typeRegistry2), 0);
                }
                // The Date holder always goes first; with the flag set the two registry holders
                // follow, giving [Date] or [Date, first, second].
                arrayList3.add(typeAdapterHolder2);
                if (z) {
                    arrayList3.add(typeAdapterHolder3);
                    arrayList3.add(typeAdapterHolder4);
                }
                HashMap hashMap2 = new HashMap(hashMap);
                new ArrayList(arrayList);
                new ArrayList(arrayList2);
                ArrayList arrayList5 = new ArrayList(linkedList);
                // A null result ends the call with nothing shown or stored. Otherwise dialog,
                // notification, saleFrom and saleTo must be non-null, because they are used below
                // without checks.
                PushInfo pushInfo = (PushInfo) new JsonMapper(jsonContext, hashMap2, arrayList3, arrayList5).parse(str, PushInfo.class);
                if (pushInfo != null) {
                    ArApp.pushInfo = pushInfo;
                    // One instant is taken so every item's window is tested against the same time.
                    Date date = new Date();
                    for (PushInfo.DialogInfo dialogInfo : pushInfo.dialog) {
                        if (dialogInfo.display) {
                            // skipped only when neither the advanced-user nor the normal-user rule matches
                            Boolean bool = dialogInfo.advanceUser;
                            // A null flag counts as a match. For example, advanceUser=true with
                            // normalUser=false shows the item only while membership is valid.
                            if (bool != null && (!bool.booleanValue() || !ArApp.isMembershipValid())) {
                                Boolean bool2 = dialogInfo.normalUser;
                                if (bool2 != null && (!bool2.booleanValue() || ArApp.isMembershipValid())) {
                                    continue;
                                }
                            }
                            List list2 = dialogInfo.version;
                            // A null version list matches every version. The window excludes both
                            // ends, and from and to must be non-null. The per-id "Dialog" key
                            // defaults to display, and this method never writes it, so the dialog
                            // appears on every run until that key is false.
                            if ((list2 == null || list2.contains(ArApp.versionCode)) && date.after(dialogInfo.from) && date.before(dialogInfo.to) && (context instanceof Activity) && PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).getBoolean("Dialog" + dialogInfo.id, dialogInfo.display)) {
                                // The neutral and positive buttons share one listener class with
                                // variants 0 and 1; the negative button gets the cancel listener.
                                PaymentRequestUtil.showConfirmDialog(context, dialogInfo.title, dialogInfo.message, dialogInfo.neutralButton, new PushDialogClickListener(dialogInfo, context, 0), dialogInfo.negativeButton, new DialogCancelListener(1, dialogInfo), dialogInfo.positiveButton, new PushDialogClickListener(dialogInfo, context, 1));
                            }
                        }
                    }
                    for (PushInfo.NotificationInfo notificationInfo : pushInfo.notification) {
                        if (notificationInfo.display) {
                            Boolean bool3 = notificationInfo.advanceUser;
                            if (bool3 != null && (!bool3.booleanValue() || !ArApp.isMembershipValid())) {
                                Boolean bool4 = notificationInfo.normalUser;
                                if (bool4 != null && (!bool4.booleanValue() || ArApp.isMembershipValid())) {
                                    continue;
                                }
                            }
                            List list3 = notificationInfo.version;
                            if ((list3 == null || list3.contains(ArApp.versionCode)) && date.after(notificationInfo.from) && date.before(notificationInfo.to) && PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).getBoolean("notification" + notificationInfo.id, notificationInfo.display)) {
                                // The key is cleared before the notification is built, so a later
                                // run skips this id even if posting fails.
                                PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).edit().putBoolean("notification" + notificationInfo.id, false).apply();
                                PendingIntent activity = PendingIntent.getActivity(ArApp.appContext, 0, new Intent(ArApp.appContext, MainActivity.class).putExtra("fragment", notificationInfo.navigation), 201326592);
                                NotificationBuilder notificationBuilder = new NotificationBuilder(ArApp.appContext, "anti-recall-push");
                                notificationBuilder.title = NotificationBuilder.limitLength(notificationInfo.title);
                                notificationBuilder.text = NotificationBuilder.limitLength(notificationInfo.text);
                                notificationBuilder.contentIntent = activity;
                                notificationBuilder.setAutoCancel(true);
                                notificationBuilder.notification.icon = R.drawable.ic_notification;
                                Notification notification = notificationBuilder.build();
                                // Pre-increment gives each notification a fresh id, so several
                                // posted in one run do not replace each other.
                                NotificationManagerHelper.show(++NotificationManagerHelper.notificationCounter, notification);
                            }
                        }
                    }
                    // Sale values are stored only after both loops, and only when parsing produced
                    // a result.
                    PrefsHelper.putLong(R.string.long_sale_from, pushInfo.saleFrom.getTime());
                    PrefsHelper.putLong(R.string.long_sale_to, pushInfo.saleTo.getTime());
                    PrefsHelper.putString(R.string.string_sale_duration_display, pushInfo.saleDurationDisplay);
                    return;
                }
                return;
            // Any action other than 2 and 8 lands here, so target must be the survey fragment.
            default:
                ToolbarFragment toolbarFragment = (SurveyFragment) this.target;
                Toast.makeText(ArApp.appContext, "谢谢反馈", 0).show();
                // The flag is set before popping so it is recorded even if the fragment is already
                // leaving.
                PrefsHelper.putBoolean(R.string.bool_has_submitted_survey, true);
                toolbarFragment.popBackStack();
                return;
        }
    }

    /**
     * target is the expected view-id resource name. A node without an id compares unequal.
     */
    @Override
    public boolean matchesViewId(AccessibilityNodeInfo node) {
        return ((String) this.target).equals(node.getViewIdResourceName());
    }

    /**
     * Action 9 handles the ringtone list; any other action handles the vibration list. A null
     * header ignores the pick, but the keyboard is still hidden.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (this.action) {
            case 9:
                RingListFragment ringListFragment = (RingListFragment) this.target;
                ItemBinding itemBinding3 = ringListFragment.header;
                if (itemBinding3 != null) {
                    String str = (String) ringListFragment.adapter.getItem(i);
                    DialogViewHolder dialogViewHolder = itemBinding3.dialog;
                    TextView textView = (TextView) itemBinding3.labelView;
                    MatchRule matchRule = itemBinding3.rule;
                    // Null or empty picks show the placeholder label, but the raw value is still
                    // stored below.
                    String label = "无";
                    if (str != null && !str.isEmpty()) {
                        label = str;
                    }
                    int lastIndexOf = label.lastIndexOf(".");
                    // Strips the extension: "ring.mp3" becomes "ring". An index of 0 is excluded,
                    // so ".tone" keeps its leading dot.
                    if (lastIndexOf > 0) {
                        label = label.substring(0, lastIndexOf);
                    }
                    textView.setText(label);
                    // The adapter must not return null here, because isEmpty() is called on the
                    // stored value next.
                    matchRule.ringName = str;
                    dialogViewHolder.updateState();
                    if (matchRule.ringName.isEmpty()) {
                        // View.GONE hides the ringtone options whenever no ringtone is set.
                        dialogViewHolder.ringtoneOptionView.setVisibility(8);
                        dialogViewHolder.ringtoneOptionTitle.setVisibility(8);
                    } else {
                        dialogViewHolder.ringtoneOptionView.setVisibility(0);
                        dialogViewHolder.ringtoneOptionTitle.setVisibility(0);
                    }
                    // The silent option is shown only when no ringtone and no named vibration are
                    // set. Otherwise its switch is unchecked and it is hidden. The vibration
                    // branch keeps the same rule.
                    if (matchRule.ringName.isEmpty()) {
                        VibrationPattern vibrationPattern = matchRule.vibration;
                        if (vibrationPattern == null || vibrationPattern.title.isEmpty()) {
                            dialogViewHolder.silentOptionView.setVisibility(0);
                        } else {
                            dialogViewHolder.silentSwitch.setChecked(false);
                            dialogViewHolder.silentOptionView.setVisibility(8);
                        }
                    } else {
                        dialogViewHolder.silentSwitch.setChecked(false);
                        dialogViewHolder.silentOptionView.setVisibility(8);
                    }
                }
                // Runs even when the header is null.
                ringListFragment.hideKeyboard(view.findFocus());
                return;
            default:
                VibrationListFragment spinnerFragment = (VibrationListFragment) this.target;
                ItemBinding itemBinding4 = spinnerFragment.header;
                if (itemBinding4 != null) {
                    VibrationPattern vibrationPattern2 = (VibrationPattern) spinnerFragment.adapter.getItem(i);
                    DialogViewHolder dialogViewHolder2 = itemBinding4.dialog;
                    TextView textView2 = (TextView) itemBinding4.labelView;
                    MatchRule matchRule2 = itemBinding4.rule;
                    // The picked pattern and its name must be non-null.
                    textView2.setText(vibrationPattern2.title.isEmpty() ? "无" : vibrationPattern2.title);
                    matchRule2.vibration = vibrationPattern2;
                    dialogViewHolder2.updateState();
                    VibrationPattern vibrationPattern3 = matchRule2.vibration;
                    if (vibrationPattern3 == null || vibrationPattern3.title.isEmpty()) {
                        dialogViewHolder2.vibrationOptionView.setVisibility(8);
                    } else {
                        dialogViewHolder2.vibrationOptionView.setVisibility(0);
                    }
                    if (matchRule2.ringName.isEmpty()) {
                        VibrationPattern vibrationPattern4 = matchRule2.vibration;
                        if (vibrationPattern4 == null || vibrationPattern4.title.isEmpty()) {
                            dialogViewHolder2.silentOptionView.setVisibility(0);
                        } else {
                            dialogViewHolder2.silentSwitch.setChecked(false);
                            dialogViewHolder2.silentOptionView.setVisibility(8);
                        }
                    } else {
                        dialogViewHolder2.silentSwitch.setChecked(false);
                        dialogViewHolder2.silentOptionView.setVisibility(8);
                    }
                }
                spinnerFragment.hideKeyboard(view.findFocus());
                return;
        }
    }

    /**
     * Compared by identity, so a collection holding itself prints a placeholder instead of
     * recursing.
     */
    @Override
    public Object describe(Object obj) {
        return obj == ((CollectionMarker) this.target) ? "(this Collection)" : String.valueOf(obj);
    }

    @Override
    public void postDelayedRefresh() {
        NotificationFragment notificationFragment = (NotificationFragment) this.target;
        // The refresh runs 500 ms later on the fragment's handler.
        notificationFragment.handler.postDelayed(new RefreshTask(10, notificationFragment), 500L);
    }

    @Override
    public void refreshItem(MatchRule matchRule) {
        ((NotificationManagerFragment) this.target).ruleAdapter.notifyItemChanged(0);
    }

    /**
     * Returns true only when the target consumed all the content; the try block returns false if
     * the permission request fails.
     */
    public boolean commitContent(DragListener dragListener, int i, Bundle bundle) {
        ContentEditText contentEditText = (ContentEditText) this.target;
        int i2 = Build.VERSION.SDK_INT;
        // On API 25+, flag bit 1 asks for read permission first. A failure aborts without
        // inserting anything.
        if (i2 >= 25 && (i & 1) != 0) {
            try {
                ((InputContentHolder) dragListener.contentInfo).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentHolder) dragListener.contentInfo).unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // Copied so the caller's bundle is left unchanged when the content info is added.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentHolder inputContentHolder = (InputContentHolder) dragListener.contentInfo;
        ClipData clipData = new ClipData(inputContentHolder.getDescription(), new ClipData.Item(inputContentHolder.getContentUri()));
        // API 31+ builds the payload with the platform-backed builder; older levels use the legacy
        // one. Both use the same clip, source, link and extras.
        if (i2 >= 31) {
            FragmentManagerHolder fragmentManagerHolder = new FragmentManagerHolder(clipData, 2);
            fragmentManagerHolder.setLinkUri(inputContentHolder.getLinkUri());
            fragmentManagerHolder.setExtras(bundle);
            // A null return means nothing was left over, which counts as accepted.
            return AnimatorFacade.receiveContent(contentEditText, fragmentManagerHolder.build()) == null;
        }
        ClipBuilderLegacy clipBuilderLegacy = new ClipBuilderLegacy();
        clipBuilderLegacy.clipData = clipData;
        clipBuilderLegacy.source = 2;
        clipBuilderLegacy.setLinkUri(inputContentHolder.getLinkUri());
        clipBuilderLegacy.setExtras(bundle);
        return AnimatorFacade.receiveContent(contentEditText, clipBuilderLegacy.build()) == null;
    }
}
