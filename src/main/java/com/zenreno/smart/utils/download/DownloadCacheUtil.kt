/*
 * Downloads a file from a URL to local storage with resume support, keeping one transfer per URL
 * and recording progress in a SQLite table so an interrupted transfer can continue later. A call
 * to download goes through downloadInternal, which reuses or creates the entity in tasks and
 * checks the stored record against the files on disk. It then either serves an already finished
 * file, resumes from the stored position or starts over. downloadInner issues a ranged OkHttp
 * request on the IO dispatcher, and save writes the body into a ".temp" file through writeToFile,
 * then renames it and copies it to each listener's target path. The interned URL string is the
 * lock shared by downloadInternal, writeToFile, pause and deleteDownload, and the entity's call
 * reference decides which transfer may still change shared state.
 */
package com.zenreno.smart.utils.download

import android.content.ContentValues
import android.net.Uri
import android.text.TextUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.Lazy
import app.logging.Logger
import appstate.ActivityStateHelper
import com.zenreno.smart.utils.download.DownloadDbHelper
import com.zenreno.smart.utils.download.DownloadInfo
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * Single process-wide instance; the constructor is private, so getInstance is the only way to
 * obtain it.
 */
class DownloadCacheUtil private constructor() {
    companion object {

        @JvmStatic
       fun getInstance():DownloadCacheUtil {
            return INSTANCE.value
        }

        /** Reports [progress] of [entity] to its listeners (for ProgressSource). */
        @JvmStatic
        fun updateProgress(util: DownloadCacheUtil, progress: Int, entity: DownloadEntity) {
            entity.progress = progress
            util.updateProgress(progress, entity)
        }

        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls still create one
         * instance.
         */
        private val INSTANCE: Lazy<DownloadCacheUtil> = lazy {
            DownloadCacheUtil()
        }
    }

    /**
     * One OkHttpClient shared by every transfer, built on first use.
     */
    private val client by lazy {
        OkHttpClient()
    }

    /**
     * Writes the body of one transfer into localPath plus ".temp", then finishes, fails or records
     * a pause depending on how far it got; ownCall is the call that produced this body, and the
     * outcome handling is skipped once entity.call points to a newer call.
     */
    private suspend fun save(destination: String, file_name: String, entity: DownloadEntity, responseBody: ResponseBody, lastWritePosition: Long, ownCall: Call) {
        var file_name2= file_name+".temp"

        // For a ranged reply this is the count of remaining bytes, or -1 when the server sends
        // none; the resume branch replaces it with the stored full length.
        var fileLength: Long = responseBody.contentLength()
        val inputStream = responseBody.byteStream()
        val savedDownInfo = entity.savedInfo
        // A fresh start (position 0 or no record) creates a new record and works out the local
        // path; a resume keeps the record and path of the earlier transfer.
        if (lastWritePosition == 0L || savedDownInfo == null) {
            //没有查询到资源
            val downloadInfo = DownloadInfo()
            downloadInfo.url = entity.url
            val ee = destination + File.separator + file_name2
            val fileee = File(ee)
            // The name is adjusted only when no temp file of that exact name exists: a slash would
            // make File treat part of it as a directory, so it is encoded, and cutting to the last
            // 255 characters keeps the ".temp" suffix.
            if (!fileee.exists()){
                file_name2 = file_name2.replace("/".toRegex(), Uri.encode("/"))
                //判断文件名长度
                if(file_name2.length>255){
                    file_name2 = file_name2.substring(file_name2.length-255)
                    Logger.i("DownloadCacheUtil","file name too long $file_name2")
                }
            }
            val file = File(destination, file_name2)
            try {
                // A leftover temp file is removed so a fresh transfer does not keep stale bytes
                // past its new end.
                if (file.exists() && lastWritePosition == 0L) {
                    file.delete()
                }
            } catch (e: Exception) {
            }

            // localPath is the final name; bytes go to localPath plus ".temp" until completion.
            entity.localPath=destination + File.separator + file_name2.removeSuffix(".temp")

            downloadInfo.fileName = file_name
            downloadInfo.fileLength = fileLength
            downloadInfo.fileLocation = entity.localPath
            downloadInfo.position = 0L
            // 写入下载记录
            val values = ContentValues()
            values.put("v_url", downloadInfo.url)
            values.put("i_state", downloadInfo.state)
            values.put("l_position", downloadInfo.position)
            values.put("l_file_length", downloadInfo.fileLength)
            values.put("v_file_name", downloadInfo.fileName)
            val location = downloadInfo.fileLocation
            if (!TextUtils.isEmpty(location)) {
                values.put("v_file_location", location)
            }
            // replace, unlike the update used in updateDatabase, also creates the row when none
            // exists yet.
            downloadDbHelper.database.replace("t_download", null, values)
            entity.savedInfo = downloadInfo
        } else {
            // On resume the stored full length is used so it can be compared with the absolute
            // write position.
            fileLength = savedDownInfo.fileLength
        }
        var fileLocalName = entity.localPath
        // A reused entity may not have localPath set, so the location stored in the record is used
        // instead.
        if(fileLocalName.isNullOrEmpty()){
            fileLocalName=entity.savedInfo?.fileLocation
            entity.localPath=fileLocalName
        }
        // Mode "rwd" writes content synchronously to the device. If opening fails the body stream
        // is closed and the error propagates to downloadInner, which reports it.
        val accessFile = try {
            RandomAccessFile(fileLocalName+".temp", "rwd")
        } catch (e: Exception) {
            inputStream.close()
            throw e
        }

        try {

            val writtenPosition = writeToFile(entity, inputStream, accessFile)
            // A pause followed by a new download replaces entity.call; the older transfer stops
            // here without touching the record, the files or the listeners, and its finally block
            // leaves tasks alone.
            if (entity.call !== ownCall) return

            // Completion requires the absolute written position to equal the full length, or,
            // when the length is unknown, the stream to end without a pause. For
            // example, resuming at 40960 of 102400 means reading 61440 more bytes.
            if (writtenPosition == fileLength || (fileLength < 0 && !entity.isPause)) {
                // State 1 marks the record finished, which downloadInternal later checks against
                // the file length to serve repeat requests without a network call.
                updateDatabase(entity.url, writtenPosition, 1)
                try {
                    // The file is closed before the rename so every written byte is in place when
                    // it takes the final name.
                    accessFile.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val last= File(fileLocalName+".temp")
                last.renameTo(File(fileLocalName.orEmpty()))
                tasks.remove(entity.url)
                // Each listener may have asked for a different target path; the finished file is
                // copied there, replacing any existing file, and a failed copy is reported only to
                // that listener.
                for (listener in entity.listeners) {
                    try {
                        val new_des=fileLocalName
                        if(listener.first!=new_des){
                            File(fileLocalName.orEmpty()).copyTo(File(listener.first), true)
                        }
                        withContext(Dispatchers.Main){
                            listener.second?.onSuccess(listener.first)
                        }
                    }catch (e:Exception){
                        Logger.i("DownloadCacheUtil","save: file copy failed $e")
                        withContext(Dispatchers.Main){
                            listener.second?.onFail("file copy failed")
                        }
                    }

                }
                Logger.i("DownloadCacheUtil",
                    "save success: lastWritePosition = $writtenPosition fileLength = $fileLength url = ${entity.url} " +
                            "filename = ${entity.localPath}")
            } else if(!entity.isPause ){
                Logger.i("DownloadCacheUtil",
                    "save fail: lastWritePosition = $writtenPosition fileLength = $fileLength url = ${entity.url} " +
                            "filename = ${entity.localPath}")
                downloadDbHelper.delete(entity.url)
                tasks.remove(entity.url)
                withContext(Dispatchers.Main){
                    for (listener in entity.listeners) {
                        listener.second?.onFail(null)
                    }
                }
            }else{
                // Paused transfer: the record keeps its stored position for a later resume, and
                // any listeners still registered get onFail(null).
                withContext(Dispatchers.Main){
                    for (listener in entity.listeners) {
                        listener.second?.onFail(null)
                    }
                }
                Logger.i("DownloadCacheUtil",
                    "save pause: lastWritePosition = $writtenPosition fileLength = $fileLength url = ${entity.url} " +
                            "filename = ${entity.localPath}")
            }
        } catch (e: IOException) {
            // 写入出错时标记为暂停状态
            if (entity.call === ownCall) {
                // Passing -1 keeps the stored position, so a write error or a cancelled read
                // leaves a resumable record with state 2.
                updateDatabase(entity.url, -1L, 2)
                withContext(Dispatchers.Main){
                    for (listener in entity.listeners) {
                        listener.second?.onFail(null)
                    }
                }
                tasks.remove(entity.url)
            }
        } finally {
            try {

                // Runs on every outcome, so a finished, failed or paused entity leaves the
                // task map unless a newer transfer has taken it over.
                if (entity.call === ownCall) tasks.remove(entity.url)
                inputStream.close()
                accessFile.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Opened on first use; its database property is used directly for the insert and update
     * statements.
     */
    private val downloadDbHelper by lazy {
        DownloadDbHelper()
    }


    /**
     * Each listener gets its own launch on the main thread; the pause check happens before
     * launching, so a value already posted can still arrive after a pause.
     */
    private fun updateProgress(currentProgress: Int, entity: DownloadEntity) {

        for (listener in entity.listeners) {
            //暂停下载时，也不再回调进度百分比
            if (entity.isPause) {
                continue
            }
            GlobalScope.launch(Dispatchers.Main){
                listener.second?.onProgress(currentProgress)
            }
        }
    }

    /**
     * The code here posts these callbacks to the main thread, except for the already-finished and
     * empty-file-name paths of downloadInternal, which call them on the caller's thread.
     */
    interface OnDownloadListener {
        fun onSuccess(path: String)
        fun onFail(errorInfo: String?)
        fun onProgress(progress: Int)
        fun onStart()
    }

    //文件
    inner class DownloadEntity(val url: String) {

        /**
         * Final path of the finished file, set when a fresh transfer starts in save.
         */
        var localPath: String?=null

        // 注册的监听器  可以注册多个 通过 downloadPath
        var listeners = CopyOnWriteArrayList<Pair<String, OnDownloadListener?>>()

        // 请求  用于暂停
        var call: Call? = null

        //文件记录信息  进度..
        var savedInfo: DownloadInfo? = null
           //@Volatile 确保线程都能表取到最新的值
        @Volatile
        var isPause: Boolean = true

        @Volatile
        var state: Int = 0

        /**
         * Byte offset of the most recent ranged request, set by downloadInner.
         */
        var  rangeStart:Long =0

        /** Last percentage reported to the listeners (ProgressSource reports only changes). */
        @Volatile
        var progress: Int = 0

        override fun toString(): String {
            val sb = StringBuilder()
            sb.append("Entity(")
                .append("listener=").append(listeners)
                .append(", call=").append(call)
                .append(", savedDownInfo=").append(savedInfo)
                .append(", isPause=").append(isPause)
                .append(", localDestination=").append(localPath)
                .append(")")
            return sb.toString()
        }


    }
    /**
     * Running or paused transfers keyed by URL. An entry is removed on success, failure or
     * restart; a paused entry stays only if its transfer ended before save ran, since save's
     * finally removes it otherwise.
     */
    val tasks = ConcurrentHashMap<String, DownloadEntity>()

    /**
     * Registers listener for url and starts, resumes or serves the download; enqueue matters only
     * when a transfer is already running, where true adds the listener at the head of the list and
     * false drops it.
     */
    fun downloadInternal(url: String, destination: String?, fileName: String,listener: OnDownloadListener?, enqueue: Boolean) {
        // Without a destination the app's external files directory is used; the !! throws when it
        // is unavailable and the catch falls back to internal storage.
        val destination2: String = if(destination.isNullOrEmpty()){
            try {
                ActivityStateHelper.appContext().getExternalFilesDir(null)!!.absolutePath+File.separator+"file_downloader"
            }catch (e:Exception){
                ActivityStateHelper.appContext().filesDir.absolutePath + File.separator + "file_downloader"
            }
        } else {
            destination
        }

        // Interning makes every call for the same URL text lock the same object, so two callers
        // cannot both find the task paused and start two transfers.
        synchronized(url.intern()) {
            //查看是否存在该任务并且正在下载，否则则认为是首次下载
            val task = tasks[url]
            if (task != null && !task.isPause) {
                Logger.w("DownloadCacheUtil","download:  $url is downloading,please don't repeat to download")
                if (enqueue) {
                    tasks[url]?.listeners?.add(0, Pair(destination2 + File.separator + fileName,listener))
                }
                return
            }
            // A paused entity is reused with its remaining listeners; clearing isPause is what
            // makes later callers join instead of starting again.
            if (tasks[url] == null) {
                tasks[url] = DownloadEntity(url)
            }
            //设置标识为需要下载
            tasks[url]?.isPause = false
            tasks[url]?.listeners?.add(Pair(destination2 + File.separator + fileName,listener))

            val dir = File(destination2)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
        // Read outside the lock, so it is null if another thread removed the entry meanwhile.
        val entity = tasks[url]

        if (entity != null) {
            // With no file name, every listener on the entity, including earlier ones, gets onFail
            // on the calling thread.
            if (TextUtils.isEmpty(fileName)) {
                // 如果获取不到文件名
                for (listener in entity.listeners) {
                   listener.second?.onFail("无法解析文件名称")
                }
                tasks.remove(entity.url)
            } else {
                // A stored location from a previous transfer takes precedence over destination and
                // fileName.
                val savedInfo = downloadDbHelper.selectByUrl(entity.url)
                entity.savedInfo = savedInfo
                var path: String? = savedInfo?.fileLocation
                if (path == null) {
                    path = destination2 + File.separator + fileName
                }

                val file = File(path)
                val file_temp = File(path+".temp")

                //不存在文件与临时文件则认为删除了手机内文件或第一次下载
                if (!file.exists()&&!file_temp.exists()) {
                    Logger.i("DownloadCacheUtil","==文件不存在=")
                    downloadDbHelper.delete(entity.url)
                    entity.savedInfo = null
                    downloadInner(entity, 0L,destination2,fileName)
                } else if (savedInfo != null) {
                    // A finished record is trusted only if the final file still has the stored
                    // length; for example, a stored 102400 with a 102400-byte file is served by
                    // copying, with no request.
                    if (savedInfo.state == 1) {
                        //数据库状态为已成功但是实际开始位置与文件流实际大小不等，则认为删除了内部存储卡文件
                        if (savedInfo.fileLength == file.length() ) {
                            tasks.remove(entity.url)
                            for (listener in entity.listeners) {
                                try {
                                    if(path!=listener.first){
                                        File(path).copyTo(File(listener.first), true)
                                    }
                                    Logger.i("DownloadCacheUtil","save: file copy success")
                                    listener.second?.onSuccess(listener.first)
                                }catch (e:Exception){
                                    Logger.i("DownloadCacheUtil","save: file copy failed $e")
                                    listener.second?.onFail("file copy failed")

                                }

                            }
                        } else {
                            restartDownload(entity)
                        }
                    } else {
                        //数据库状态标识为未成功，但数据库记录的开始位置与文件流大小不等，认为网络不好或暂停时强行退出造成的数据不同步，之后重新下载
                        val position = savedInfo.position
                        if (position < savedInfo.fileLength &&
                            position <= file_temp.length()) {
                            downloadInner(entity, position,destination2,fileName)
                        } else {
                            restartDownload(entity)
                        }
                    }
                } else {
                    // Files exist but there is no record: start from zero; save removes a leftover
                    // temp file.
                    downloadInner(entity, 0L,destination2,fileName)
                }
            }
        }
    }

    /**
     * Drops the record and the task, then calls download again for each listener's own target
     * path; the first call creates a fresh entity starting at zero, and later ones join it as
     * listeners because it is already running.
     */
    private fun restartDownload(entity: DownloadEntity) {
        downloadDbHelper.delete(entity.url)
        tasks.remove(entity.url)
        for (listener in entity.listeners) {
            val file=File(listener.first)
            val parent=file.parent
            val name=file.name
            download(entity.url,parent,name,listener.second)
        }
    }

    /**
     * Copies the body into the file from the stored position and returns the absolute position
     * reached; a pause stops it before the next chunk is written.
     */
    private fun writeToFile(entity: DownloadEntity, inputStream: InputStream, randomAccessFile: RandomAccessFile): Long {
        val cache = 32 * 1024
        val buffer = ByteArray(cache)
        var len = 0
        var lastWritePosition = entity.savedInfo?.position?:0L
        randomAccessFile.seek(lastWritePosition)
        while (inputStream.read(buffer).also { len = it } != -1) {
            if (entity.isPause) {
                return lastWritePosition
            }
            // Checking again under the URL lock means a pause holding that lock completes before
            // this chunk is written.
            synchronized(entity.url.intern()) {
                if (entity.isPause) {
                    Logger.i("DownloadCacheUtil","writeToFile: pause = ${entity.isPause} url = ${entity.url} ")
                    return lastWritePosition
                }
            }
            randomAccessFile.write(buffer, 0, len)
            // The stored position is the one before this chunk, so the record trails the file by
            // one chunk: after two full 32768-byte chunks it says 32768 while the file holds
            // 65536, which the resume check position <= temp length accepts.
            updateDatabase(entity.url,lastWritePosition,0)
            lastWritePosition += len.toLong()
            entity.savedInfo?.position = lastWritePosition
        }
        return lastWritePosition

    }

    /**
     * Changes only an existing row; a position of 0 or -1 leaves l_position unchanged. States used
     * here: 0 writing, 1 finished, 2 paused or failed.
     */
    fun updateDatabase(url: String, lastWritePosition: Long, state: Int) {
        val values = ContentValues()
        values.put("i_state", state)
        if (lastWritePosition > 0L) {
            values.put("l_position", lastWritePosition)
        }
        downloadDbHelper.database.update("t_download", values, "v_url = ? ", arrayOf(url))
    }

    fun download(url: String, destination: String?,  fileName: String,listener: OnDownloadListener?) {
        downloadInternal(url, destination, fileName,listener,true)
    }

    /**
     * entity.call is replaced before launching, so an older transfer of this entity sees that it
     * is stale; the blocking execute runs on the IO dispatcher.
     */
    private fun downloadInner(downloadEntity: DownloadEntity,lastWritePosition: Long,destination: String, filename: String) {
        //构建请求，并指定请求位置
        val builder = Request.Builder()
        downloadEntity.rangeStart=lastWritePosition
        builder.addHeader("Range", "bytes=" + lastWritePosition + "-")
        val request = builder.url(downloadEntity.url).build()
        val call = client.newCall(request)
        downloadEntity.call = call
        GlobalScope.launch(Dispatchers.IO){
            try {
                val response = call.execute()
                // An error answer (404, 500, ...) holds no file: the download fails.
                check(response.isSuccessful) { response.close(); "HTTP ${response.code}" }
                val body = response.body
                if (body != null) {
                    save(destination, filename, downloadEntity, body, lastWritePosition, call)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A paused download keeps its task; any other failure is told to the callers.
                if (!downloadEntity.isPause && downloadEntity.call === call) {
                    tasks.remove(downloadEntity.url)
                    withContext(Dispatchers.Main) { downloadEntity.listeners.forEach { it.second?.onFail(e.message) } }
                }
            }
        }

    }

    /**
     * Keeps the record resumable with state 2; listeners are cleared before the cancel, so the
     * failure that the cancelled read raises in save reaches no listener registered until then.
     */
    fun pause(url: String) {
        Logger.i("DownloadCacheUtil","------pause----->$url")
        synchronized(url.intern()) {
           val task=tasks[url]
            if (task != null) {
                task.isPause = true
                task.listeners.clear() // 清除监听器
                task.call?.cancel() // 取消请求
                updateDatabase(url, -1L,2)
            }

        }
    }

    /**
     * Same steps as pause for every entry, but without taking the per-URL locks.
     */
    fun pauseAll() {
        tasks.forEach{
            val url = it.key
            val task = it.value
            task.isPause = true
            task.listeners.clear() // 清除监听器
            task.call?.cancel() // 取消请求
            updateDatabase(url, -1L,2)
        }

    }

    /**
     * Uses the live entity's in-memory position, which runs ahead of the record, and otherwise the
     * stored record; either counts only while the final or temp file exists, and any error or
     * missing data gives 0.
     */
    fun getProgress(url: String): Int {
        try {
            //如果文件任务队列中有该资源,直接返回进度
            val task = tasks[url]
            if (task != null) {
                val info = task.savedInfo
                if (info != null && (File(info.fileLocation.toString() ).exists() ||
                            File(info.fileLocation+".temp" ).exists())) {
                    val cur = info.position
                    val total = info.fileLength
                    // Integer percent: 40960*100/102400 = 40. A zero or unknown (-1) total
                    // yields 0.
                    return if (total > 0) (cur * 100 / total).toInt() else 0
                }
            }

            val ll = downloadDbHelper.selectByUrl(url)
            if (ll != null) {
                if( (File(ll.fileLocation.toString() ).exists() ||
                            File(ll.fileLocation+".temp" ).exists()) ) {
                    val cur = ll.position
                    val total = ll.fileLength
                    return if (total > 0) (cur * 100 / total).toInt() else 0
                }
            }

        }catch (e:Exception){
            Logger.i("DownloadCacheUtil","判断文件exists错误")
        }
        return 0
    }

    /**
     * Cancels any transfer and deletes the final file, the temp file and the record; the entry
     * itself is not removed from tasks here, only paused with no listeners.
     */
    fun deleteDownload(url:String){
        synchronized(url.intern()) {
            val entity = tasks[url]
            // A finished download has left the task map, so its path comes from its record.
            val filePath = if(entity!=null){
                entity.isPause= true
                entity.listeners.clear()
                entity.call?.cancel()
                entity.localPath
            } else downloadDbHelper.selectByUrl(url)?.fileLocation
            if(filePath!=null){
                File(filePath).delete()
                File(filePath+".temp").delete()
            }

            downloadDbHelper.delete(url)
        }
    }




}
