/*
 * Defines Spring beans for a Jackson provider and a lazily built XML converter, both reading the
 * pretty-print flag from system properties through suppliers. The converter class is loaded by
 * name from the properties. When it is the JAXB/XStream/Jackson converter, its caching, pretty
 * printing and XStream setup are wired here. The XStream setup lambda reads the permission set,
 * which setXstreamPermissions may replace, at the time the lambda runs.
 */
package io.toro.martini.marshaller;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.AnyTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.TypePermission;

import groovy.lang.GroovyClassLoader;

import io.toro.martini.jackson.ESBJacksonProvider;
import io.toro.martini.xml.XMLObjectConverter;
import io.toro.martini.xml.xstream.JaxbXstreamJacksonObjectConverter;
import io.toro.martini.xml.xstream.MapEntryConverter;
import io.toro.properties.ToroProperties;

import java.util.Collections;
import java.util.Set;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Lazy;

/**
 * Spring bean configuration for the JSON and XML marshallers.
 */
public class MarshallerBeanConfig {

	private static final String PRETTY_PRINT_KEY = "marshaller.pretty.print";
	private static final String CACHE_MARSHALLERS_KEY = "marshaller.cache.marshallers";

	private final ToroProperties systemProperties;
	private Set<TypePermission> xstreamPermissions;
	
	public MarshallerBeanConfig(ToroProperties systemProperties) {
		this.systemProperties = systemProperties;
		// Starting empty selects the default rule in objectConverter that allows Groovy-loaded
		// classes.
		xstreamPermissions = Collections.emptySet();
	}
	
	/*
	 * A null set is ignored and keeps the current permissions.
	 */
	public void setXstreamPermissions(Set<TypePermission> xstreamPermissions) {
		if (xstreamPermissions == null) {
			return;
		}
		
		this.xstreamPermissions = xstreamPermissions;
	}

	@Bean
	public ESBJacksonProvider objectMapper() {
		ESBJacksonProvider esbJacksonProvider = new ESBJacksonProvider();
		// The supplier reads the property on each call, defaulting to true, so a changed value
		// applies without rebuilding the bean.
		esbJacksonProvider.setPrettyPrint(() -> systemProperties.getBoolean(PRETTY_PRINT_KEY, true));
		return esbJacksonProvider;
	}

	@Bean
	@Lazy
	public XMLObjectConverter objectConverter() throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		String converterClass = systemProperties.getString("objectConverter.class");
		// A named class that is not an XMLObjectConverter fails here with a ClassCastException.
		XMLObjectConverter converter = (XMLObjectConverter) Class.forName(converterClass).newInstance();
		if (converter instanceof JaxbXstreamJacksonObjectConverter) {
			JaxbXstreamJacksonObjectConverter jaxb = (JaxbXstreamJacksonObjectConverter) converter;
			jaxb.setCacheMarshaller(() -> { return systemProperties.getBoolean(CACHE_MARSHALLERS_KEY, true); } );
			jaxb.setPrettyPrint(() -> { return systemProperties.getBoolean(PRETTY_PRINT_KEY, true); });
			
			jaxb.configureXStream((XStream xstream) -> {
				// ANY takes precedence over every other entry, so a set of {ANY, NONE} still
				// allows all types.
				if (xstreamPermissions.contains(AnyTypePermission.ANY)) {
					xstream.addPermission(AnyTypePermission.ANY);
				} else if (xstreamPermissions.isEmpty()) {
					// XStream's default types, and the classes that the packages' class loaders define
					xstream.addPermission(type -> type != null && type.getClassLoader() instanceof GroovyClassLoader);
				} else {
					// Denies all types first, so only the listed permissions grant access.
					xstream.addPermission(NoTypePermission.NONE);
					for (TypePermission permission : xstreamPermissions) {
						// NONE entries are skipped, so a set of {NONE, X} allows only X.
						if (permission instanceof NoTypePermission) continue;
						xstream.addPermission(permission);
					}
				}
				
				// Registered on every path, whichever permission branch ran.
				xstream.registerConverter(new MapEntryConverter());
				xstream.ignoreUnknownElements("document-types");
			});
		}
		return converter;
	}
	
}
