package errorlog;

import java.util.Comparator;

/**
 * A comparator class for timestamp of error log.
 */
public final class ErrorLogTimeComparator implements Comparator<ErrorLog> {
    /**
     * Timestamps are compared as Long values, so equal timestamps return 0.
     */
    public int compare(ErrorLog errorLog1, ErrorLog errorLog2){
        // newest first; a log without timestamp is placed before the other one
        return errorLog1.timestamp == null
                ? (errorLog2.timestamp == null ? 0 : -1)
                : (errorLog2.timestamp == null
                ? 1
                : errorLog2.timestamp.compareTo(errorLog1.timestamp));
    }
}
