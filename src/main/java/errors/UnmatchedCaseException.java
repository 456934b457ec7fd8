package errors;

/**
 * A value no case of a switch handles.
 */
public final class UnmatchedCaseException extends RuntimeException {
}
