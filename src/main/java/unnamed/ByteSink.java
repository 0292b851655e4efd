/*
 * Sink that writes a byte count from a Buffer, with flush, close and a Timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface ByteSink extends Closeable, Flushable {
	void write(long byteCount, Buffer source);

	@Override
	void flush();

	@Override
	void close();

	Timeout timeout();
}
