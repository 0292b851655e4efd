/*
 * Copies an image file's path to the system clipboard on a long press and confirms it with a short
 * toast. The adapter's context supplies both the clipboard service and the toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telmera.ar.user.resource.ImageFragment;

import java.io.File;

/** A long press on a zoomed image (kind 2) puts the image file's path on the clipboard. */
public final class ImageLongClickListener implements View.OnLongClickListener {
    public final ImageFragment.ImageAdapter adapter;
    public final File file;
    public final BaseViewHolder viewHolder;
    public final int kind;

    public ImageLongClickListener(ImageFragment.ImageAdapter adapter, File file, BaseViewHolder viewHolder, int kind) {
        this.adapter = adapter;
        this.file = file;
        this.viewHolder = viewHolder;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "path" is only the clip's label; the text that gets pasted is file.getPath().
        clipboard.setPrimaryClip(ClipData.newPlainText("path", file.getPath()));
        Toast.makeText(adapter.context, "图片路径已放入剪切板", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
