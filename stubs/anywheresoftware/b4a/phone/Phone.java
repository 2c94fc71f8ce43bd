// Stand-in for B4A's runtime (anywheresoftware.b4a.phone.Phone): device facts, shell commands and (PhoneIntents) ready-made intents.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;

public class Phone {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Runs the command (split on spaces when args is null, else followed by args) and waits for it.
     * Its output and error text are appended to stdOut and stdErr (StringBuilders; null discards them).
     * Returns the exit code.
     */
    public static int Shell(String command, String[] args, Object stdOut, Object stdErr) throws IOException, InterruptedException {
        ArrayList<String> cmd = new ArrayList<String>();
        if (args == null)
            cmd.addAll(Arrays.asList(command.trim().split("\\s+")));
        else {
            cmd.add(command);
            cmd.addAll(Arrays.asList(args));
        }
        final Process p = new ProcessBuilder(cmd).start();
        final StringBuilder err = new StringBuilder();
        Thread errReader = new Thread(new Runnable() {
            public void run() {
                readAll(p.getErrorStream(), err);
            }
        });
        errReader.start();
        StringBuilder out = new StringBuilder();
        readAll(p.getInputStream(), out);
        int code = p.waitFor();
        errReader.join();
        if (stdOut != null)
            ((Appendable) stdOut).append(out);
        if (stdErr != null)
            ((Appendable) stdErr).append(err);
        return code;
    }

    private static void readAll(InputStream in, StringBuilder sb) {
        try (Reader r = new InputStreamReader(in, "UTF-8")) {
            char[] buf = new char[4096];
            int n;
            while ((n = r.read(buf)) > 0)
                sb.append(buf, 0, n);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static class PhoneIntents {
        /** An intent that opens the URL in a browser. */
        public static Intent OpenBrowser(String url) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
    }
}
