/*
 * Life-cycle events reported to listeners; PackageManager reports only UNLOAD.
 */
package io.toro.martini.ipackage;

public enum PackageLifecycleEventType {
    UNLOAD
}
