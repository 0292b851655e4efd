package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telmera.ar2.R;

/**
 * Edits a vibration pattern's timings (ARG_VIBE_LIST), written as "off, on, off, on" in ms. Play
 * tries the written pattern; save hands it to saveCallback in the stored text form and closes.
 */
public final class VibrationEditorFragment extends ToolbarFragment {
    public ResponseCallback saveCallback;

    @Override
    public String getDefaultTitle() {
        return "编辑震动";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_vibration_editor, container, false);
        EditText timings = view.findViewById(R.id.et_vibe_list);
        long[] pattern = arguments == null ? null : arguments.getLongArray("ARG_VIBE_LIST");
        timings.setText(VibrationPattern.format(pattern == null ? new long[0] : pattern));
        view.findViewById(R.id.btn_vibration_play).setOnClickListener(v ->
                VibrationPattern.vibrate(v.getContext(), VibrationPattern.parse(timings.getText().toString())));
        view.findViewById(R.id.btn_save).setOnClickListener(v -> {
            if (saveCallback != null) {
                saveCallback.handleResult(VibrationPattern.format(VibrationPattern.parse(timings.getText().toString())));
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        return view;
    }
}
