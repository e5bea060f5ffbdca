/*
 * Lets the user search status texts built from the category list passed in the Intent, then open
 * one in the editor. onCreate sizes the header views from the screen height and turns a tap on the
 * field's right edge into a clear action. It then builds SearchStatusAdapter from LIST_CATE and
 * attaches a debounced watcher that pushes the trimmed query into the adapter's filter. Tapping a
 * result opens PhotoEditorNative with its text, folder and background count, falling back to the
 * OtherCategory extra when the result has no backgrounds, and closes this screen.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.lanmeto.app.statushay.R

import app.init.AppStoreHelper
import com.lanmeto.libs.smalllib.utils.TLog
import app.fonts.AppUtils
import app.ui.model.OtherCategory
import app.ui.model.Category
import app.ui.model.SearchStatusText
import app.status.adapter.SearchStatusAdapter

import java.util.Timer
import java.util.TimerTask

class SearchStatusActivity : BaseActivity(), AdapterView.OnItemClickListener {
    @BindView(R.id.image_back_search)
    lateinit var buttonBackHome: ImageView
    @BindView(R.id.root_title_search)
    lateinit var rootHeader: LinearLayout
    @BindView(R.id.edt_search_status)
    lateinit var edtSearch: EditText
    @BindView(R.id.list_view_status)
    lateinit var listStatus: ListView
    /**
     * Null when LIST_CATE is absent; adapter and cateOther are assigned only when it is present.
     */
    private var statusList: ArrayList<Category>? = null
    var adapter: SearchStatusAdapter? = null
        private set
    /**
     * Read only by openEditor, which runs only from item clicks on the adapter that is set
     * together with this field.
     */
    private lateinit var cateOther: OtherCategory

    private fun setSquareSize(view: View, size: Int) {
        view.layoutParams.width = size
        view.layoutParams.height = size
    }

    private fun setupSearch() {
        edtSearch.addTextChangedListener(object : TextWatcher {
            private var timer = Timer()
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Each edit cancels the pending timer and starts a new one, so the filter runs
                // once, 800 ms after the last change; a cancelled Timer cannot be rescheduled,
                // hence the new instance.
                timer.cancel() // hủy job cũ

                // tạo job mới với độ trễ 800ms
                timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // The Editable is read when the task fires, on the Timer's own thread, so
                        // it holds the latest text; trim drops leading and trailing characters up
                        // to space. adapter is null when no list was passed, and then nothing is
                        // filtered.
                        val text = editable.toString().trim { it <= ' ' }
                        TLog.debug("SearchStatusActivity", "Text [$text]")
                        adapter?.filter?.filter(text)
                    }
                }, 800L)
            }
        })
    }

    private fun loadIntentData() {
        statusList = intent.getSerializableExtra("LIST_CATE") as ArrayList<Category>?
        if (statusList != null) {
            cateOther = intent.getSerializableExtra("KEY_CATE_OTHER") as OtherCategory
            adapter = SearchStatusAdapter(this, statusList!!)
            listStatus.adapter = adapter
            listStatus.onItemClickListener = this
        }
    }

    private fun layoutViews() {
        val displayMetrics = AppStoreHelper.getDisplayMetrics()
        // Sizes scale with screen height minus the navigation bar; e.g. 1280px with no bar gives a
        // 90px square back button and a 128px search field.
        val baseValue =
            (displayMetrics.heightPixels - AppUtils.getNavigationBarHeight(this)).toFloat()
        setSquareSize(buttonBackHome, (baseValue * 90 / 1280f).toInt())
        edtSearch.layoutParams.height = (baseValue * 0.1f).toInt()
    }

    private fun setupClearButton() {
        edtSearch.setOnTouchListener(View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // An ACTION_UP inside the right compound drawable's width, measured in from the
                // right padding, clears the text; the layout must set a right drawable, since
                // index 2 is read unguarded. Returning false leaves normal EditText touch handling
                // in place.
                if (event.x > edtSearch.width - edtSearch.paddingRight - edtSearch.compoundDrawables[2].intrinsicWidth) {
                    edtSearch.setText("")
                }
            }
            false
        })
    }

    @OnClick(R.id.image_back_search)
    fun onBackPress(view: View?) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_status)
        ButterKnife.bind(this)

        // Views are bound before sizing and listeners; setupSearch reads adapter only when its
        // timer fires, so it need not follow loadIntentData.
        layoutViews()
        setupClearButton()
        loadIntentData()
        setupSearch()
    }

    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        val adapter = adapterView.adapter as SearchStatusAdapter
        // The item is cast to SearchStatusText, and its index is passed on as the background
        // count.
        val searchContent = adapter.getItem(position) as SearchStatusText
        if (searchContent != null) {
            openEditor(searchContent.name, searchContent.title, searchContent.index)
        }
    }

    private fun openEditor(textStatus: String, folder: String, totalBackground: Int) {
        var folder = folder
        var totalBackground = totalBackground
        // A count of 0 marks a result without backgrounds, so folder and count come from the
        // OtherCategory extra instead.
        if (totalBackground == 0) {
            folder = cateOther.folder
            totalBackground = cateOther.totalBackground
        }
        TLog.debug("SearchStatusActivity", "FOLDER: $folder")
        TLog.debug("SearchStatusActivity", "TOTAL BG: $totalBackground")
        val intent = Intent(this, PhotoEditorNative::class.java)
        intent.putExtra("STATUS_TEXT", textStatus)
        intent.putExtra("STATUS_FOLDER", folder)
        intent.putExtra("STATUS_TOTAL_BG", totalBackground)
        startActivity(intent)
        // finish() removes the search screen, so going back from the editor skips it.
        finish()
    }
}
