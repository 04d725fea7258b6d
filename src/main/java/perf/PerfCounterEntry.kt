package perf

import org.json.JSONObject

/**
 * A performance counter's entry, kept in the buffered log beside the log entries (both are JSON
 * objects).
 */
class PerfCounterEntry : JSONObject()
