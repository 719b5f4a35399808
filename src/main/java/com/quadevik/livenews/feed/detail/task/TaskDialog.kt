/*
 * Shows an article's reading tasks in a dialog, one line per task. show stores the task in a field
 * and then adds the dialog. onCreateView builds the text from that task, and the text is saved
 * with the instance state because the task field is not kept when the dialog is recreated.
 */
package com.quadevik.livenews.feed.detail.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.news.api.NewsReadingTask
import com.quadevik.livenews.feed.R
import databinding.DialogReadTaskBinding

/** The reading tasks of an article: minutes to read and the coins each earns. */
class TaskDialog : DialogFragment() {
    private var task: NewsReadingTask? = null
    private var taskText: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogReadTaskBinding.inflate(inflater, container, false)
        // A recreated dialog reuses the saved text. With no task and no saved text, the task list
        // is empty, so the text is "".
        val text = savedInstanceState?.getString("taskText") ?: task?.taskList.orEmpty().joinToString("\n") {
            getString(R.string.detail_read_task_item, it.readingMin, it.rewardCoins)
        }
        taskText = text
        binding.readTaskListTv.text = text
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        taskText?.let { outState.putString("taskText", it) }
    }

    fun show(fragmentManager: FragmentManager, task: NewsReadingTask) {
        // Returns early if the dialog is already added or the manager has saved its state, because
        // showing after state save would throw.
        if (isAdded || fragmentManager.isStateSaved) return
        // The task must be set before show, so that onCreateView can read it.
        this.task = task
        show(fragmentManager, "TaskDialog")
    }
}
