package unnamed;

import android.content.DialogInterface;

/**
 * values and labels are parallel arrays indexed by the picked item. choice 0 edits the secondary
 * choice; any other value edits the primary one.
 */
public final class ChoiceDialogListener implements DialogInterface.OnClickListener {
	public final int choice;
	public final RuleEditorFragment owner;
	public final int[] values;
	public final String[] labels;

	public ChoiceDialogListener(RuleEditorFragment ruleEditor, int[] choiceValues, String[] choiceLabels, int choice) {
		this.choice = choice;
		owner = ruleEditor;
		values = choiceValues;
		labels = choiceLabels;
	}

	@Override
	public final void onClick(DialogInterface dialog, int item)
	{
		switch(choice) {
			default: {
				owner.rule.repeatReminderIntervalSeconds = values[item];
				owner.primaryChoiceText.setText(labels[item]);
				((DaoImpl) owner.ruleDao).updateRules(new MatchRule[] {owner.rule});
				return;
			}

			case 0: {
				owner.rule.repeatReminderTimes = values[item];
				owner.secondaryChoiceText.setText(labels[item]);
				((DaoImpl) owner.ruleDao).updateRules(new MatchRule[] {owner.rule});
				return;
			}
		}
	}
}
