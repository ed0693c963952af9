/*
 * Declares IMallPluginDownloadManager as an interface with no members.
 */
package com.zenreno.smart.model

interface IMallPluginDownloadManager {
}
