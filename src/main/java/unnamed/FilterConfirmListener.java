package unnamed;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Applies the search filter dialog: content, title and name filters with their exclude boxes and
 * the time range; the search runs again.
 */
public final class FilterConfirmListener implements DialogInterface.OnClickListener {
    public final MessageFragment fragment;
    public final EditText content;
    public final EditText title;
    public final EditText name;
    public final CheckBox excludeContent;
    public final CheckBox excludeTitle;
    public final CheckBox excludeName;
    public final long[] start;
    public final long[] end;

    public FilterConfirmListener(MessageFragment fragment, EditText content, EditText title, EditText name,
                                 CheckBox excludeContent, CheckBox excludeTitle, CheckBox excludeName,
                                 long[] start, long[] end) {
        this.fragment = fragment;
        this.content = content;
        this.title = title;
        this.name = name;
        this.excludeContent = excludeContent;
        this.excludeTitle = excludeTitle;
        this.excludeName = excludeName;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.contentFilter = content.getText().toString().trim();
        fragment.titleFilter = title.getText().toString().trim();
        fragment.nameFilter = name.getText().toString().trim();
        fragment.excludeContent = excludeContent.isChecked();
        fragment.excludeTitle = excludeTitle.isChecked();
        fragment.excludeName = excludeName.isChecked();
        fragment.startTime = start[0];
        fragment.endTime = end[0];
        fragment.refreshLayout.setRefreshing(true);
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new MessageLoadRunnable(fragment, 4));
        executorService.shutdown();
    }
}
