package app.ui

/** The name the remove-background use case imports model.ErrorResource by. */
typealias ErrorResource = model.ErrorResource
