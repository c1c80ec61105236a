// Stand-in for the TORO properties library: ToroProperties kept in a properties file.
package io.toro.properties;

public interface FileBasedToroProperties extends ToroProperties {
}
