/*
 * Robolectric tests of the received images and received voice pages, fed by files written into the
 * external-storage folders those pages scan. file creates the folder, writes a real PNG for ".png"
 * names or else size zero bytes, and then sets the modification time that orders the lists. open
 * starts MainActivity on the named page and waits until the progress bar is gone, or, for an empty
 * folder, until a toast appears. The tests check newest-first order, the image zoom, the voice
 * play/pause/resume buttons and the removal of an empty voice file.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmera.ar.app.MainActivity;
import com.telmera.ar.user.resource.ImageFragment;
import com.telmera.ar.user.resource.VoiceFragment;
import com.telmera.ar2.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The received images and voice files pages, with files placed in the folders they scan. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Both folders sit under the shadowed external storage directory; files in subfolders of
     * IMAGES are found as well.
     */
    final File IMAGES = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/WeiXin");
    final File VOICES = new File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.mm/MicroMsg/u1/voice2");

    static File file(File dir, String name, long time, int size) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (name.endsWith(".png"))
                Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            else
                out.write(new byte[size]);
        }
        // The time is set after the stream is closed, because writing would update it again.
        file.setLastModified(time);
        return file;
    }

    static FragmentBase open(String page, boolean empty) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fragment", page)).setup().get();
        FragmentBase fragment = activity.fragmentManager.current;
        // For an empty folder the test waits for the toast rather than the progress bar.
        PriceFragmentTest.waitFor(() -> empty ? ShadowToast.getLatestToast() != null : fragment.view.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return fragment;
    }

    @Test
    public void imagesShowNewestFirst_tapZooms_secondVisitAddsOnlyNewFiles() throws Exception {
        File a = file(IMAGES, "a.png", 1_000_000L, 0), b = file(IMAGES, "b.png", 2_000_000L, 0);
        ImageFragment page = (ImageFragment) open("ReceivedImageFragment", false);
        // Newest first: b at 2,000,000 before a at 1,000,000.
        assertEquals(Arrays.asList(b, a), page.imageAdapter.getData());
        ImageView thumbnail = page.recyclerView.getChildAt(0).findViewById(R.id.image);
        assertNotNull(thumbnail.getDrawable());
        thumbnail.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        File older = file(IMAGES, "old.png", 500_000L, 0), c = file(IMAGES, "c.png", 3_000_000L, 0);
        File nested = file(new File(IMAGES, "sub"), "d.png", 4_000_000L, 0);
        // The subfolder's own time is set early, yet d.png at 4,000,000 still leads, so each
        // file's own time decides the order; old.png, older than every file from the first visit,
        // is not added.
        new File(IMAGES, "sub").setLastModified(1_000_000L);
        page = (ImageFragment) open("ReceivedImageFragment", false);
        assertEquals(Arrays.asList(nested, c, b, a), page.imageAdapter.getData());
    }

    @Test
    public void emptyFolderSaysNoContent() throws Exception {
        IMAGES.mkdirs();
        open("ReceivedImageFragment", true);
        // An empty folder shows the toast "无内容".
        assertEquals("无内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voicesListWithDateAndLength_playPauseResume() throws Exception {
        File voice = file(VOICES, "msg_1.amr", 2_000_000L, 12_345);
        file(VOICES, "msg_0.amr", 1_000_000L, 7);
        // The shadow media player can only prepare a data source that has registered media info,
        // so the longer file gets one.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VoiceFragment page = (VoiceFragment) open("ReceivedVoiceFragment", false);
        // msg_1 is newer, so it is the first row.
        assertEquals(voice, page.voiceAdapter.getData().get(0));
        View row = page.recyclerView.getChildAt(0);
        assertEquals(page.voiceAdapter.dateFormat.format(voice.lastModified()), ((TextView) row.findViewById(R.id.time)).getText().toString());
        assertEquals("12s", ((TextView) row.findViewById(R.id.duration)).getText().toString());

        View play = row.findViewById(R.id.btn_ring_play), pause = row.findViewById(R.id.btn_ring_pause), resume = row.findViewById(R.id.btn_ring_resume);
        // The play button's listener owns the MediaPlayer, which lets the test check its state.
        PlayClickListener listener = (PlayClickListener) shadowOf(play).getOnClickListener();
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listener.mediaPlayer.isPlaying());
        pause.performClick();
        assertFalse(listener.mediaPlayer.isPlaying());
        // After pause, the resume button is visible; after resume, the pause button is.
        assertEquals(View.VISIBLE, resume.getVisibility());
        resume.performClick();
        assertTrue(listener.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, pause.getVisibility());
        page.voiceAdapter.notifyItemChanged(0);
        // Rebinding the row releases the player, which leaves it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(listener.mediaPlayer).getState());
    }

    @Test
    public void zeroLengthVoiceIsRemovedWithItsToast() throws Exception {
        File empty = file(VOICES, "msg_0.amr", 1_000_000L, 0);
        file(VOICES, "msg_1.amr", 2_000_000L, 100);
        VoiceFragment page = (VoiceFragment) open("ReceivedVoiceFragment", false);
        // Row 1 is the older, zero-byte file; trying to play it deletes the file and shows a
        // toast.
        page.recyclerView.getChildAt(1).findViewById(R.id.btn_ring_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(empty.exists());
        assertEquals("语音文件为空, 已删除", ShadowToast.getTextOfLatestToast());
        List<?> data = page.voiceAdapter.getData();
        // The deleted file is also removed from the adapter, leaving one voice.
        assertEquals(1, data.size());
    }
}
