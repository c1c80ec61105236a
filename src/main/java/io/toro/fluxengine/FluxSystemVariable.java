package io.toro.fluxengine;

/**
 * Defines the system variables used internally by Flux engine
 */
public final class FluxSystemVariable
{
    /**
     * Key under which the Flux package name is stored among Flux system variables.
     */
    public static final String PACKAGE_NAME_KEY = "$fluxPackageName";
}
