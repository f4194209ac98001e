package filters

/** The editor's filter under the name the apply task imports it by. */
typealias ImageFilter = gpu.ImageFilter
