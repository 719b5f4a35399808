package permissions

/** The outcome of a runtime permission request: all or some [onGranted], or [onDenied]. */
interface PermissionResultCallback {
    fun onGranted(permissionsArray: ArrayList<String>, all: Boolean)

    fun onDenied(permissionsArray: ArrayList<String>, neverAskAgain: Boolean)
}
