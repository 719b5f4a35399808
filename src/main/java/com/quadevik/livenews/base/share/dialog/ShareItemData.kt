/*
 * Holds one grid cell's share channel and whether the cell copies the link.
 */
package com.quadevik.livenews.base.share.dialog

import com.quadevik.livenews.base.share.data.ShareChannel

data class ShareItemData(
    val shareChannel: ShareChannel?,
    val isCopyLink: Boolean = false,
)
