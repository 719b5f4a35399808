// Stand-in for j2.a_2, the minified name of ARouter's launcher as the framework base screens call
// it: c() = ARouter.getInstance(), d(target) = inject(target). Nothing in the project carries
// @Autowired fields, so injection has nothing to fill. Superseded by the router stand-in's join.
package j2

object a_2 {
    @JvmStatic
    fun c(): a_2 = this

    @JvmStatic
    fun d(target: Any) {
    }
}
