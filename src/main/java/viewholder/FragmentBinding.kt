package viewholder

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The binding of [fragment]'s view, made by [bind] (an `XBinding::bind`) at each call, so a getter
 * that calls it always binds the view the fragment has now. Throws if the view is not created yet.
 */
fun <VB : ViewBinding> fragmentBinding(bind: (View) -> VB, fragment: Fragment): VB = bind(fragment.requireView())
