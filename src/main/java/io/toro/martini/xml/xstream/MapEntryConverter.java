/*
 * Plugs into XStream as a Converter. canConvert claims every subclass of AbstractMap, and marshal
 * and unmarshal each call themselves once for every level of nesting. The round trip keeps the
 * structure but not the value types: a number written out comes back as its text.
 */
package io.toro.martini.xml.xstream;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes a map as one element per entry, named by the key and holding the value (a map value
 * nests), and reads such elements back into a map of strings and nested maps.
 */
public class MapEntryConverter implements Converter {

	@Override
	public boolean canConvert(Class type) {
		return AbstractMap.class.isAssignableFrom(type);
	}

	@Override
	public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) source).entrySet()) {
			// String.valueOf turns a null key into an element named null.
			writer.startNode(String.valueOf(entry.getKey()));
			// A null value leaves the element empty, and so does an empty nested map. Both read
			// back as an empty string, not as null or as a map.
			if (entry.getValue() instanceof Map) {
				marshal(entry.getValue(), writer, context);
			}
			else if (entry.getValue() != null) {
				writer.setValue(entry.getValue().toString());
			}
			writer.endNode();
		}
	}

	@Override
	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		Map<String, Object> map = new LinkedHashMap<>();
		while (reader.hasMoreChildren()) {
			reader.moveDown();
			// An element with children becomes a nested map, for example <a><b>1</b></a> gives
			// {a={b=1}}. A repeated sibling name keeps its first position but takes the last
			// value, because LinkedHashMap.put replaces the value.
			map.put(reader.getNodeName(), reader.hasMoreChildren() ? unmarshal(reader, context) : reader.getValue());
			reader.moveUp();
		}
		return map;
	}
}
