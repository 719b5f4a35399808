package app.tab

/** Makes the Video tab's page (type 0) through the video service. */
class TabFragmentFactory(val type: Int) : () -> Any? {
    override fun invoke(): Any? = TabRegistry.videoService.getVideoListFragment()
}
