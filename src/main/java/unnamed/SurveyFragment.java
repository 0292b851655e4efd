package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telmera.ar2.R;

/**
 * The survey, opened by name (e.g. from a pushed notification): the answer goes to the server,
 * whose reply MultiActionHandler takes.
 */
public final class SurveyFragment extends ToolbarFragment {
    @Override
    public String getDefaultTitle() {
        return "小调查";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_survey, container, false);
        EditText answer = view.findViewById(R.id.et_survey);
        view.findViewById(R.id.btn_survey_submit).setOnClickListener(v ->
                ServerApi.post("submitSurvey.do", new MultiActionHandler(0, this), "content", answer.getText().toString()));
        return view;
    }
}
