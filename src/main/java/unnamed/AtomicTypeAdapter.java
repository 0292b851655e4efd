/*
 * Reads a value through the delegate adapter and reshapes it by kind: 0 turns a Date into a
 * Timestamp with the same milliseconds, 1 wraps a number in an AtomicLong, 2 collects a token
 * array of numbers into an AtomicLongArray, 3 consumes a null token and returns null, and any
 * other kind returns the delegate's value unchanged. The delegate reads each single value; this
 * class handles only array delimiters and null tokens itself.
 */
package unnamed;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

/**
 * Adapters that wrap a delegate: timestamps, atomic longs and long arrays,
 * null-safe reads and plain delegation.
 * */
public final class AtomicTypeAdapter extends ValueAdapter {
	public static final AdapterFactory FACTORY = new AdapterFactory(5);

	public final int kind;
	public final ValueAdapter delegate;

	/**
	 * Ignores context and type and sets kind 4, which reaches the default branch, so reads go
	 * straight to the delegate.
	 */
	public AtomicTypeAdapter(RequestBuilder context, ValueAdapter delegate, Type type) {
		super();

		this.kind = 4;
		this.delegate = delegate;
	}

	public AtomicTypeAdapter(ValueAdapter delegate, int kind) {
		super();

		this.kind = kind;
		this.delegate = delegate;
	}

	@Override public Object read(TokenReader reader) {
		int kind = this.kind;
		Object result = null;
		ValueAdapter delegate = this.delegate;
		switch (kind) {
			case 0: {
				Date date = (Date) delegate.read(reader);
				// A null date from the delegate gives null instead of a Timestamp.
				return date != null ? new Timestamp(date.getTime()) : result;
			}
			case 1: {
				Number value = (Number) delegate.read(reader);
				return new AtomicLong(value.longValue());
			}
			case 2: {
				// Values are buffered in a list because AtomicLongArray needs its length up front;
				// for example [3, 5] becomes a length-2 array holding 3 and 5.
				ArrayList<Long> list = new ArrayList<>();
				reader.beginArray();
				while (reader.hasNext()) {
					list.add(Long.valueOf(((Number) delegate.read(reader)).longValue()));
				}
				reader.endArray();
				int size = list.size();
				AtomicLongArray array = new AtomicLongArray(size);
				for (int i = 0; i < size; i++) {
					array.set(i, list.get(i));
				}
				return array;
			}
			case 3:
				// 9 is the null token
				if (reader.peek() == 9) {
					reader.nextNull();
				} else {
					result = delegate.read(reader);
				}
				return result;
			default:
				return delegate.read(reader);
		}
	}
}
