package io.toro.martini.solr.util;

import java.util.Collections;
import java.util.Map;

/**
 * Instances of this class include a Solr schema and a Map containing its related resources, if any.
 */
public final class RawSchema {

	private final String schema;

	private final Map<String, String> resources;

	/**
	 * The resources map is kept as given, not copied.
	 */
	public RawSchema(String schema, Map<String, String> resources) {
		this.schema = schema;
		this.resources = resources;
	}

	public String getSchema() {
		return schema;
	}

	public Map<String, String> getResources() {
		// A null map is reported as empty. Otherwise the view is read-only, but later changes to
		// the passed map still show through.
		if (resources == null) {
			return Collections.emptyMap();
		}
		return Collections.unmodifiableMap(resources);
	}
}
