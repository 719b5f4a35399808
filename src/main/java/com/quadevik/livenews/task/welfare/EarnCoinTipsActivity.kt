/*
 * Shows the how-to-earn-coins page. WelfareManager.loadTasks fetches the user's tasks and caches
 * them, and each tipsV2 entry becomes one TextView row of the task height.
 */
package com.quadevik.livenews.task.welfare

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.task.databinding.ActivityEarnCoinTipsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** How to earn coins (/task/earnCoinTips): the tips of the user's tasks (v1/assist/tasks). */
@Route(path = "/task/earnCoinTips")
class EarnCoinTipsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityEarnCoinTipsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        // If the load fails, the callback never runs and the list stays empty.
        lifecycleScope.launch {
            WelfareManager.loadTasks { tasks ->
                lifecycleScope.launch(Dispatchers.Main) {
                    // Clearing first keeps a second delivery from doubling the rows.
                    binding.llList.removeAllViews()
                    for (tip in tasks.tipsV2) binding.llList.addView(TextView(this@EarnCoinTipsActivity).apply {
                        text = tip.text
                        minHeight = resources.getDimensionPixelSize(com.quadevik.livenews.R.dimen.welfare_task_height)
                    })
                }
            }
        }
    }
}
