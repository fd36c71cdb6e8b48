/*
 * Downloads a URL into the app's audioPath folder after asking for storage permission, then
 * reports the saved path or a failure to a DownloadListener. Both downloadImg and downloadFile
 * follow the same path. The permission callback creates the folder and picks a file name. It
 * returns early if that file already exists; otherwise it queues an OkHttp request and streams the
 * response to disk. downloadImg names files by the millisecond clock plus .png and passes the
 * written file to FileUtil.refreshBitmap2System, while downloadFile names them from the title plus
 * .mp3 and deletes the file when writing fails. Every listener call and toast is posted through
 * runOnUiThread.
 */
package com.aldarex.wialdf.fthree.util

import android.Manifest
import android.app.Activity
import android.widget.Toast
import com.aldarex.wialdf.fthree.App
import com.quexin.pickmedialib.utils.permission.MyPermissionsUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownloadUtil {
    companion object {
        fun downloadImg(
            activity: Activity,
            sourceUrl: String,
            listener: DownloadListener
        ) {
            // The download work starts only from havePermission; noPermission just reports fail,
            // with no toast.
            MyPermissionsUtils.requestPermissionsTurn(
                activity, "需要存储权限，用于下载",
                object : MyPermissionsUtils.HavePermissionListener {
                    override fun havePermission() {
                        // mkdirs also creates missing parent folders; its result is not checked,
                        // so a folder that cannot be made surfaces later as a FileOutputStream
                        // exception in the catch block.
                        val audioFile = File(App.getContext().audioPath)
                        if (!audioFile.exists()) {
                            audioFile.mkdirs()
                        }
                        val fileName = System.currentTimeMillis().toString() + ".png"
                        val destAddr = App.getContext().audioPath + fileName
                        // An existing file counts as already downloaded: success is reported with
                        // its path and no request is made.
                        if (File(destAddr).exists()) {
                            activity.runOnUiThread(Runnable {
                                listener.success(destAddr)
                            })
                            return
                        }
                        val request = Request.Builder().url(sourceUrl).build()
                        val client = OkHttpClient()
                        val dCall = client.newCall(request)
                        // enqueue runs the request asynchronously and calls back on an OkHttp
                        // worker thread, which is why every result is posted through runOnUiThread
                        // before the listener or a Toast is touched.
                        dCall.enqueue(object : Callback {
                            // Only transport-level failures such as no connection, timeout or
                            // cancel land here; HTTP error statuses still arrive in onResponse.
                            override fun onFailure(call: Call, p: IOException) {
                                activity.runOnUiThread(Runnable {
                                    listener.fail()
                                    Toast.makeText(App.getContext(), "下载失败", Toast.LENGTH_LONG).show()
                                })
                            }

                            override fun onResponse(call: Call, response: Response) {
                                var inputStream: InputStream? = null
                                // This is a 2 KiB copy buffer, and read may fill less than all of
                                // it, so each pass writes only the first len bytes. For a
                                // 5000-byte body the reads return 2048, 2048, 904 and then -1,
                                // which ends the loop.
                                val buffer = ByteArray(2 * 1024)
                                var len: Int? = null
                                var outputStream: FileOutputStream? = null
                                val file = File(destAddr)
                                try {
                                    // A non-success status such as 404 becomes an IOException, so
                                    // it takes the same catch path as a write error and never
                                    // reports success.
                                    if (!response.isSuccessful) throw IOException("HTTP " + response.code())
                                    inputStream = response.body()?.byteStream()
                                    outputStream = FileOutputStream(file)
                                    // The also block stores each read count in len before the -1
                                    // comparison, so the write below uses the count from this same
                                    // read.
                                    while ((inputStream?.read(buffer).also {
                                            if (it != null) {
                                                len = it
                                            }
                                        }) != -1) {
                                        outputStream?.write(buffer, 0, len ?: 0)
                                    }
                                    outputStream?.flush()
                                    // This runs after flush so the file is complete when it is
                                    // handed over; if this call throws, the catch reports fail
                                    // even though the file was written.
                                    FileUtil.refreshBitmap2System(
                                        activity,
                                        file,
                                        fileName
                                    )
                                    activity.runOnUiThread(Runnable {
                                        listener.success(destAddr)
                                    })
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    activity.runOnUiThread(Runnable {
                                        listener.fail()
                                        Toast.makeText(
                                            App.getContext(),
                                            "下载失败",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    })
                                } finally {
                                    // Each stream is closed in its own try, so an exception from
                                    // one close does not skip the other.
                                    try {
                                        inputStream?.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                    try {
                                        outputStream?.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        })
                    }

                    override fun noPermission() {
                        activity.runOnUiThread(Runnable {
                            listener.fail()
                        })
                    }
                },
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        }

        fun downloadFile(
            activity: Activity,
            sourceUrl: String,
            title: String,
            listener: DownloadListener
        ) {
            MyPermissionsUtils.requestPermissionsTurn(
                activity,
                "需要存储权限，用于下载",
                object : MyPermissionsUtils.HavePermissionListener {
                    override fun havePermission() {
                        //文件路径不存在则创建目录
                        val audioFile = File(App.getContext().audioPath)
                        if (!audioFile.exists()) {
                            audioFile.mkdirs()
                        }
                        // The title alone decides the name, e.g. title "intro" gives intro.mp3, so
                        // a later call with the same title finds the file and returns its path
                        // without downloading.
                        val fileName = String.format("%s.mp3", title)
                        val destAddr = App.getContext().audioPath + fileName
                        if (File(destAddr).exists()) {
                            activity.runOnUiThread(Runnable {
                                listener.success(destAddr)
                            })
                            return
                        }
                        val request = Request.Builder().url(sourceUrl).build()
                        val client = OkHttpClient()
                        val dCall = client.newCall(request)
                        dCall.enqueue(object : Callback {
                            override fun onFailure(call: Call, p: IOException) {
                                activity.runOnUiThread(Runnable {
                                    listener.fail()
                                    Toast.makeText(activity, "下载失败", Toast.LENGTH_LONG).show()
                                })
                            }

                            override fun onResponse(call: Call, response: Response) {
                                var inputStream: InputStream? = null
                                val buffer = ByteArray(2 * 1024)
                                var len: Int?
                                var outputStream: FileOutputStream? = null
                                val file = File(destAddr)
                                try {
                                    // As in downloadImg, a non-success status is routed to the
                                    // catch path, which here also removes the file.
                                    if (!response.isSuccessful) throw IOException("HTTP " + response.code())
                                    inputStream = response.body()?.byteStream()
                                    outputStream = FileOutputStream(file)
                                    while (inputStream?.read(buffer).also { len = it } != -1) {
                                        outputStream?.write(buffer, 0, len ?: 0)
                                    }
                                    // outputStream cannot be null here, because the constructor
                                    // above either assigned it or threw.
                                    outputStream!!.flush()
                                    activity.runOnUiThread(Runnable {
                                        listener.success(destAddr)
                                    })
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    // A partial file would be taken as downloaded by the next call.
                                    file.delete()
                                    activity.runOnUiThread(Runnable {
                                        listener.fail()
                                        Toast.makeText(activity, "下载失败", Toast.LENGTH_LONG).show()
                                    })
                                } finally {
                                    try {
                                        inputStream?.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                    try {
                                        outputStream?.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        })
                    }

                    override fun noPermission() {
                        activity.runOnUiThread(Runnable {
                            listener.fail()
                        })
                    }
                },
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        }

    }
}
