package com.dratavik.dyedu.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.model.Course;
import com.dratavik.dyedu.callback.OnDirectionListener;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.view.course_player.CoursePageChangeListener;
import com.dratavik.dyedu.view.course_player.CoursePlayer;
import com.google.gson.Gson;

import java.io.File;

/**
 * 上课：逐页图片课程，可下载课程附件
 */
public class MainActivityImage extends BasePlayerActivity {

    CoursePlayer webView;
    ImageView ivFile;

    /**
     * A 0-based index of the page last reported by the player. It stays 0 until the first change.
     */
    private int pageIndex;

    @Override
    public int setLayoutId() {
        return R.layout.activity_main_image;
    }

    @Override
    protected void setUpCourse(Course course) {
        webView.setPrefix(course.getPrefix());
        webView.setUpdatetime(course.getUpdatetime());
        webView.setBigSize(new float[]{ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()});
        webView.setCoursePageChangeListener(new CoursePageChangeListener() {
            @Override
            public void onPageChange(int pgnums, String pgcontent) {
                // The player numbers pages from 1 and this activity from 0, so page 3 is index 2.
                pageIndex = pgnums - 1;
                // Blank page text falls back to a page label, so page 3 shows "第3页".
                onPageShown(pageIndex, pgcontent.isEmpty() ? "第" + pgnums + "页" : pgcontent);
            }
        });
        // A fling to the left shows the next page, to the right the previous one.
        webView.setOnDirectionListener(new OnDirectionListener() {
            @Override
            public void direction(int which) {
                if (which == LEFT) {
                    webView.pgRight();
                } else {
                    webView.pgLeft();
                }
            }
        });
        webView.setPageSize(course.getPages());
    }

    @Override
    protected void showPage(int index) {
        webView.gosld(index);
    }

    @Override
    protected int pageIndex() {
        return pageIndex;
    }

    @Override
    protected int pageSize() {
        // The page count comes from the course, not from the player.
        return course.getPages();
    }

    @Override
    protected String pageImage(int index) {
        // Image files are 1-based, so index 0 maps to p1.jpg. For example, prefix "P", update time
        // 5 and index 0 give "P/original/p1.jpg?time=5". A new update time yields a new URL.
        return course.getPrefix() + "/original/p" + (index + 1) + ".jpg?time=" + course.getUpdatetime();
    }

    /**
     * Downloads the course's attachment into the app's download folder and opens it.
     */
    public void onDownLoadFile() {
        // The file is named after the course id, so each course always targets the same path.
        final File file = new File(getExternalFilesDir("download"), course.getId() + ".pdf");
        showLoading();
        CallServer.getInstance().download(course.getAttachment(), file, new HttpResponseListener() {
            @Override
            public void onSucceed(String path, Gson gson) {
                closeLoading();
                showToast("附件已下载：" + file.getName());
                // The authority must match the app's declared FileProvider. The read flag lets the
                // viewer open the content URI.
                Uri uri = FileProvider.getUriForFile(getContext(), "com.dratavik.dyedu.fileprovider", file);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                } catch (ActivityNotFoundException e) {
                    // Without a PDF viewer the downloaded file stays in place and only this
                    // message appears.
                    showToast("没有可以打开附件的应用");
                }
            }

            @Override
            public void onFailed(Exception e) {
                closeLoading();
                showToast(getString(R.string.toast_server_error));
            }
        }, getContext());
    }
}
