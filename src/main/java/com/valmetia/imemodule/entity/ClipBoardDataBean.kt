/*
 * Holds one clipboard entry's id, text and whether it is kept.
 */
package com.valmetia.imemodule.entity

class ClipBoardDataBean(var copyContentId: String?, var copyContent: String?, var isKeep: Boolean = false)
