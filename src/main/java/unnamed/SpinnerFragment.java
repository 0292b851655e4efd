package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmera.ar.app.AppDatabase;
import com.telmera.ar.notice.vibration.VibrationSummaryAdapter;
import com.telmera.ar2.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The vibration patterns, each with its bars, play, edit, rename and delete. With a header (the
 * rule editor's vibration row) a first "无" row is added and a tap picks the pattern for the rule.
 * Titles are saved when the page is left.
 */
public class SpinnerFragment extends ToolbarFragment {
    public VibrationSummaryAdapter adapter;
    public ItemBinding header;
    public VibrationDao vibrationDao;

    @Override
    public final String getDefaultTitle() {
        return "我的震动";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        vibrationDao = AppDatabase.getInstance().vibrationDao();
        adapter = new VibrationSummaryAdapter(R.layout.item_vibration_summary,
                new ArrayList<>(Arrays.asList(((DaoImpl) vibrationDao).getAllVibrations())));
        adapter.host = this;
        adapter.vibrationDao = vibrationDao;
        adapter.fullWidth = header == null;
        if (header != null) {
            // An empty pattern at position 0 is the "no vibration" choice.
            adapter.addData(0, new VibrationPattern());
        }
        adapter.setOnItemClickListener(new MultiActionHandler(10, this));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public final void onPause() {
        ArrayList<VibrationPattern> patterns = new ArrayList<>();
        for (Object pattern : adapter.getData()) {
            if (((VibrationPattern) pattern).id != 0) {
                patterns.add((VibrationPattern) pattern);
            }
        }
        ((DaoImpl) vibrationDao).updateVibrations(patterns.toArray(new VibrationPattern[0]));
    }
}
