package graphics

/** The editor's side of the graphic layers on the canvas (issue 18 adds what the layers report). */
interface GraphicListener
