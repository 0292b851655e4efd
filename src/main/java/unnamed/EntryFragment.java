package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmera.ar2.R;

/** The entries to the browsers of received images and voice files. */
public final class EntryFragment extends ToolbarFragment {
    @Override
    public String getDefaultTitle() {
        return "收到的文件";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_entry, container, false);
        view.findViewById(R.id.btn_images).setOnClickListener(v -> navigateTo(new ReceivedImageFragment()));
        view.findViewById(R.id.btn_voices).setOnClickListener(v -> navigateTo(new ReceivedVoiceFragment()));
        return view;
    }
}
