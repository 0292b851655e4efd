package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.List;

/**
 * One class in several roles, told apart by kind. 8: the rules screen's drag listener (target the
 * NotificationManagerFragment): after a drag the rules are renumbered in list order and saved.
 * As a holder, target is what its caller keeps (CallbackRunnable) and contentInfo the input
 * method's content (InputContentHolder) for MultiActionHandler.commitContent.
 */
public final class DragListener implements OnItemDragListener {
    public final int kind;
    public final Object target;
    public Object contentInfo;

    public DragListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        NotificationManagerFragment fragment = (NotificationManagerFragment) target;
        List<MatchRule> rules = fragment.ruleAdapter.getData();
        for (int i = 0; i < rules.size(); i++) {
            rules.get(i).order = i;
        }
        ((DaoImpl) fragment.rulesDao).updateRules(rules.toArray(new MatchRule[0]));
    }
}
