/*
 * Copies an image into a compressor folder in the app cache, then applies each constraint of the
 * caller-patched ConstraintList in list order and returns the final compressed file.
 */
package app.image.compressor

import android.content.Context
import app.image.compress.ConstraintList
import java.io.File
import java.io.File.separator

internal class CompressFileAction(
    private val compressionPatch: (ConstraintList) -> Unit,
    private val context: Context,
    private val imageFile: File,
) {

    operator fun invoke(): File {
        val rules = ConstraintList().also(compressionPatch)
        val directory = context.cacheDir.path +
            separator +
            "compressor" +
            separator
        var tempFile = File(directory + imageFile.name)
        // overwrite = true lets a same-named copy already in the cache folder be replaced.
        imageFile.copyTo(target = tempFile, overwrite = true)
        for (constraint in rules.constraints) {
            // Each pass feeds the previous output back in, so a constraint keeps compressing until
            // canSkip accepts the current file.
            while (!constraint.canSkip(tempFile)) {
                tempFile = constraint.compress(tempFile)
            }
        }
        return tempFile
    }
}
