/*
 * Streams characters from a wrapped reader, replacing each ${name} sequence with the text a
 * Resolver returns for that name. The single-character read does all the parsing: it pulls from a
 * PushbackReader, collects the name up to the closing brace, and keeps the replacement in
 * pendingText so that later calls emit it one character at a time before reading the source again.
 * Array reads loop over that method, while mark, reset, skip and CharBuffer reads throw.
 */
package lt.telnolor.tasker.core.utils;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;
import java.nio.CharBuffer;

/**
 * Reader that replaces {@code ${name}} placeholders with values supplied by a {@link Resolver}.
 * Unresolved placeholders are passed through unchanged.
 */
public class PlaceholderReader extends Reader {
    protected PushbackReader source = null;
    protected Resolver resolver = null;
    protected StringBuilder nameBuffer = new StringBuilder();
    /**
     * Holds the replacement being emitted, with pendingIndex pointing at its next character; it is
     * null when nothing is pending.
     */
    protected String pendingText = null;
    protected int pendingIndex = 0;

    public interface Resolver {
        String resolve(String name);
    }

    public PlaceholderReader(Reader source, Resolver resolver) {
      this.source = new PushbackReader(source,2);
        this.resolver = resolver;
    }

    public void close() throws IOException {
        source.close();
    }

    public void mark(int readAheadLimit) throws IOException {
        throw new RuntimeException("Operation Not Supported");
    }

    public int read(CharBuffer buffer) throws IOException {
        throw new RuntimeException("Operation Not Supported");
    }

    public boolean ready() throws IOException {
        return source.ready();
    }

    public void reset() throws IOException {
        throw new RuntimeException("Operation Not Supported");
    }

    @Override
    public long skip(long offset) throws IOException {
        throw new RuntimeException("Operation Not Supported");
    }

    public int read() throws IOException {
        // Pending replacement text is drained before any further source input, so replacement text
        // is never scanned for placeholders.
        if (null != pendingText) {
            if (pendingIndex < pendingText.length()) {
                return pendingText.charAt(pendingIndex++);
            } else if (pendingIndex == pendingText.length()) {
                pendingText = null;
                pendingIndex = 0;
            }
        }

        int read;
        read = source.read();
        if ((int) '$' == read) {
            read = source.read();
            if ((int) '{' == read) {
                nameBuffer.delete(0, nameBuffer.length());
                read = source.read();
                while ((int) '}' != read && -1 != read) {
                    nameBuffer.append((char) read);
                    read = source.read();
                }
                // For ${ab} resolved to "xy", this call returns 'x' and leaves pendingIndex at 1.
                // The next call returns 'y', and the one after that clears the state.
                pendingText = resolver.resolve(nameBuffer.toString());
                if (null == pendingText) {
                    pendingText = "${" + nameBuffer.toString() + "}";
                }
                // An empty replacement produces no output, so the next character is read instead.
                if (0 == pendingText.length()) {
                    pendingIndex = 0;
                    return read();
                } else {
                    return pendingText.charAt(pendingIndex++);
                }
            } else {
                // Pushes back the character after '$' so that the following call reads it
                // normally.
                source.unread(read);
                return (int) '$';
            }
        } else {
            return read;
        }
    }

    public int read(char[] buffer) throws IOException {
      return read(buffer, 0, buffer.length);
    }

    /**
     * Fills up to length characters. With three left and a length of five, it returns 3, then -1
     * on the next call.
     */
    public int read(char[] buffer, int offset, int length) throws IOException {
      int curr = 0, res = 0;
      while (curr<length) {
        int ch = read();
        if (ch!=-1) {
          buffer[curr++ + offset] = (char) ch;
          res = curr;
        } else {
          if (res == 0) {
            res = -1;
          }
          break;
        }
      }
      return res;
    }

    public boolean markSupported() {
      return false;
    }
}
