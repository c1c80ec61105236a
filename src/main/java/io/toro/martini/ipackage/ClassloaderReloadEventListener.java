/*
 * Callback that receives the package whose class loader was replaced.
 */
package io.toro.martini.ipackage;

/**
 * Told when a package's class loader is replaced.
 */
public interface ClassloaderReloadEventListener {

    void onReload(MartiniPackage martiniPackage);
}
