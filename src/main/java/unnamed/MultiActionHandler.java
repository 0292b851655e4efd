/*
 * Acts as one callback object for several unrelated listener interfaces, with action choosing the
 * behaviour and target holding the object each branch casts and works on. handleResult saves a
 * report time, applies a push-info response (config, dialogs, notifications, sale window) or
 * closes a survey. onItemClick applies a picked ring or vibration to a rule editor and updates its
 * option rows. The other methods ignore action and depend only on target's type, so a target of
 * the wrong type for the method called fails with ClassCastException.
 */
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
import android.view.ContentInfo;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputConnection;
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

public final class MultiActionHandler implements RefreshTrigger, ResponseCallback, NodeMarker, RuleRefreshCallback, ObjectDescriber, BaseQuickAdapter.OnItemClickListener {
    /**
     * Chooses the branch in handleResult and onItemClick; no other method reads it.
     */
    public final int action;
    /**
     * Each method casts this to a different type, so it must match the interface the instance is
     * used through.
     */
    public final Object target;

    public MultiActionHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * Action 2 stores the Calendar's time, action 8 parses response as push info and shows its dialogs
     * and notifications, and any other action treats target as the survey fragment.
     */
    @Override
    public void handleResult(String response) {
        switch (this.action) {
            case 2:
                // Here target is a Calendar, and its epoch milliseconds are stored rather than a
                // formatted time.
                PrefsHelper.putLong(R.string.long_daily_report_time, ((Calendar) this.target).getTimeInMillis());
                return;
            case 8:
                // Target must be a Context; dialogs further require it to be an Activity.
                Context context = (Context) this.target;
                User user = ArApp.currentUser;
                // With no logged-in user the push config is applied with null.
                PushConfig.apply(user == null ? null : user.push_config);
                JsonContext jsonContext = JsonContext.DEFAULT;
                HashMap instanceCreators = new HashMap();
                ArrayList factories = new ArrayList();
                ArrayList hierarchyFactories = new ArrayList();
                LinkedList reflectionFilters = new LinkedList();
                // The factory, hierarchy, creator and filter collections all start empty, so
                // allFactories is still empty when the date holders are added after the reversals.
                ArrayList allFactories = new ArrayList(hierarchyFactories.size() + factories.size() + 3);
                allFactories.addAll(factories);
                Collections.reverse(allFactories);
                ArrayList hierarchyCopy = new ArrayList(hierarchyFactories);
                Collections.reverse(hierarchyCopy);
                allFactories.addAll(hierarchyCopy);
                boolean sqlTypesEnabled = SqlTypesSupport.supportsSqlTypes;
                DateAdapter dateAdapter = DateType.defaultAdapter;
                DateAdapterFactory dateAdapterFactory = new DateAdapterFactory(dateAdapter);
                TypeAdapterHolder dateHolder = new TypeAdapterHolder(Date.class, dateAdapterFactory, 0);
                TypeAdapterHolder sqlDateHolder = null;
                TypeAdapterHolder timestampHolder = null;
                if (sqlTypesEnabled) {
                    DateType sqlDateType = SqlTypesSupport.dateType;
                    // getClass() throws NullPointerException when this type is null, so a set flag
                    // with a missing SQL type fails here.
                    sqlDateType.getClass();
                    sqlDateHolder = new TypeAdapterHolder(sqlDateType.type, new DateAdapterFactory(sqlDateType), 0);
                    DateType timestampType = SqlTypesSupport.timestampType;
                    timestampType.getClass();
                    timestampHolder = new TypeAdapterHolder(timestampType.type, new DateAdapterFactory(timestampType), 0);
                }
                // The Date holder always goes first; with the flag set the two SQL date holders
                // follow, giving [Date] or [Date, sql date, timestamp].
                allFactories.add(dateHolder);
                if (sqlTypesEnabled) {
                    allFactories.add(sqlDateHolder);
                    allFactories.add(timestampHolder);
                }
                // The mapper receives copies of the creator map and the filter list.
                HashMap creatorsCopy = new HashMap(instanceCreators);
                ArrayList filtersCopy = new ArrayList(reflectionFilters);
                // A null parse result skips everything below, leaving ArApp.pushInfo and the
                // stored sale values unchanged.
                PushInfo pushInfo = (PushInfo) new JsonMapper(jsonContext, creatorsCopy, allFactories, filtersCopy).parse(response, PushInfo.class);
                if (pushInfo != null) {
                    ArApp.pushInfo = pushInfo;
                    // One timestamp is shared by every dialog and notification check, so all time
                    // windows are tested against the same moment.
                    Date date = new Date();
                    for (PushInfo.DialogInfo dialogInfo : pushInfo.dialog) {
                        if (dialogInfo.display) {
                            // skipped only when neither the advanced-user nor the normal-user rule matches
                            Boolean advanceUser = dialogInfo.advanceUser;
                            // Examples: advanceUser true with a valid membership is kept;
                            // advanceUser false together with normalUser false is skipped; a null
                            // advanceUser or a null normalUser never causes a skip.
                            if (advanceUser != null && (!advanceUser.booleanValue() || !ArApp.isMembershipValid())) {
                                Boolean normalUser = dialogInfo.normalUser;
                                if (normalUser != null && (!normalUser.booleanValue() || ArApp.isMembershipValid())) {
                                    continue;
                                }
                            }
                            List versions = dialogInfo.version;
                            // Shown only if the version list is absent or holds the running
                            // version code, now lies strictly between from and to, the context is
                            // an Activity, and the preference "Dialog"+id reads true; that
                            // preference defaults to display, which is true here, so an unset key
                            // allows the dialog.
                            if ((versions == null || versions.contains(ArApp.versionCode)) && date.after(dialogInfo.from) && date.before(dialogInfo.to) && (context instanceof Activity) && PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).getBoolean("Dialog" + dialogInfo.id, dialogInfo.display)) {
                                PaymentRequestUtil.showConfirmDialog(context, dialogInfo.title, dialogInfo.message, dialogInfo.neutralButton, new PushDialogClickListener(dialogInfo, context, 0), dialogInfo.negativeButton, new DialogCancelListener(1, dialogInfo), dialogInfo.positiveButton, new PushDialogClickListener(dialogInfo, context, 1));
                            }
                        }
                    }
                    // Notifications follow the same display, membership, version and time-window
                    // rules as dialogs, but need no Activity and use the "notification"+id
                    // preference.
                    for (PushInfo.NotificationInfo notificationInfo : pushInfo.notification) {
                        if (notificationInfo.display) {
                            Boolean advanceUser = notificationInfo.advanceUser;
                            if (advanceUser != null && (!advanceUser.booleanValue() || !ArApp.isMembershipValid())) {
                                Boolean normalUser = notificationInfo.normalUser;
                                if (normalUser != null && (!normalUser.booleanValue() || ArApp.isMembershipValid())) {
                                    continue;
                                }
                            }
                            List versions = notificationInfo.version;
                            if ((versions == null || versions.contains(ArApp.versionCode)) && date.after(notificationInfo.from) && date.before(notificationInfo.to) && PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).getBoolean("notification" + notificationInfo.id, notificationInfo.display)) {
                                // The key is set to false before posting, so later responses skip
                                // this id while the preference stays false.
                                PreferenceManager.getDefaultSharedPreferences(ArApp.appContext).edit().putBoolean("notification" + notificationInfo.id, false).apply();
                                // With request code 0 and intents that differ only in extras,
                                // every call resolves to the same PendingIntent, and
                                // FLAG_UPDATE_CURRENT replaces its fragment extra with this
                                // notification's navigation value.
                                PendingIntent contentIntent = PendingIntent.getActivity(ArApp.appContext, 0, new Intent(ArApp.appContext, MainActivity.class).putExtra("fragment", notificationInfo.navigation), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                NotificationBuilder notificationBuilder = new NotificationBuilder(ArApp.appContext, "anti-recall-push");
                                notificationBuilder.title = NotificationBuilder.limitLength(notificationInfo.title);
                                notificationBuilder.text = NotificationBuilder.limitLength(notificationInfo.text);
                                notificationBuilder.contentIntent = contentIntent;
                                // Auto-cancel removes the notification once it is tapped, and the
                                // tap opens MainActivity through the intent above.
                                notificationBuilder.setAutoCancel(true);
                                notificationBuilder.notification.icon = R.drawable.ic_notification;
                                Notification notification = notificationBuilder.build();
                                // The counter is incremented before use, so each post gets a new
                                // id and does not replace an earlier notification.
                                NotificationManagerHelper.show(++NotificationManagerHelper.notificationCounter, notification);
                            }
                        }
                    }
                    // The sale window bounds are stored as epoch milliseconds, and only after a
                    // successful parse.
                    PrefsHelper.putLong(R.string.long_sale_from, pushInfo.saleFrom.getTime());
                    PrefsHelper.putLong(R.string.long_sale_to, pushInfo.saleTo.getTime());
                    PrefsHelper.putString(R.string.string_sale_duration_display, pushInfo.saleDurationDisplay);
                    return;
                }
                return;
            default:
                // Target must be a SurveyFragment; the submitted flag is saved before the fragment
                // pops itself.
                ToolbarFragment toolbarFragment = (SurveyFragment) this.target;
                Toast.makeText(ArApp.appContext, "谢谢反馈", Toast.LENGTH_SHORT).show();
                PrefsHelper.putBoolean(R.string.bool_has_submitted_survey, true);
                toolbarFragment.popBackStack();
                return;
        }
    }

    @Override
    public boolean matchesViewId(AccessibilityNodeInfo node) {
        // Target is the wanted view id; String.equals returns false when the node has no id and
        // returns null.
        return ((String) this.target).equals(node.getViewIdResourceName());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Action 9 handles a ring picked from a RingListFragment; any other action treats target
        // as a SpinnerFragment of vibration patterns.
        switch (this.action) {
            case 9:
                RingListFragment ringListFragment = (RingListFragment) this.target;
                ItemBinding header = ringListFragment.header;
                // Without a header binding nothing is applied, but the keyboard is still hidden
                // below.
                if (header != null) {
                    String ringName = (String) ringListFragment.adapter.getItem(position);
                    RuleEditorFragment ruleEditor = header.ruleEditor;
                    TextView labelView = (TextView) header.labelView;
                    MatchRule matchRule = header.rule;
                    // A null or empty ring name shows the placeholder label but is stored in the
                    // rule as given.
                    String label = "无";
                    if (ringName != null && !ringName.isEmpty()) {
                        label = ringName;
                    }
                    // Only an extension after a non-leading dot is cut: "bell.mp3" shows "bell",
                    // while ".mp3" and "bell" stay unchanged.
                    int dot = label.lastIndexOf(".");
                    if (dot > 0) {
                        label = label.substring(0, dot);
                    }
                    labelView.setText(label);
                    matchRule.ringName = ringName;
                    // updateState runs after the rule changes and before the option rows are shown
                    // or hidden.
                    ruleEditor.updateState();
                    // Ringtone options are visible only when a ring name is set.
                    if (matchRule.ringName.isEmpty()) {
                        ruleEditor.ringtoneOptionView.setVisibility(View.GONE);
                        ruleEditor.ringtoneOptionTitle.setVisibility(View.GONE);
                    } else {
                        ruleEditor.ringtoneOptionView.setVisibility(View.VISIBLE);
                        ruleEditor.ringtoneOptionTitle.setVisibility(View.VISIBLE);
                    }
                    // The silent option is offered only when the rule has neither a ring name nor
                    // a titled vibration; otherwise the silent switch is unchecked and hidden.
                    if (matchRule.ringName.isEmpty()) {
                        VibrationPattern vibrationPattern = matchRule.vibration;
                        if (vibrationPattern == null || vibrationPattern.title.isEmpty()) {
                            ruleEditor.silentOptionView.setVisibility(View.VISIBLE);
                        } else {
                            ruleEditor.silentSwitch.setChecked(false);
                            ruleEditor.silentOptionView.setVisibility(View.GONE);
                        }
                    } else {
                        ruleEditor.silentSwitch.setChecked(false);
                        ruleEditor.silentOptionView.setVisibility(View.GONE);
                    }
                }
                // Runs whether or not a header exists, using whichever view holds focus inside the
                // clicked item.
                ringListFragment.hideKeyboard(view.findFocus());
                return;
            default:
                SpinnerFragment vibrationListFragment = (SpinnerFragment) this.target;
                ItemBinding vibrationHeader = vibrationListFragment.header;
                if (vibrationHeader != null) {
                    // The picked item is a VibrationPattern; an empty title shows the same
                    // placeholder used for rings.
                    VibrationPattern pickedPattern = (VibrationPattern) vibrationListFragment.adapter.getItem(position);
                    RuleEditorFragment vibrationRuleEditor = vibrationHeader.ruleEditor;
                    TextView vibrationLabelView = (TextView) vibrationHeader.labelView;
                    MatchRule vibrationRule = vibrationHeader.rule;
                    vibrationLabelView.setText(pickedPattern.title.isEmpty() ? "无" : pickedPattern.title);
                    vibrationRule.vibration = pickedPattern;
                    vibrationRuleEditor.updateState();
                    VibrationPattern ruleVibration = vibrationRule.vibration;
                    // Vibration options are visible only for a non-null pattern with a non-empty
                    // title.
                    if (ruleVibration == null || ruleVibration.title.isEmpty()) {
                        vibrationRuleEditor.vibrationOptionView.setVisibility(View.GONE);
                    } else {
                        vibrationRuleEditor.vibrationOptionView.setVisibility(View.VISIBLE);
                    }
                    // Same silent-option rule as the ring branch, checked after the new vibration
                    // is stored.
                    if (vibrationRule.ringName.isEmpty()) {
                        VibrationPattern namedVibration = vibrationRule.vibration;
                        if (namedVibration == null || namedVibration.title.isEmpty()) {
                            vibrationRuleEditor.silentOptionView.setVisibility(View.VISIBLE);
                        } else {
                            vibrationRuleEditor.silentSwitch.setChecked(false);
                            vibrationRuleEditor.silentOptionView.setVisibility(View.GONE);
                        }
                    } else {
                        vibrationRuleEditor.silentSwitch.setChecked(false);
                        vibrationRuleEditor.silentOptionView.setVisibility(View.GONE);
                    }
                }
                vibrationListFragment.hideKeyboard(view.findFocus());
                return;
        }
    }

    @Override
    public Object describe(Object element) {
        // Comparison is by identity, so only the target itself becomes the placeholder; every
        // other element, null included, goes through String.valueOf, and null prints as "null".
        return element == ((CollectionMarker) this.target) ? "(this Collection)" : String.valueOf(element);
    }

    @Override
    public void postDelayedRefresh() {
        NotificationFragment notificationFragment = (NotificationFragment) this.target;
        // Each call posts a new RefreshTask 500 ms later on the fragment's handler; earlier posts
        // are not removed.
        notificationFragment.handler.postDelayed(new RefreshTask(10, notificationFragment), 500L);
    }

    /**
     * The given rule is not used; row 0 of the rule adapter is always the one refreshed.
     */
    @Override
    public void refreshItem(MatchRule matchRule) {
        ((NotificationManagerFragment) this.target).ruleAdapter.notifyItemChanged(0);
    }

    /**
     * Passes IME-committed content to the ContentEditText target and returns true only when
     * receiveContent returns null.
     */
    public boolean commitContent(DragListener dragListener, int flags, Bundle bundle) {
        ContentEditText contentEditText = (ContentEditText) this.target;
        // On API 25 and up, when the IME grants read URI permission, that permission is requested
        // first; a failure logs a warning and returns false without inserting anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((InputContentHolder) dragListener.contentInfo).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentHolder) dragListener.contentInfo).unwrap();
            // The caller's bundle is copied rather than changed, and the unwrapped content info is
            // added to the copy under the androidx key.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentHolder inputContentHolder = (InputContentHolder) dragListener.contentInfo;
        // The clip holds the content's description and a single item carrying its content URI.
        ClipData clipData = new ClipData(inputContentHolder.getDescription(), new ClipData.Item(inputContentHolder.getContentUri()));
        // API 31 and up builds through FragmentManagerHolder, older versions through
        // ClipBuilderLegacy with the input-method source; both get the same link URI and extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            FragmentManagerHolder platformBuilder = new FragmentManagerHolder(clipData, 2);
            platformBuilder.setLinkUri(inputContentHolder.getLinkUri());
            platformBuilder.setExtras(bundle);
            return AnimatorFacade.receiveContent(contentEditText, platformBuilder.build()) == null;
        }
        ClipBuilderLegacy legacyBuilder = new ClipBuilderLegacy();
        legacyBuilder.clipData = clipData;
        legacyBuilder.source = ContentInfo.SOURCE_INPUT_METHOD;
        legacyBuilder.setLinkUri(inputContentHolder.getLinkUri());
        legacyBuilder.setExtras(bundle);
        return AnimatorFacade.receiveContent(contentEditText, legacyBuilder.build()) == null;
    }
}
