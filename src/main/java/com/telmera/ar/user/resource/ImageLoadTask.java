/*
 * Scans the given paths for files on a background thread, reusing a file list saved in the app's
 * files directory by an earlier scan. doInBackground derives cacheKey from the paths, loads the
 * saved list, and adds only files modified at or after cacheTime. onPostExecute then sorts the
 * result, hands it to the fragment's adapter and writes it back under the same cacheKey. The
 * fragment is held weakly, so each step first checks that it is still there.
 */
package com.telmera.ar.user.resource;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.telmera.ar.app.ArApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.EnumConverter;
import unnamed.RecordComparator;

public final class ImageLoadTask extends AsyncTask {

    /**
     * Set in doInBackground and read again in onPostExecute so both name the same cache file.
     */
    public String cacheKey;
    /**
     * Stays 0 when no list was saved, so every file is collected.
     */
    public long cacheTime;
    public final WeakReference fragmentRef;

    public ImageLoadTask(ImageFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * A file modified before cacheTime is skipped. Directories are always walked, since a file
     * added to a nested folder does not change its parents' times. A file is added only if absent,
     * so one edited after the cache was written is not listed twice.
     */
    @SuppressWarnings("unchecked")
    public final void collectFiles(String path, ArrayList<File> files) {
        File file = new File(path);
        // Parsed as: the file is missing, or it is a plain file older than cacheTime.
        if (!file.exists() || !file.isDirectory() && file.lastModified() < cacheTime) return;
        if (!file.isDirectory()) {
            if (!files.contains(file)) files.add(file);
        } else {
            String[] names = file.list();
            if (names != null)
                for (String name : names) collectFiles(EnumConverter.builderOf(path).append(File.separator).append(name).toString(), files);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object doInBackground(Object[] paths) {
        ImageFragment fragment = (ImageFragment) fragmentRef.get();
        if (fragment == null || fragment.getContext() == null) return null;

        StringBuilder cacheKeyBuilder = new StringBuilder("ImageFragment");
        for (Object path : paths) cacheKeyBuilder.append(path);
        // The key is capped at 127 characters before slashes become underscores; one path
        // /sdcard/a gives ImageFragment_sdcard_a.
        if (cacheKeyBuilder.length() > 127) cacheKeyBuilder = new StringBuilder(cacheKeyBuilder.substring(0, 127));
        cacheKey = cacheKeyBuilder.toString().replaceAll("/", "_");

        // Load the file list cached by the previous scan
        Context context = fragment.getContext();
        ArrayList<File> files;
        try {
            File file = new File(context.getFilesDir(), cacheKey);
            if (!file.exists()) {
                files = new ArrayList<>();
            } else {
                try (ObjectInputStream stream = new ObjectInputStream(new FileInputStream(file))) {
                    files = (ArrayList<File>) stream.readObject();
                }
            }
        } catch (ClassNotFoundException | IOException e) {
            // An unreadable or incompatible cache file falls back to a full scan with an empty
            // list.
            e.printStackTrace();
            files = new ArrayList<>();
        }
        // Takes the time of the first saved entry; File.lastModified gives 0 if that file is gone,
        // which again means a full scan.
        if (files.size() > 0) cacheTime = files.get(0).lastModified();
        for (Object path : paths) {
            collectFiles((String) path, files);
        }
        return files;
    }

    @Override
    public final void onPostExecute(Object result) {
        @SuppressWarnings("unchecked")
        ArrayList<File> files = (ArrayList<File>) result;
        ImageFragment fragment = (ImageFragment) fragmentRef.get();
        if (fragment == null || fragment.getContext() == null) return;

        if (fragment.progressBar != null) fragment.progressBar.setVisibility(View.GONE);
        // An empty result only shows a toast; the adapter and the cache file are left as they
        // were.
        if (files.size() == 0) {
            Toast.makeText(ArApp.appContext, "无内容", Toast.LENGTH_SHORT).show();
            return;
        }

        // Sorting happens before saving, so the saved list's first entry, which the next run uses
        // for cacheTime, depends on this order.
        Collections.sort(files, new RecordComparator(1));
        fragment.imageAdapter.setNewData(files);
        fragment.recyclerView.setAdapter(fragment.imageAdapter);

        // Save the sorted file list for the next scan
        Context context = fragment.getContext();
        ObjectOutputStream stream = null;
        try {
            File file = new File(context.getFilesDir(), cacheKey);
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }
            file.createNewFile();
            stream = new ObjectOutputStream(new FileOutputStream(file));
            stream.writeObject(files);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        ImageFragment fragment = (ImageFragment) fragmentRef.get();
        if (fragment == null) return;

        // progressBar is assigned in onCreateView before the task is started, so it is set by the
        // time this runs.
        fragment.progressBar.setVisibility(View.VISIBLE);
    }
}
