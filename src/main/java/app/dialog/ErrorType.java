package app.dialog;

/** What ErrorDialogFragment2 reports: no connection (its layout's own text) or a server error. */
public enum ErrorType {
    INTERNET,
    API
}
