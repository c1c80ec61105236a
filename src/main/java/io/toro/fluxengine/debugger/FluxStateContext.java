/*
 * Plain record that FluxManager.run fills for each state it enters, stored in the context under
 * the state name. The start time is set before the service call and the end time after it, on
 * success and failure alike.
 */
package io.toro.fluxengine.debugger;

import java.util.Map;

/**
 * One run of a state of a flux context: the input its service got, what it gave or the error, and when.
 */
public class FluxStateContext {

    private String name;
    /**
     * A copy of the context's variables as they were on entering the state.
     */
    private Map<String, Object> input;
    /**
     * The service result, converted to Java objects when it was a GloopModel; it stays null when
     * the state has no service.
     */
    private Object output;
    /**
     * The exception message on failure, or the text "null" when the exception had none; it is
     * unset on success.
     */
    private String error;
    /**
     * Milliseconds since the epoch, from System.currentTimeMillis.
     */
    private long startTime;
    private long endTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, Object> getInput() {
        return input;
    }

    public void setInput(Map<String, Object> input) {
        this.input = input;
    }

    public Object getOutput() {
        return output;
    }

    public void setOutput(Object output) {
        this.output = output;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
