/*
 * Handles clicks on one rule editor option, and the action fixed at construction picks the
 * response. Action 0 stores a new condition for the current group and shows it at the top of the
 * list. Actions 1 and 2 open a single-choice dialog whose captions map index by index to the
 * values handed to ChoiceDialogListener. Every other action shows a text dialog with one confirm
 * button.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 select a specific option; any other value falls through to the default dialog.
     */
    public final int action;
    public final RuleEditorFragment ruleEditor;

    public OptionClickListener(RuleEditorFragment ruleEditor, int action) {
        this.action = action;
        this.ruleEditor = ruleEditor;
    }

    public void onClick(View view) {
        switch (action) {
            case 0: {
                // The condition is inserted first so its store id is set before it reaches the list.
                FilterRule condition = new FilterRule();
                // Ties the condition to the group open in the editor, so currentGroup must be
                // non-null when this is clicked.
                condition.ruleId = ruleEditor.currentGroup.id;
                condition.id = ((ConditionDaoImpl) ruleEditor.conditionDao).insertCondition(condition);
                // The new condition goes at position 0, shown first.
                ruleEditor.adapter.addData(0, condition);
                ruleEditor.recyclerView.scrollToPosition(0);
                break;
            }
            case 1: {
                // Each value lines up by index with a caption, so choosing the third item gives
                // 300 and the last gives 600; the trailing argument is 1 here and 0 in the count
                // dialog.
                int[] delays = new int[]{60, 180, 300, 600};
                String[] itemCaptions = new String[]{"1分钟", "3分钟", "5分钟", "10分钟"};
                ChoiceDialogListener choiceListener = new ChoiceDialogListener(ruleEditor, delays, itemCaptions, 1);
                Context context = ruleEditor.getContext();
                // No dialog is shown when getContext() gives no context.
                if (context != null) {
                    // Title, items and click listener are set straight on the builder's params
                    // before create() builds the dialog.
                    AlertDialogBuilder builder = new AlertDialogBuilder(context);
                    DialogParams params = builder.params;
                    params.title = "提醒间隔";
                    params.items = itemCaptions;
                    params.itemClickListener = choiceListener;
                    builder.create().show();
                }
                break;
            }
            case 2: {
                // Same index pairing as the interval dialog: the first item gives 1 and the last
                // gives 10.
                int[] maxTimes = new int[]{1, 3, 5, 10};
                String[] itemCaptions = new String[]{"1次", "3次", "5次", "10次"};
                ChoiceDialogListener choiceListener = new ChoiceDialogListener(ruleEditor, maxTimes, itemCaptions, 0);
                Context context = ruleEditor.getContext();
                if (context != null) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(context);
                    DialogParams params = builder.params;
                    params.title = "最多次数";
                    params.items = itemCaptions;
                    params.itemClickListener = choiceListener;
                    builder.create().show();
                }
                break;
            }
            case 3: {
                String title = "提示音类型";
                String message = "提示音使用媒体音量或是铃声音量\n微信默认是铃声音量";
                String okText = "好的";
                // Only title, message and confirm text are given; the other arguments are null.
                // Unlike the list dialogs, getContext() is passed on with no null check here, so a
                // null context is left to showConfirmDialog.
                PaymentRequestUtil.showConfirmDialog(ruleEditor.getContext(), title, message, null, null, null, null, okText, null);
                break;
            }
            case 4: {
                String title = "取消通知";
                String message = "清除微信发出的该条通知, 一般用于收录信息但不提醒\n\n开启重复提醒时不可同时删除原通知";
                String okText = "好的";
                PaymentRequestUtil.showConfirmDialog(ruleEditor.getContext(), title, message, null, null, null, null, okText, null);
                break;
            }
            case 5: {
                String title = "发出通知";
                String message = "让软件额外再发出一条通知\n提示原微信的内容\n用于快速展示匹配的消息\n如 有人@我 提到我的名字 时\n\n长按通知可展示上下文\n不用进群翻半天看找我说了啥";
                String okText = "好的";
                PaymentRequestUtil.showConfirmDialog(ruleEditor.getContext(), title, message, null, null, null, null, okText, null);
                break;
            }
            // Catches every action value not matched above, not only 6.
            default: {
                String title = "重复提醒";
                String message = "仅在微信通知命中本规则后生效\n\n如果原微信通知没有被点击或清除, 软件会按设置的间隔再次响铃/震动/刷新重要通知\n\n点击或清除原微信通知后会停止重复提醒\n\n开启重复提醒时不能同时删除原微信通知, 因为原通知是判断消息是否已处理的依据\n\n软件自己的通知只用于查看本地记录, 不能直接跳转到微信聊天窗口";
                String okText = "好的";
                PaymentRequestUtil.showConfirmDialog(ruleEditor.getContext(), title, message, null, null, null, null, okText, null);
                break;
            }
        }
    }
}
