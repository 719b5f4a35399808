/*
 * Saves an image downloaded through OkHttp as a JPEG file and hands a shareable Uri back to a
 * suspended coroutine. A transport failure, or any exception while decoding, writing or building
 * the Uri, resumes the continuation with a NetworkError failure. On success it resumes with a
 * FileProvider content Uri on API 24 and later, or a plain file Uri before that.
 */
package com.quadevik.livenews.base.share.manager

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.fenmero.framework.frame.utils.AppUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import network.NetworkError
import app.network.Result2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ImageDownloadCallback(
    private val continuation: CancellableContinuation<Result2<Uri>>,
    private val filePath: String
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        continuation.resume(
            Result2.Failure(NetworkError())
        )
    }

    override fun onResponse(call: Call, response: Response) {
        var fileOutputStream: FileOutputStream? = null
        try {
            val responseBytes = response.body?.byteStream()
            // If the body cannot be decoded, decodeStream gives null, so the compress call below
            // throws and the catch reports a failure.
            val responseBmp = BitmapFactory.decodeStream(responseBytes)
            val destFile = File(filePath)
            val destFileDir = File(filePath)
            if (destFileDir != null && !destFileDir.exists()) {
                // The file is created only when its parent directory exists or can be made. A
                // createNewFile error is only printed, and opening the output stream may still
                // create the file.
                if ((destFileDir.parentFile?.let { it.isDirectory || it.mkdirs() } == true)) {
                    try {
                        destFileDir.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            fileOutputStream = FileOutputStream(destFile)
            responseBmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            if (continuation.isActive) {
                val context = AppUtils.getContext()
                val imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The authority built here has to match a FileProvider registered under that
                    // name, or getUriForFile throws and the share fails.
                    val authority = context.packageName + ".fileProvider"
                    FileProvider.getUriForFile(context, authority, destFile)
                } else {
                    Uri.fromFile(destFile)
                }
                continuation.resume(Result2.Success(imageUri))
            }
        } catch (e: Exception) {
            if (continuation.isActive) {
                continuation.resume(Result2.Failure(NetworkError()))
            }
        } finally {
            response.body?.close()
            fileOutputStream?.flush()
            fileOutputStream?.close()
        }
    }
}
