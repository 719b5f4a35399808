package com.quadevik.livenews.base

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.quadevik.livenews.base.share.manager.ShareParams

/**
 * Receives the image that ShareManager loads for a Facebook share and opens Facebook's share dialog
 * with it, the text as caption; the result goes to the manager's Facebook callback.
 */
class BitmapShareTarget(private val params: ShareParams) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val photo = SharePhoto.Builder().setBitmap(resource).setCaption(params.text).build()
        val content = SharePhotoContent.Builder().addPhoto(photo).build()
        val dialog = ShareDialog(params.activity)
        dialog.registerCallback(params.manager.callbackManager, params.manager.facebookCallback)
        params.callback.onShareStart()
        dialog.show(content)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        params.callback.onShareError(params.channel)
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
