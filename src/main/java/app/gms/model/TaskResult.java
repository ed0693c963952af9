/*
 * Immutable outcome of a task: a success flag, an optional error message and an optional cause. It
 * has one shared SUCCESS value and factories for failures with or without an exception.
 */
package app.gms.model;

public class TaskResult {
    public final boolean success;
    public final String errorMessage;
    public final Throwable exception;

    public TaskResult(boolean success, String errorMessage, Exception exception){
        this.success = success;
        this.errorMessage = errorMessage;
        this.exception = exception;
    }

    /**
     * Subclasses may override this to compute the message instead of reading the field.
     */
    public String getErrorMessage(){
        return this.errorMessage;
    }

    public static final TaskResult SUCCESS = new TaskResult(true, null, null);

    public static TaskResult failure(String errorMessage){
        return new TaskResult(false, errorMessage, null);
    }

    public static TaskResult failureWithCause(String errorMessage, Exception exception){
        return new TaskResult(false, errorMessage, exception);
    }

}
