package text

/** The editor's side of the text menu (issue 18 adds what the text tool reports). */
interface TextListener
