/*
 * Enumerates the input field kinds that InputType can select, including NONE.
 */
package io.toro.martini.service.annotation;

public enum InputTypeField {
    TEXT,TEXT_AREA,PASSWORD,BOOLEAN,FILE,NONE;
}
