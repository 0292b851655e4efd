/*
 * Collects the .amr and .slk files under the given paths on a background thread, without any
 * cache, and hands them sorted to a VoiceFragment's adapter. The fragment is held only weakly
 * through fragmentRef, which the caller sets before execute.
 */
package com.telmera.ar.user.resource;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.telmera.ar.app.ArApp;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.EnumConverter;
import unnamed.RecordComparator;

public final class VoiceLoadTask extends AsyncTask {

    public WeakReference fragmentRef;

    @SuppressWarnings("unchecked")
    public static void collectVoiceFiles(String path, ArrayList files) {
        File file = new File(path);
        if (!file.exists()) return;
        if (!file.isDirectory()) {
            if (file.getName().endsWith(".amr") || file.getName().endsWith(".slk")) {
                files.add(file);
            }
        } else {
            String[] names = file.list();
            if (names != null)
                for (String name : names) collectVoiceFiles(EnumConverter.builderOf(path).append(File.separator).append(name).toString(), files);
        }
    }

    @Override
    public final Object doInBackground(Object[] paths) {
        // A fresh list is built on each run; doInBackground does not touch the fragment.
        ArrayList<File> files = new ArrayList<>();
        for (Object path : paths) {
            collectVoiceFiles((String) path, files);
        }
        return files;
    }

    @Override
    public final void onPostExecute(Object result) {
        @SuppressWarnings("unchecked")
        ArrayList<File> files = (ArrayList<File>) result;
        // Returns quietly if the fragment was collected while scanning.
        VoiceFragment fragment = (VoiceFragment) fragmentRef.get();
        if (fragment == null) return;

        if (fragment.progressBar != null) fragment.progressBar.setVisibility(View.GONE);
        // An empty result leaves the adapter unchanged and only shows a toast.
        if (files.size() == 0) {
            Toast.makeText(ArApp.appContext, "无内容", Toast.LENGTH_SHORT).show();
        } else {
            Collections.sort(files, new RecordComparator(3));
            fragment.voiceAdapter.setNewData(files);
            fragment.recyclerView.setAdapter(fragment.voiceAdapter);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        VoiceFragment fragment = (VoiceFragment) fragmentRef.get();
        if (fragment == null) return;

        fragment.progressBar.setVisibility(View.VISIBLE);
    }
}
