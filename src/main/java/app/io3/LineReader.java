/*
 * Reads text lines from a file stream, splitting on LF and dropping a CR directly before it. Bytes
 * are read in 8192-byte chunks into one buffer, with pos and end marking the unread part. readLine
 * first looks for a newline inside the buffered bytes and decodes that slice directly. If none is
 * found, it collects bytes across refills until a newline appears. readLine and close both lock on
 * the stream. close sets the buffer to null, which makes every later readLine throw.
 */
package app.io3;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final InputStream stream;
    public final Charset charset;
    public byte[] buffer;
    public int pos;
    public int end;

    /**
     * The charset must be non-null and equal to Charsets.SUPPORTED, or construction fails before
     * any field but the stream is set.
     */
    public LineReader(FileInputStream stream, Charset charset) {
        super();
        this.stream = stream;
        {if (charset == null) throw new NullPointerException();
            if (!charset.equals(Charsets.SUPPORTED)) throw new IllegalArgumentException("Unsupported encoding");}
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    public String readLine() throws IOException {
        // Holding the stream's lock means close cannot null the buffer or close the stream while a
        // read is in progress.
        synchronized (stream) {
            byte[] current = this.buffer;
            if (current == null) throw new IOException("LineReader is closed");
            int index;
            byte[] bytes;
            // The buffer is refilled only when every buffered byte has been used. End of stream at
            // this point throws EOFException instead of returning null.
            if (this.pos >= this.end) {
                bytes = this.buffer;
                int capacity = bytes.length;
                int read = this.stream.read(bytes, 0, capacity);
                if (read == -1) throw new EOFException();
                this.pos = 0;
                this.end = read;
            }
            index = this.pos;
            while (true) {
                if (index == this.end) break;
                bytes = this.buffer;
                if (bytes[index] == 10) {
                    int lineEnd;
                    // The index != pos check keeps the CR test inside the current line. Example:
                    // buffer "ab\r\ncd" with pos 0 finds LF at 3, sees CR at 2, returns "ab" and
                    // moves pos to 4.
                    if (index != this.pos && bytes[index - 1] == 13)
                        lineEnd = index - 1;
                    else
                        lineEnd = index;
                    String line = new String(bytes,
                            this.pos,
                            lineEnd - this.pos,
                            this.charset.name());
                    this.pos = index + 1;
                    return line;
                }
                ++index;
            }
            // This path runs when the buffered bytes hold no LF. The overridden toString strips
            // one trailing CR from the whole collected line, so a CR that ended the previous chunk
            // is still removed when LF starts the next one.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    int count = this.count;
                    int len = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, len, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control charset, this should never happen.
                    }
                }
            };
            while (true) {
                byte[] chunk = buffer;
                int chunkStart = pos;
                out.write(chunk, chunkStart, end - chunkStart);
                byte[] next = buffer;
                int capacity = next.length;
                // Setting end to -1 before reading makes a later readLine refill the buffer if
                // this read throws, instead of scanning bytes already copied into out again.
                end = -1;
                int read = stream.read(next,
                        0,
                        capacity);
                // If the stream ends before any LF arrives, the partly collected line is discarded
                // and EOFException is thrown.
                if (read == -1) throw new EOFException();
                this.pos = 0;
                this.end = read;
                int i = 0;
                while (true) {
                    // When a refilled chunk has no LF, the outer loop copies the whole chunk (pos
                    // is 0) and reads again.
                    if (i == this.end) break;
                    next = this.buffer;
                    if (next[i] == 10) {
                        int lineStart = this.pos;
                        if (i != lineStart) {
                            out.write(next, lineStart, i - lineStart);
                        }
                        this.pos = i + 1;
                        return out.toString();
                    }
                    ++i;
                }
            }
        }
    }

    /**
     * Calling close more than once closes the stream only once, because the null buffer marks the
     * reader as closed.
     */
    public void close() throws IOException {
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }
}
