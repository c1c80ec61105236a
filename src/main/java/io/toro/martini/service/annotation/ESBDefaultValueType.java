/*
 * Enumerates three value formats: XML, JSON and RAW.
 */
package io.toro.martini.service.annotation;

public enum ESBDefaultValueType {
    XML, JSON, RAW
}
