/*
 * Forwards bytes to a sink while counting them against an expected length. It throws
 * ProtocolException when a write would exceed that length, or when close finds too few bytes.
 * Closing marks the shared connection closed; after that, writes fail and flush does nothing.
 */
package app.data;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;

import stream.ByteSink;

/**
 * 表示限定长度的输出流
 */
public final class LimitedOutputStream extends OutputStream
{

  public final StreamConnection connection;

  // 为 -1 时不检查长度
  public final long expectedLength;

  public final ByteSink sink;

  /**
   * Counts the bytes accepted so far and is compared with expectedLength on every write and on
   * close.
   */
  public long written;

  public LimitedOutputStream(StreamConnection connection, long expectedLength, ByteSink sink) {
    this.connection = connection;
    this.expectedLength = expectedLength;
    this.sink = sink;
  }

  @Override
  public void close() throws IOException
  {
    // The connection is marked closed before the length check, so when close throws, further
    // writes are still rejected and the sink is not closed.
    connection.closed = true;

    if ((expectedLength != -1L) && (written < expectedLength)) {
      throw new ProtocolException("expected " + expectedLength + " bytes but received " + written);
    }

    sink.close();
  }

  @Override
  public void flush() throws IOException
  {
    if (connection.closed) {
      return;
    }
    sink.flush();
  }

  @Override
  public void write(int value)
    throws IOException
  {
    write(new byte[] { (byte)value }, 0, 1);
  }

  @Override
  public void write(byte[] bytes, int offset, int count) throws IOException
  {
    if (connection.closed) {
      throw new IOException("closed");
    }

    // The check runs before counting: with expected 10, written 8 and count 3, the total 11 fails
    // and nothing is written.
    if ((expectedLength != -1L) && (written + count > expectedLength)) {
      throw new ProtocolException("expected " + expectedLength + " bytes but received " + (written + count));
    }

    // The count is raised before the sink write, so a failed write still advances written.
    written += count;

    try {
      sink.write(offset, bytes, count);
    } catch (InterruptedIOException e) {
      // An interruption from the sink is reported as a socket timeout.
      throw new SocketTimeoutException(e.getMessage());
    }
  }
}
