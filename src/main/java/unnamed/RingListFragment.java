/*
 * Fragment that lists the file names under the "ring" asset folder in a RecyclerView and hands the
 * list's adapter a SoundPool built here. onCreateView must run before the pool exists; onDestroy
 * releases it.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmera.ar.notice.ring.RingSummaryAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class RingListFragment extends ToolbarFragment {
	public RingSummaryAdapter adapter;
	public SoundPool soundPool;
	public ItemBinding header;

	@Override
	public final String getDefaultTitle() {
		return "我的铃声";
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		Context context = getContext();
		if (context == null) {
			// Without a context no view is built, and adapter and soundPool stay null, which is
			// why onDestroy checks both.
			return null;
		}
		RecyclerView recyclerView = new RecyclerView(context);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		String names[] = new String[0];
		try {
			names = context.getAssets().list("ring");
			if (names == null) {
				return null;
			}
		} catch (IOException e) {
			// On a read failure the exception is only printed and names stays an empty array, so
			// an empty list is shown.
			e.printStackTrace();
		}
		SoundPool.Builder soundPoolBuilder = new SoundPool.Builder();
		// At most two sounds play at once, on the music stream.
		soundPoolBuilder.setMaxStreams(2);
		AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
		audioAttributesBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
		soundPoolBuilder.setAudioAttributes(audioAttributesBuilder.build());
		soundPool = soundPoolBuilder.build();
		adapter = new RingSummaryAdapter(com.telmera.ar2.R.layout.item_ring_summary,
				new ArrayList<>(Arrays.asList(names)));
		adapter.context = context;
		adapter.soundPool = soundPool;
		if (header != null) {
			// A blank first entry is added when header is set, so file names start at index 1.
			adapter.addData(0, "");
		}
		adapter.setOnItemClickListener(new MultiActionHandler(9, this));
		recyclerView.setAdapter(adapter);
		return recyclerView;
	}

	@Override
	public final void onDestroy() {
		called = true;
		if (adapter != null) adapter.soundPool.release();
		if (soundPool != null) soundPool.release();
	}
}
