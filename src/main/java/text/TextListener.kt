package text

import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/** Told when the user picks a text preset in TextMenuView; the editor then adds a text layer in it. */
interface TextListener {
    fun onTextStyleClicked(style: TextStyleBuilder)
}
