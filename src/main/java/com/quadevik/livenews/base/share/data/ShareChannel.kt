package com.quadevik.livenews.base.share.data

/**
 * Where a share goes. An empty [packageName] is the system share sheet (no app check, no set
 * package); [requestCode] comes back in the activity's onActivityResult.
 */
enum class ShareChannel(val packageName: String, val requestCode: Int) {
    FB("com.facebook.katana", 1001),
    MESSENGER("com.facebook.orca", 1002),
    WHATSAPP("com.whatsapp", 1003),
    SYSTEM("", 1004),
    COPY_LINK("", 1005),
    MORE("", 1006)
}
