/*
 * Downloads a file from the API into a "videos" folder under the app's files directory, naming it
 * with the current millisecond time plus ".mp4". Returns the saved path, or null when the response
 * has no body.
 */
package app.remove.jobs

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

internal class VideoDownloadTask(private val repository: ResultSaver, private val path: String) {

    suspend operator fun invoke(): String? {
        val body = repository.apiService.downloadFile(path).body() ?: return null

        val dirPath = repository.context.filesDir.absolutePath + "/videos"
        val file = File(dirPath)
        if (!file.exists()) {
            file.mkdir()
        }
        val savePath = "$dirPath/${System.currentTimeMillis()}.mp4"

        // The input stream is kept outside the try so finally closes it even if writing fails; use
        // closes the output stream.
        var inputStream: InputStream? = null
        try {
            val stream = body.byteStream()
            inputStream = stream
            FileOutputStream(savePath).use { outputStream ->
                val buffer = ByteArray(4 * 1024)
                // Copies in 4 KiB chunks until read returns -1 at end of stream.
                while (true) {
                    val byteCount = stream.read(buffer)
                    if (byteCount == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, byteCount)
                }
                outputStream.flush()
            }
        } finally {
            inputStream?.close()
        }
        return savePath
    }
}
