package com.dratavik.dyedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratavik.dyedu.callback.PptNoteChangeListener;

import java.util.List;

/**
 * 显示网页幻灯片并翻页：第 n 页在 slidesUrl + "/p" + n + ".html"，
 * 每次换页通过 PptNoteChangeListener 给出该页的备注
 */
public class PptWebView extends WebView {

    private String slidesUrl;
    private int pageSize;
    private List<String> notes;
    private int pageIndex;
    private PptNoteChangeListener pptNoteChangeListener;

    public PptWebView(Context context) {
        super(context);
        init();
    }

    public PptWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // With a WebViewClient set, links inside a slide load in this view instead of leaving for
        // a browser.
        setWebViewClient(new WebViewClient());
    }

    public void setPptNoteChangeListener(PptNoteChangeListener pptNoteChangeListener) {
        this.pptNoteChangeListener = pptNoteChangeListener;
    }

    /**
     * Shows the first slide of the deck.
     */
    public void setSlides(String slidesUrl, int pageSize, List<String> notes) {
        this.slidesUrl = slidesUrl;
        this.pageSize = pageSize;
        this.notes = notes;
        // Always restarts at the first page and fires the note listener. With pageSize 0 nothing
        // loads, and pageIndex keeps its old value.
        loadPage(0);
    }

    /**
     * 0-based; an index outside the deck is ignored.
     */
    public void loadPage(int index) {
        // This makes pageUp on the first page and pageDown on the last page do nothing.
        if (index < 0 || index >= pageSize) {
            return;
        }
        pageIndex = index;
        // Files are numbered from 1: index 0 loads slidesUrl + "/p1.html".
        loadUrl(slidesUrl + "/p" + (index + 1) + ".html");
        if (pptNoteChangeListener != null) {
            // A missing notes list, or one shorter than the deck, gives "" rather than null.
            pptNoteChangeListener.onPptPageChange(notes != null && index < notes.size() ? notes.get(index) : "");
        }
    }

    public void pageUp() {
        loadPage(pageIndex - 1);
    }

    public void pageDown() {
        loadPage(pageIndex + 1);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }
}
