package com.dratavik.dyedu.ui.activity;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.model.Course;
import com.dratavik.dyedu.callback.PptNoteChangeListener;
import com.dratavik.dyedu.view.PptWebView;

/**
 * 上课：网页幻灯片课程
 */
public class MainActivity extends BasePlayerActivity {

    PptWebView webView;

    @Override
    public int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setUpCourse(Course course) {
        // Every page change reports the view's current index with that page's note.
        webView.setPptNoteChangeListener(new PptNoteChangeListener() {
            @Override
            public void onPptPageChange(String note) {
                onPageShown(webView.getPageIndex(), note);
            }
        });
        // The slide path is relative and resolved against server_base_url.
        webView.setSlides(getString(R.string.server_base_url) + course.getPpturl(), course.getPages(), course.getNotes());
    }

    @Override
    protected void showPage(int index) {
        webView.loadPage(index);
    }

    @Override
    protected int pageIndex() {
        return webView.getPageIndex();
    }

    @Override
    protected int pageSize() {
        return webView.getPageSize();
    }

    @Override
    protected String pageImage(int index) {
        // Web slides have no per-page image, so every index gives null.
        return null;
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
