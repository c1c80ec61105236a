/*
 * Gives the string form that a service name type renders itself as.
 */
package io.toro.martini.service;

public interface ServiceDescriptor {
    String getServiceString();
}
