package com.quadevik.livenews.story.reader.main

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.BaseActivity
import com.quadevik.livenews.databinding.ActivityBookReaderBinding

/**
 * The screen of "/reader/open": hosts BookReaderFragment, which reads the route's extras
 * (extra_book_id, extra_book, extra_from, extra_rec_id, extra_open_catalog) as its arguments.
 */
@Route(path = "/reader/open")
class BookReaderActivity : BaseActivity<ActivityBookReaderBinding>() {

    override fun createViewBinding(): ActivityBookReaderBinding = ActivityBookReaderBinding.inflate(layoutInflater)

    override fun initViews() {
        if (supportFragmentManager.findFragmentById(binding.readerContainer.id) != null) return
        supportFragmentManager.beginTransaction()
            .add(binding.readerContainer.id, BookReaderFragment::class.java, intent.extras, BookReaderFragment::class.simpleName)
            .commit()
    }
}
