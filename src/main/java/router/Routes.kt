package router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/** A postcard for the @Route target of [path]; navigation() on it opens the target. */
fun buildPostcard(path: String): Postcard = ARouter.getInstance().build(path)
