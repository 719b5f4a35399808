package privacy

import android.app.Activity
import android.widget.Toast
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/** The ads privacy options form closed: an error it ended with is shown to the user. */
class PrivacyOptionsDismissListener(private val activity: Activity) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) Toast.makeText(activity, formError.message, Toast.LENGTH_SHORT).show()
    }
}
