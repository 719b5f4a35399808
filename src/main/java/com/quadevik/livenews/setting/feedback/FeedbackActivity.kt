/*
 * Sends the trimmed feedback text and contact through FeedbackApi in the activity's lifecycle
 * scope. The submit button is disabled while the request runs, and the page closes only on a
 * Result2.Success.
 */
package com.quadevik.livenews.setting.feedback

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.network.Result2
import com.quadevik.livenews.R
import com.quadevik.livenews.base.BaseActivity
import com.quadevik.livenews.databinding.ActivityFeedbackBinding
import http.HttpServiceDelegate
import kotlinx.coroutines.launch

/** Feedback: the user's text (and contact) sent to the server; the page closes once it is sent. */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    private val feedbackApi: () -> FeedbackApi by HttpServiceDelegate(FeedbackApi::class.java)

    override fun createViewBinding() = ActivityFeedbackBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.feedbackBack.setOnClickListener { finish() }
        binding.feedbackSubmit.setOnClickListener {
            val content = binding.feedbackContent.text.toString().trim()
            // Text that is only whitespace is empty after the trim, so nothing is sent.
            if (content.isEmpty()) {
                Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Disabled before the launch so a second tap cannot send the same feedback again while
            // the first request is running.
            binding.feedbackSubmit.isEnabled = false
            lifecycleScope.launch {
                // Any result other than Success counts as a failure: it shows common_fail and
                // keeps the page open with the text in place.
                val sent = feedbackApi().sendFeedback(FeedbackRequest(content, binding.feedbackContact.text.toString().trim())) is Result2.Success
                binding.feedbackSubmit.isEnabled = true
                Toast.makeText(this@FeedbackActivity, if (sent) R.string.feedback_sent else R.string.common_fail, Toast.LENGTH_SHORT).show()
                if (sent) finish()
            }
        }
    }
}
