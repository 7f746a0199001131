/*
 * Groups unrelated static helpers in the companion: MIME and URI prefix checks, lookup-table
 * conversions, a trie-based phonetic key builder, a binary search over a KeyIndex, token name
 * tables, a list joiner and a size-capped file logger. The logger's state lives in the mutable
 * logDir, logFileName and logPrefix fields, which writeLog reads on every call. logThrowable turns
 * a stack trace into one entry and hands it to writeLog under the same companion lock. The
 * instance side implements four interfaces with minimal behavior.
 */
package app.util

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import json.ByteLookup
import bytes.KeyIndex
import util.AgeUtils
import lookup.HexTrie
import trie.TrieNode
import app.data.MapSupplier
import app.data.Releasable
import core.Clearable
import convert.Converter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class MediaUtils() : MapSupplier, Clearable, Releasable, Converter {
    /**
     * The Int argument is not used; this constructor just delegates to the primary one.
     */
    constructor(i: Int) : this()

    /**
     * ByteArray keys compare by identity, so two arrays with equal contents are separate keys.
     * ConcurrentHashMap also rejects null keys and values.
     */
    override fun createMap(): Map<ByteArray, Long> =
        ConcurrentHashMap()


    /**
     * This is an unchecked cast: null returns null, a ByteArray comes back as is, and any other
     * type throws ClassCastException.
     */
    override fun apply(input: Any?): ByteArray? = input as ByteArray?

    override fun release() {}
    override fun reset() {}


    companion object {
        var logDir: String = ""
        var logFileName: String = ""
        var instance: MediaUtils? = null

        var logPrefix: String = ""

        /**
         * Created eagerly when the companion is first initialized.
         */
        val sharedInstance = MediaUtils()

        /**
         * The lock is the companion object, which writeLog also synchronizes on, so the nested
         * call re-enters the same lock.
         */
        @Synchronized
        fun logThrowable(tr: Throwable?){
            val errorList: ArrayList<String> = arrayListOf<String>()
            // A null throwable still adds one entry, so a line with the prefix is still written.
            errorList.add(tr?.let { throwable ->
                val writer = StringWriter()
                throwable.printStackTrace(PrintWriter(writer))
                writer.toString()
            } ?: "")
            writeLog(errorList)
        }


        fun charToByte(c: Char): Byte {
            // Codes from 126 upward return 0 without touching the table. Lower codes index
            // ByteLookup.charToToken directly.
            return if (c.code < 126) ByteLookup.charToToken[c.code] else 0
        }

        /*-------根据mime判断媒体类型-------*/
        fun getTrackType(mime: String?): Int {
            // A null or empty mime, or any prefix other than video or audio, gives 1. For example,
            // "video/mp4" gives 2 and "audio/aac" gives 3.
            return if (TextUtils.isEmpty(mime)) {
                1
            } else if (mime!!.startsWith("video")) {
                2
            } else if (mime.startsWith("audio")) {
                3
            } else {
                1
            }
        }

        fun getSecurityCategoryName(securityCategory: Int): String {
            // Only categories 5 and 6 have names. Any other value throws IllegalArgumentException
            // instead of returning a default.
            return when (securityCategory) {
                5 -> "qTESLA-p-I"
                6 -> "qTESLA-p-III"
                else -> throw IllegalArgumentException("unknown security category: $securityCategory")
            }
        }
        fun isSamsungOrLge(): Boolean {
            // The manufacturer is lowercased with Locale.ENGLISH so the device locale cannot
            // change the casing. It must then equal one of the two names exactly, and a null
            // manufacturer matches neither.
            return (Build.MANUFACTURER?.lowercase(Locale.ENGLISH) ?: "") == "lge" || (Build.MANUFACTURER?.lowercase(
                Locale.ENGLISH
            ) ?: "") == "samsung"
        }
        /**
         * Builds a short key by taking, from each start position, the longest run of characters
         * the trie maps to a value, appending initials from that value, and resuming after the
         * run. Unmatched characters are kept only if they are letters. It stops once four or more
         * characters are collected, so a multi-initial match can push the key past four. Empty
         * input returns an empty key.
         */
        fun toPhoneticKey(str: String): String{
            val phoneticSb = StringBuilder()
            val codeTable = HexTrie.DefaultTrie.instance
            val chars = str.toCharArray()
            var start = 0
            while (start < chars.size) {

                var curNode: TrieNode? = codeTable.root
                var tempNode: TrieNode?
                var deep = start
                var curIdx: Int
                var get: String? = null
                curIdx = start
                // Follow the longest path through the trie, remembering the last node that holds a value
                while (true) {
                    // Trie keys are the uppercase hex of the character code; for example, 'A' (65)
                    // becomes "41".
                    val key = Integer.toHexString(chars[curIdx].code).uppercase()
                    tempNode = curNode!!.children[key]
                    curNode = null
                    if (tempNode != null) {
                        val cd = tempNode.value
                        if (cd != null) {
                            get = cd
                            // deep records the last character that completed a value, so a longer
                            // partial path with no value does not extend the match.
                            deep = curIdx
                        }
                        curNode = tempNode.next
                    }
                    if (++curIdx >= chars.size || curNode == null) {
                        break
                    }
                }
                if (get == null) {
                    if (Character.isLetter(chars[start])) {
                        phoneticSb.append(chars[start])
                    }
                } else {

                    // The value is read as a bracketed, comma-separated list, and each piece
                    // contributes its first character. For example, "[ab,cd]" gives "ac" for a
                    // multi-character match.
                    for (s in get.substring(get.indexOf("[") + 1, get.lastIndexOf("]"))
                        .split(",").dropLastWhile { it.isEmpty() }) {
                        phoneticSb.append(s[0])
                        // A single-character match contributes only the first piece's initial.
                        if (start == deep) {
                            break
                        }
                    }
                }
                if (phoneticSb.length >= 4) {
                    break
                }

                // With no match, deep still equals start, so the scan advances one character.
                // After a match it skips the whole matched run.
                start = deep + 1
            }
           return phoneticSb.toString()
        }


        fun isContentUri(uri: String?): Boolean{
            return if (TextUtils.isEmpty(uri)) false else uri!!.startsWith("content://")
        }


        fun isAudioMime(mime: String?): Boolean{
            return mime != null && mime.startsWith("audio")
        }

        fun isBmpMime(mimeType: String?): Boolean{
            return if (TextUtils.isEmpty(mimeType)) false else mimeType!!.startsWith("image/bmp") || mimeType.startsWith(
                "image/x-ms-bmp"
            ) || mimeType.startsWith("image/vnd.wap.wbmp")
        }

        fun isGifMime(mime: String?): Boolean{
            // This is an exact comparison with two casings only, so "Image/gif" or a value with
            // parameters returns false.
            return mime != null && ("image/gif" == mime || "image/GIF" == mime)
        }

        fun isHttpUrl(uri: String?): Boolean{
            return if (TextUtils.isEmpty(uri)) {
                false
            } else {
                uri!!.startsWith("http") || uri.startsWith("https")
            }
        }


        fun isImageMime(mime: String?): Boolean{
            return mime != null && mime.startsWith("image")
        }

        fun isVideoMime(mime: String?): Boolean{
            return mime != null && mime.startsWith("video")
        }

        fun isMediaStoreUri(u: Uri?): Boolean{
            // Both scheme and authority must match exactly, so URIs from other providers return
            // false.
            return u != null && "content" == u.scheme && "media" == u.authority
        }

        /**
         * Listed codes step to the next number; for example, 952 gives 953. Any other value,
         * including 953 and 1006, gives 0.
         */
        fun Int.nextVersionCode(): Int{
            return when (this) {
                0 -> 1
                950 -> 951
                951 -> 952
                952 -> 953
                1001 -> 1002
                1002 -> 1003
                1003 -> 1004
                1004 -> 1005
                1005 -> 1006

                else -> 0
            }
        }

        /**
         * Searches the first segments.size entries of directory, which must be ascending, for
         * keyIndex + 1. It returns that entry's position, or the insertion point when the value is
         * absent. For example, with directory [2, 5, 9], keyIndex 4 finds 5 at index 1, while
         * keyIndex 5 looks for 6, ends with low 2, and returns 2.
         */
        fun KeyIndex.binarySearchIndex(keyIndex: Int): Int {
            var low = 0
            var high: Int = segments.size - 1
            var mid: Int
            var ret: Int
            while (true) {
                if (low <= high) {
                    // The + operator binds tighter than the infix ushr, so this is (low + high)
                    // ushr 1, which stays non-negative even if the sum overflows Int.
                    mid = low + high ushr 1
                    ret = directory[mid]
                    if (ret < keyIndex + 1) {
                        low = mid + 1
                    } else if (ret > keyIndex + 1) {
                        high = mid - 1
                    } else {
                        break
                    }
                } else {
                    // Encodes the insertion point as -low - 1, which inv below turns back into
                    // low, so the result is never negative. Empty segments give 0.
                    mid = -low - 1
                    break
                }
            }
            return if (mid < 0) {
                mid.inv()
            } else {
                mid
            }
        }

        fun toDisplayString(token: Byte): String{
            // Codes that are not listed, such as 0 or 3, are described as a valid token.
            return when (token.toInt()) {
                1 -> {
                    "quotation mark '\"'"
                }
                2 -> {
                    "string escape sequence '\\'"
                }
                4 -> {
                    "comma ','"
                }
                5 -> {
                    "colon ':'"
                }
                6 -> {
                    "start of the object '{'"
                }
                7 -> {
                    "end of the object '}'"
                }
                8 -> {
                    "start of the array '['"
                }
                9 -> {
                    "end of the array ']'"
                }
                10 -> {
                    "end of the input"
                }
                127 -> {
                    "invalid token"
                }
                else -> {
                    "valid token"
                }
            }
        }


        fun getTokenTypeName(token: Int): String{
            // Any code outside 1 to 9, including 0 and negative values, is reported as
            // END_DOCUMENT.
            return when (token) {
                1 -> "BEGIN_ARRAY"
                2 -> "END_ARRAY"
                3 -> "BEGIN_OBJECT"
                4 -> "END_OBJECT"
                5 -> "NAME"
                6 -> "STRING"
                7 -> "NUMBER"
                8 -> "BOOLEAN"
                9 -> "NULL"
                else -> "END_DOCUMENT"
            }
        }

        /**
         * An empty list returns "" early. CharSequence elements are appended directly, others
         * through toString, and a null element throws NullPointerException. For example, ["a", 1]
         * with ", " gives "a, 1".
         */
        fun List<*>.joinToString(separator: String): String {
            var first = true
            val iterator = iterator()
            val sb: java.lang.StringBuilder
            if (!iterator.hasNext()) {
                return ""
            }
            var next = iterator.next()
            try {
                sb = StringBuilder()
                while (true) {
                    if (first) {
                        first = false
                    } else {
                        sb.append(separator)
                    }
                    if (next is CharSequence) {
                        sb.append(next)
                    } else {
                        sb.append(next!!.toString())
                    }
                    if (!iterator.hasNext()) {
                        break
                    }
                    next = iterator.next()
                }
            } catch (e: IOException) {
                throw AssertionError(e)
            }
            return sb.toString()
        }

        /**
         * Appends the entries to the log file, starting the file over once it would grow past 50 KB.
         */
        @Synchronized
        fun writeLog(errorList: ArrayList<String>?){
            // Nothing is written unless AgeUtils.isEmpty passes both the file name and the prefix;
            // logDir is not checked here.
            if (AgeUtils.isEmpty(logFileName) || AgeUtils.isEmpty(logPrefix)) {
                return
            }
            val sb = StringBuffer()
            sb.append(logPrefix)
            // A null list throws NullPointerException here, outside the try, so the exception
            // reaches the caller instead of being swallowed.
            for (str :String in errorList!!) {
                sb.append(", $str")
            }
            sb.append("\n")
            try {
                // The results of mkdirs and createNewFile are ignored. Any failure then shows up
                // as an exception from FileWriter, which the catch below swallows.
                val dir = File(logDir)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val logFile = File(logDir, logFileName)
                if (!logFile.exists()) {
                    logFile.createNewFile()
                }
                val fileLength = logFile.length()
                // Adds the current file size in bytes to the entry's character count and compares
                // the total with 51200. For example, a 51000-byte file plus a 300-character line
                // gives 51300, so the file is truncated and then holds only this line.
                val isAppend = fileLength + sb.length <= 50 * 1024
                val fw = FileWriter(logFile, isAppend)
                fw.write(sb.toString())
                fw.flush()
                fw.close()
            } catch (e: Exception) {
            }
        }

    }


}
