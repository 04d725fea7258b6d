/*
 * Accepts names like error_log_90.json: error_log_, then digits, then a character and json.
 */
package errorlog;

import java.io.File;
import java.io.FilenameFilter;

public final class ErrorLogFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
        String pattern = String.format("^%s[0-9]+.json$", "error_log_");
        return name.matches(pattern);
    }
}
