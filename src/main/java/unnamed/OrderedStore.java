package unnamed;

import java.util.LinkedHashMap;

public final class OrderedStore extends BaseStore {

	/**
	 * Iteration follows insertion order, oldest entry first.
	 */
	public final LinkedHashMap cache = new LinkedHashMap<>();

}
