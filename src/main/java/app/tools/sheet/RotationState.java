package app.tools.sheet;

/** Whether the home add button is turned (ROTATED: its + shows as a close cross while the tools sheet is open). */
public enum RotationState {
    NORMAL,
    ROTATED
}
