package unnamed;

import android.content.DialogInterface;

/**
 * values and labels are parallel arrays indexed by the picked item. which 0 edits the secondary
 * choice; any other value edits the primary one.
 */
public final class ChoiceDialogListener implements android.content.DialogInterface.OnClickListener {
	public final int which;
	public final RuleEditorFragment owner;
	public final int[] values;
	public final String[] labels;

	public ChoiceDialogListener(RuleEditorFragment dialogviewholder, int intArray[], String strArray[], int i) {
		which = i;
		owner = dialogviewholder;
		values = intArray;
		labels = strArray;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		switch(which) {
			default: {
				owner.rule.repeatReminderIntervalSeconds = values[i];
				owner.primaryChoiceText.setText(labels[i]);
				((DaoImpl) owner.ruleDao).updateRules(new MatchRule[] {owner.rule});
				return;
			}

			case 0: {
				owner.rule.repeatReminderTimes = values[i];
				owner.secondaryChoiceText.setText(labels[i]);
				((DaoImpl) owner.ruleDao).updateRules(new MatchRule[] {owner.rule});
				return;
			}
		}
	}
}
