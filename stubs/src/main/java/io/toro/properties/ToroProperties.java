// Stand-in for the TORO properties library: a commons-configuration2 Configuration with per-key comments.
package io.toro.properties;

import java.util.Optional;

import org.apache.commons.configuration2.Configuration;

public interface ToroProperties extends Configuration {

    void setComment(String key, String comment);

    Optional<String> getComment(String key);
}
