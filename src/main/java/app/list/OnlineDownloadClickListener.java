package app.list;

import android.view.View;

import app.prefs.Song;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import n2.d_2;

/**
 * Starts, pauses or resumes the download for one song, keyed by its own task id.
 */
public class OnlineDownloadClickListener implements View.OnClickListener {
    public final OnlineListAdapter adapter;
    public final Song song;
    public final ListAssetsAdapter.AssetViewHolder holder;

    public OnlineDownloadClickListener(OnlineListAdapter adapter, ListAssetsAdapter.AssetViewHolder holder, Song current) {
        this.adapter = adapter;
        this.holder = holder;
        this.song = current;
    }

    @Override
    public void onClick(View view) {
        // This song's own task, found by its file, not the task of the song tapped last
        int taskId = 0;
        for (n2.a_2 task : l2.b_2.a().a.values()) {
            if (song.fileName.equals(task.c)) {
                taskId = task.o;
            }
        }
        // A task in state 2 is switched to state 3; a missing task counts as state 7
        n2.a_2 current = l2.b_2.a().a.get(taskId);
        if (2 == (current != null ? current.p : 7)) {
            n2.a_2 task = l2.b_2.a().a.get(taskId);
            if (task != null) {
                task.p = 3;
            }
            return;
        }

        // A task in state 3 is set back to state 1 and submitted again
        n2.a_2 stored = l2.b_2.a().a.get(taskId);
        if (3 == (stored != null ? stored.p : 7)) {
            n2.a_2 task = l2.b_2.a().a.get(taskId);
            if (task != null) {
                task.p = 1;
                task.e = h2.a_2.a().a.a.submit(new l2.c_2(task));
            }
            return;
        }

        n2.a_2 downloadTask = new n2.a_2(new d_2(song.url, adapter.downloadDir, song.fileName));
        downloadTask.m = new ProgressCallback(this);
        downloadTask.n = new StateCallback(this);
        downloadTask.k = new ErrorCallback(this);
        downloadTask.l = new SetupCallback(this);

        // The task id is the hash code of the hex MD5 of url/dir/fileName
        StringBuilder keyBuilder = new StringBuilder(downloadTask.a);
        String separator = File.separator;
        String key = keyBuilder.append(separator).append(downloadTask.b).append(separator).append(downloadTask.c).toString();
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            int value = b & 0xff;
            // Pads to two digits so each byte gives exactly two hex chars, e.g. 0x0a gives "0a",
            // not "a".
            if (value < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(value));
        }
        downloadTask.o = hex.toString().hashCode();

        l2.b_2 queue = l2.b_2.a();
        queue.a.put(downloadTask.o, downloadTask);
        // State 1 and a sequence number are set before submitting, so the worker sees them.
        downloadTask.p = 1;
        downloadTask.d = queue.b.incrementAndGet();
        downloadTask.e = h2.a_2.a().a.a.submit(new l2.c_2(downloadTask));
    }
}
