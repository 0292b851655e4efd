package unnamed;

import android.media.AudioManager;

import java.util.ArrayList;

/**
 * A rule, a row of `rules`: what to do for a message that meets its conditions. vibration is
 * stored as its id (-1 for none); conditions are rows of `conditions` with this rule's id.
 */
public final class MatchRule {
    public long id;
    public int order;
    public String title;
    public String ringName = "";
    public int ringType = AudioManager.STREAM_MUSIC;
    public String keyword;
    public boolean enabled = true;
    public boolean vibrateWhenSilent;
    public boolean ringWhenSilent;
    public boolean cancelNotification;
    public boolean showNotification;
    public boolean noticeOnChatWindow;
    public boolean repeatReminderEnabled;
    public int repeatReminderIntervalSeconds = 180;
    public int repeatReminderTimes = 3;
    public VibrationPattern vibration;
    public ArrayList<FilterRule> conditions = new ArrayList<>();

    public MatchRule() {
    }

    public MatchRule(int order, String title, VibrationPattern vibration, String ringName, ArrayList<FilterRule> conditions) {
        this.order = order;
        this.title = title;
        this.vibration = vibration;
        this.ringName = ringName;
        this.conditions = conditions;
    }
}
