/*
 * Shows the image files found under the paths a subclass supplies, in a staggered grid.
 * onCreateView builds the grid with an empty adapter and starts an ImageLoadTask, which fills the
 * adapter and hides progressBar when it finishes; the fields are public so that task can reach
 * them. Each row decodes its image downsampled toward a third of the screen width.
 */
package com.telmera.ar.user.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telmera.ar.app.ArApp;
import com.telmera.ar2.R;

import java.io.File;
import java.util.List;

import unnamed.ActionClickListener;
import unnamed.DividerItemDecoration;
import unnamed.PaymentRequestUtil;
import unnamed.ToolbarFragment;

public abstract class ImageFragment extends ToolbarFragment {

    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    public ImageAdapter imageAdapter;

    /**
     * Directories or files to scan; they are passed as the task's arguments and also name its
     * cache file.
     */
    public abstract String[] getResourcePaths();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_resource, container, false);

        Context context = getContext();
        // Without a context no adapter or task is started and no view is returned.
        if (context == null) return null;

        recyclerView = view.findViewById(R.id.recycler_view);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data; ImageLoadTask supplies the list later.
        imageAdapter = new ImageAdapter(R.layout.item_photo, null);
        imageAdapter.context = context;
        recyclerView.setAdapter(imageAdapter);

        recyclerView.addItemDecoration(new DividerItemDecoration(context));
        progressBar = view.findViewById(R.id.progress_bar);

        new ImageLoadTask(this).execute(getResourcePaths());
        return view;
    }


    public static class ImageAdapter extends BaseQuickAdapter {

        @SuppressWarnings("SameParameterValue")
        public ImageAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        public Context context;

        @Override
        public final void convert(BaseViewHolder helper, Object item) {
            File file = (File) item;
            // Missing files, and files that fail to decode further down, leave the row's views
            // untouched.
            if (file == null || !file.exists()) return;
            String filePath = file.getPath();
            float targetWidth = ArApp.screenWidth / 3f;
            //缩小图片
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels, so inSampleSize
            // can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            float realWidth = options.outWidth;
            if (realWidth > targetWidth) {
                // This is the truncated ratio: a 4000 px wide image on a 1080 px screen (target
                // 360) gives 11, which BitmapFactory rounds down to a power of two, 8, decoding
                // 500 px wide. Images no wider than the target are decoded at full size.
                options.inSampleSize = (int) (realWidth / targetWidth);
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            if (bitmap != null) {
                // This factor brings the decoded width to a third of the screen, so 360 / 500 =
                // 0.72 in the example above.
                float scale = ArApp.screenWidth / 3f / bitmap.getWidth();
                bitmap = PaymentRequestUtil.scaleBitmap(bitmap, scale);
                ImageView imageView = helper.itemView.findViewById(R.id.image);
                imageView.setImageBitmap(bitmap);
                imageView.setOnClickListener(new ActionClickListener(this, file, helper,
                        1));
            }
        }
    }
}
