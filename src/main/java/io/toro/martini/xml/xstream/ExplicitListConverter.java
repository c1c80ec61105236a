/*
 * Gives XStream a collection converter in which every list item is written as an element named by
 * the given alias and every item read back is converted to one fixed class, resolved from its name
 * on each read.
 */
package io.toro.martini.xml.xstream;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.collections.CollectionConverter;
import com.thoughtworks.xstream.io.ExtendedHierarchicalStreamWriterHelper;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

/**
 * Custom list converter to explicitly set the class type
 *
 */
public class ExplicitListConverter extends CollectionConverter {
	
	/**
	 * Element name used for every item when writing; it is not consulted when reading.
	 */
	private String alias;
	/**
	 * Fully qualified name of the class that every item is read back as, regardless of its element
	 * name.
	 */
	private String className;
	
	public ExplicitListConverter(Mapper mapper, Class classType, String alias, String className) {
		super(mapper, classType);
		
		this.alias = alias;
		this.className = className;
	}
	
	public ExplicitListConverter(Mapper mapper, Class classType, String alias) {
		// Without an explicit class name, items are read back as strings.
		this(mapper, classType, alias, "java.lang.String");
	}

	@Override
	protected void writeItem(Object item, MarshallingContext context, HierarchicalStreamWriter writer) {
		// The helper passes the item's runtime class along with the alias, so the writer can
		// record type details where the driver supports them.
		ExtendedHierarchicalStreamWriterHelper.startNode(writer, alias, item.getClass());
		
		context.convertAnother(item);
		writer.endNode();		
	}
	
	@Override
	protected Object readItem(HierarchicalStreamReader reader, UnmarshallingContext context, Object current) {
		try {
			// The class name is looked up on every item, so a wrong name fails only once a list is
			// read; the lookup error is rethrown unchecked.
			Class type = Class.forName(className);
			
			return context.convertAnother(current, type);
		}
		catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
}
