/*
 * PackageManager calls before on every listener, then after with the failure, or null when the
 * event succeeded.
 */
package io.toro.martini.ipackage;

/**
 * Told before and after a package goes through a life-cycle event.
 */
public interface PackageLifeCycleListener {

    void before(MartiniPackage martiniPackage, PackageLifecycleEventType eventType, PackageLifecyleErrorConsumer errorConsumer);

    void after(MartiniPackage martiniPackage, PackageLifecycleEventType eventType, Throwable exception,
            PackageLifecyleErrorConsumer errorConsumer);
}
