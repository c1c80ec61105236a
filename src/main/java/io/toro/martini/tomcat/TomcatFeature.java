/*
 * Gives a package its servlet context; EmbeddedTomcat returns null before starting.
 */
package io.toro.martini.tomcat;

import javax.servlet.ServletContext;

/**
 * The web feature of a package: the servlet context it is served in.
 */
public interface TomcatFeature {

    ServletContext getServletContext();
}
