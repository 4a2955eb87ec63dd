/*
 * Sends the newest finished log file in a directory to a LogCollector as a small JSON error
 * payload, then deletes the older files. Sorting names lexically puts the newest yyyyMMdd.log
 * last, and today's file is left alone. processLogs is synchronized, so triggers from
 * triggerProcessing and processLogsAsync run one at a time.
 */
package unnamed;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogFileManager {
    public File logDir = null;

    public LogCollector collector = null;

    public LogFileManager(String dir, LogCollector collector) {
        logDir = new File(dir);
        this.collector = collector;
    }

    /**
     * Puts s under "error" and the fixed "type" value. It returns an empty string if a put throws.
     */
    public static String buildErrorJson(String s) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "id");
            json.put("error", s);
        } catch (Exception e) {
            return "";
        }
        return json.toString();
    }

    public static void triggerProcessing(LogFileManager fm) throws JSONException {
        fm.processLogs();
    }

    private synchronized void processLogs() throws JSONException {
        List<String> fileList = new ArrayList<>();
        // Returns early when the directory is missing, is not a directory, or is empty.
        if (logDir == null || !logDir.exists() || !logDir.isDirectory() || logDir.list().length == 0) {
            return;
        }
        for (String s : logDir.list()) {
            fileList.add(s);
        }
        Collections.sort(fileList);
        String fileName = fileList.get(fileList.size() - 1);
        // pos is how many leading sorted files get deleted. It starts at the full count, so the
        // uploaded file is deleted too.
        int pos = fileList.size();
        String today = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()) + ".log";
        if (fileName.equals(today)) {
            // When only today's file exists, nothing is uploaded or deleted.
            if (fileList.size() >= 2) {
                fileName = fileList.get(fileList.size() - 2);
                pos--;
            } else {
                return;
            }
        }
        final String body = buildErrorJson(LogFileReader.readFile(logDir.getAbsolutePath(), fileName));
        // keep the latest finished log if it could not be collected
        if (!collector.logCollect(body)) {
            // Example: with three files and today's newest, pos becomes 2; a failed collect drops
            // it to 1, so only the oldest file is deleted.
            pos--;
        }
        for (int i = 0; i < pos; i++) {
            fileName = fileList.get(i);
            File de = new File(logDir, fileName);
            de.delete();
        }
    }

    public final void processLogsAsync() {
        // Each call starts a separate thread running a LogProcessingTask for this manager.
        new Thread(new LogProcessingTask(this)).start();
    }
}
