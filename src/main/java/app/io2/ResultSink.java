/*
 * Contract for a receiver, named by a string id, that accepts ResultValue objects.
 */
package app.io2;

import app.result.ResultValue;

public interface ResultSink {
    String getId();
    void dispatch(ResultValue result);
}
