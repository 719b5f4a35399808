package com.quadevik.livenews.story.book

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.BaseActivity
import com.quadevik.livenews.databinding.ActivityBookReaderBinding
import com.quadevik.livenews.story.reader.main.BookReaderFragment

/**
 * The screen of one book, the reader: the target of "/reader/open". It hosts BookReaderFragment,
 * which reads the extras (extra_book_id, extra_book, extra_from, extra_rec_id, extra_open_catalog)
 * as its arguments.
 */
@Route(path = "/reader/open")
class OneBookActivity : BaseActivity<ActivityBookReaderBinding>() {

    override fun createViewBinding(): ActivityBookReaderBinding = ActivityBookReaderBinding.inflate(layoutInflater)

    override fun initViews() {
        if (supportFragmentManager.findFragmentById(binding.readerContainer.id) != null) return
        supportFragmentManager.beginTransaction()
            .add(binding.readerContainer.id, BookReaderFragment::class.java, intent.extras, BookReaderFragment::class.simpleName)
            .commit()
    }

    companion object {
        /** Opens the reader on the book [bookId]. */
        fun start(context: Context, bookId: String) {
            val intent = Intent(context, OneBookActivity::class.java).putExtra("extra_book_id", bookId)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
