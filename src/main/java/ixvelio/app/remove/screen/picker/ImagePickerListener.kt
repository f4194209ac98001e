package ixvelio.app.remove.screen.picker

/** The screen the picker grid reports taps to (ImagePickerActivity). */
interface ImagePickerListener
