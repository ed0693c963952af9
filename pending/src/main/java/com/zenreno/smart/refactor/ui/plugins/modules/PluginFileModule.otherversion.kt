/*
 * Writes the app log entries for a time range into a cache file and adds the plugin log files from
 * a folder under the files directory. It zips them into a file named from the device serial,
 * version and middle time, uploads the zip, then deletes it. The V2 form instead calls the native
 * single-folder upload once per folder name.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

// Members of PluginFileModule (src) that need another version's log stack (LoggerFactory, MobileApi, ZipUtils,
// DeviceSnGenerator, callNative); FileModule's log uploads go through the build's own upload instead. Moved here verbatim.


    /**
     * 生成AppLog和插件日志, 并上传至服务器
     *
     * @param startTime 日志开始时间
     * @param endTime 日志结束时间
     * @param logFolder 日志文件夹路径
     */
    suspend fun uploadAppAndPluginLog(
        startTime: Int,
        endTime: Int,
        logFolder: String
    ) = rrRunCatching {
        withContext(scope) {
            //获取app运行log
            val appLogList: List<Pair<Int, String>> = LoggerFactory.createLoggerLogIMp().getLogInfo(
                LoggerFactory.LOG_APP,
                startTime,
                endTime
            )

            val appLogFile = File(context.cacheDir.toString() + "/appLogFile.rrlog")
            //生成log文件
            val fos = FileOutputStream(appLogFile)
            try {
                //使用FileChannel将字节缓冲区中的内容一次性写入硬盘，提高写入性能
                val fileChannel = fos.channel
                // The buffer holds 2,048,000 bytes. A larger encoded log overflows it, and the
                // exception is caught and printed, so the app log file may be left unwritten.
                val buffer = ByteBuffer.allocate(100 * 1024 * 10 * 2)
                val stringBuilder = StringBuilder()
                for (item in appLogList) {
                    // Each entry becomes one line, so (3, "boot") is written as "3----boot\r\n".
                    stringBuilder.append(item.first.toString() + "----" + item.second + "\r\n")
                }
                val utf8Data = StandardCharsets.UTF_8.encode(stringBuilder.toString())
                buffer.clear()
                while (utf8Data.hasRemaining()) {
                    buffer.put(utf8Data.get())
                }
                buffer.flip()
                fileChannel.write(buffer)
                fos.close()
                stringBuilder.setLength(0)

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                fos.close()
            }

            //获取插件日志
            val path = resolveInside(context.filesDir.absolutePath, "/" + logFolder).path
            val bundleRootDir: File = File(
                path,
                "/.debug/.logs",
            )
            val files: Array<File>? = bundleRootDir.listFiles()

            val logFileList: MutableList<File> = ArrayList()
            logFileList.add(appLogFile)
            // listFiles returns null when the log folder is missing. A missing or empty folder
            // therefore ends the run here, before anything is zipped or uploaded.
            if (files == null || !files.isNotEmpty()) {
                throw Exception("没有找到日志文件,已为您上传app日志")
            }

            logFileList.addAll(files)

            // For times 100 and 200 the name ends in "_log_150.zip". The sum is Int arithmetic, so
            // very large times wrap before they are halved.
            val fileName = (context.filesDir.toString() + "/files/" + DeviceSnGenerator.obtain()
                + "_" + RLOG_APK_VERSION + "_log_" + (startTime + endTime) / 2
                + ".zip")
            val destinationFile = File(fileName)
            ZipUtils.zipFiles(logFileList, destinationFile)
            //上传日志
            MobileApi.getInstance().uploadLog(fileName)
            //删除压缩包
            File(fileName).delete()
            Result.success(Unit)
        }
    }

    /**
     * 生成AppLog和插件日志, 并上传至服务器 V2
     *
     * @param logFolders 日志文件夹路径
     * @param startTime 日志开始时间
     * @param endTime 日志结束时间
     */
    suspend fun uploadAppAndPluginLogV2(
        logFolders: ReadableArray,
        startTime: Int,
        endTime: Int
    ) = rrRunCatching {
        withContext(scope) {
            // An empty array makes no native calls and still returns success.
            for (i in 0 until logFolders.size()) {
                val folderName = logFolders.getString(i)
                callNative(PluginInfo.FILE_PLUGIN, "uploadAppAndPluginLogSingle", folderName)
            }
            Result.success(Unit)
        }
    }
