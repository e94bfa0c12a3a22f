// Stand-in for a download library class (not served): downloads one task over HTTP into dir/fileName,
// through a ".part" file that a paused or failed task resumes from with a Range request.
package l2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class c_2 implements Runnable {
    private static final int RUNNING = 2;
    private static final int PAUSED = 3;
    private static final int COMPLETED = 4;

    private final n2.a_2 task;

    public c_2(n2.a_2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.p = RUNNING;
        HttpURLConnection connection = null;
        try {
            File dir = new File(task.b);
            dir.mkdirs();
            File partFile = new File(dir, task.c + ".part");
            File finalFile = new File(dir, task.c);

            long alreadyWritten = partFile.length();
            connection = (HttpURLConnection) new URL(task.a).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (alreadyWritten > 0) {
                connection.setRequestProperty("Range", "bytes=" + alreadyWritten + "-");
            }
            int responseCode = connection.getResponseCode();
            boolean append;
            if (responseCode == HttpURLConnection.HTTP_PARTIAL) {
                append = true;
            } else if (responseCode == HttpURLConnection.HTTP_OK) {
                // The server ignored the range (or none was asked): start over.
                append = false;
            } else {
                throw new IOException("HTTP " + responseCode + " for " + task.a);
            }

            boolean finished = copy(connection.getInputStream(), new FileOutputStream(partFile, append));
            if (!finished) {
                // Paused: the partial file stays for the next run.
                return;
            }

            if (finalFile.exists() && !finalFile.delete()) {
                throw new IOException("Cannot replace " + finalFile);
            }
            if (!partFile.renameTo(finalFile)) {
                throw new IOException("Cannot rename " + partFile + " to " + finalFile);
            }
            task.p = COMPLETED;
            b_2.a().a.remove(task.o);
        } catch (IOException e) {
            // The partial file stays, so a tap resumes the download.
            task.p = PAUSED;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Copies while the task is running; returns true when the whole body was written. */
    private boolean copy(InputStream input, OutputStream output) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            while (task.p == RUNNING) {
                int count = input.read(buffer);
                if (count == -1) {
                    return true;
                }
                output.write(buffer, 0, count);
            }
            return false;
        } finally {
            output.close();
            input.close();
        }
    }
}
