// Stand-in for the Gloop library's Marshallable: an object that writes itself as one JSON value.
package io.toro.gloop.object;

public interface Marshallable {

    String marshall();
}
